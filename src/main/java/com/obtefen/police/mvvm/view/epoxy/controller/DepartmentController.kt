/*
 * Builds a flat Epoxy list of department choices, one row per entry with no subtitles. A row is
 * selected when its key equals the current user's position, and all rows share the given click
 * listener.
 */
package com.obtefen.police.mvvm.view.epoxy.controller

import app.di6.UserSession
import com.airbnb.epoxy.TypedEpoxyController
import com.obtefen.police.mvvm.model.data.user.extra.DepartmentData
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoModel_
import career.CareerClickListener
import koin.KoinComponent
import org.koin.core.component.inject

/**
 * EpoxyController class for [DepartmentData]
 */

class DepartmentController (
    private val onClickListener: CareerClickListener
) : TypedEpoxyController<DepartmentData>(), KoinComponent
{
    // Injected lazily through Koin; first read inside buildModels.
    private val userInfoManager: UserSession by inject()
    
    override fun buildModels (data: DepartmentData?)
    {
        // Null data or a null list builds nothing; with no real user detail, each key is compared
        // against null.
        data?.data?.forEach { model ->
            
            CareerInfoModel_()
                .id(model.key)
                .careerExtraInfo(model)
                .isSelected( userInfoManager.realUserDetail?.position == model.key )
                .onClickCareerInfoListener(onClickListener)
                .addTo(this)
            
        }
    }
}/* END OF CLASS */
