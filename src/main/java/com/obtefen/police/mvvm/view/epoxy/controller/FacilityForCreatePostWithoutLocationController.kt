/*
 * Builds a flat Epoxy list of department entries for creating a post, one row per entry with no
 * location subtitles.
 */
package com.obtefen.police.mvvm.view.epoxy.controller

import app.auth.PostViewModel
import com.airbnb.epoxy.TypedEpoxyController
import com.obtefen.police.mvvm.model.data.user.extra.DepartmentData
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoModel_
import career.CareerClickListener
import koin.KoinComponent

/**
 * EpoxyController class for [DepartmentData]
 */

class FacilityForCreatePostWithoutLocationController (
    private val onClickListener: CareerClickListener,
    private val postViewModel: PostViewModel
) : TypedEpoxyController<DepartmentData>(), KoinComponent
{
    override fun buildModels (data: DepartmentData?)
    {
        // Null data or a null list builds nothing. Each row is keyed by the entry's key but
        // selected by looking up its value in orderedEntries, and a missing value counts as
        // unselected.
        data?.data?.forEach { model ->
            
            CareerInfoModel_()
                .id(model.key)
                .careerExtraInfo(model)
                .isSelected( postViewModel.orderedEntries.getOrDefault( model.value, false ) )
                .onClickCareerInfoListener(onClickListener)
                .addTo(this)
            
        }
    }
    
}// END OF CLASS
