/*
 * Builds an Epoxy list of facility choices grouped by location: a subtitle row per group, then one
 * row per facility item. An item is selected when its key equals the current user's facility, and
 * every item row shares the click listener passed in.
 */
package com.obtefen.police.mvvm.view.epoxy.controller

import app.di6.UserSession
import com.airbnb.epoxy.TypedEpoxyController
import com.obtefen.police.mvvm.model.data.user.extra.FacilityData
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoModel_
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoSubtitleModel_
import career.CareerClickListener
import koin.KoinComponent
import org.koin.core.component.inject

/**
 * EpoxyController class for [FacilityData]
 */

class FacilityController (
    private val onClickListener: CareerClickListener
) : TypedEpoxyController<FacilityData>(), KoinComponent
{
    // Injected lazily through Koin; first read during buildModels.
    private val userInfoManager: UserSession by inject()
    
    override fun buildModels (data: FacilityData?)
    {
        // Null data or a null list builds nothing; the location serves as both subtitle text and
        // model id.
        data?.data?.forEach { model ->
            
            CareerInfoSubtitleModel_()
                .id(model.location)
                .subtitle(model.location)
                .addTo(this)
            
            // With no real user detail, every key is compared against null.
            model.items.forEach { careerExtraInfo ->
                CareerInfoModel_()
                    .id(careerExtraInfo.key)
                    .careerExtraInfo(careerExtraInfo)
                    .isSelected( userInfoManager.realUserDetail?.facility == careerExtraInfo.key )
                    .onClickCareerInfoListener(onClickListener)
                    .addTo(this)
            }
        }
    }
}// END OF CLASS
