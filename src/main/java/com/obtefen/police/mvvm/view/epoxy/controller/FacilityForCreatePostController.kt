/*
 * Builds the facility picker for creating a post. A fixed All row comes first, followed by
 * location subtitles and facility rows. Rows are marked selected from the post view model's
 * orderedEntries map rather than from the user session. Every item row, including All, calls the
 * same click listener.
 */
package com.obtefen.police.mvvm.view.epoxy.controller

import app.auth.PostViewModel
import com.airbnb.epoxy.TypedEpoxyController
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo
import com.obtefen.police.mvvm.model.data.user.extra.FacilityData
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoModel_
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoSubtitleModel_
import career.CareerClickListener
import koin.KoinComponent

/**
 * EpoxyController class for [FacilityData]
 */

class FacilityForCreatePostController (
    private val onClickListener: CareerClickListener,
    private val postViewModel: PostViewModel
) : TypedEpoxyController<FacilityData>(), KoinComponent {
    
    /**
     * The All row is always emitted and always marked selected, even when data is null.
     */
    override fun buildModels (data: FacilityData?)
    {
        // Set for the [All] option - i.e always on top
        CareerInfoModel_()
            .id(NAME_ALL)
            .careerExtraInfo(CareerExtraInfo(
                NAME_ALL,
                TorletiaApplication.application.getString(R.string.create_post_facility_all)
            ))
            .isSelected(true)
            .onClickCareerInfoListener(onClickListener)
            .addTo(this)
        
        // The subtitle row for each location comes before that location's items.
        data?.data?.forEach { model ->
            
            CareerInfoSubtitleModel_()
                .id(model.location)
                .subtitle(model.location)
                .addTo(this)
            
            // An item is shown selected when the post view model holds it as picked.
            model.items.forEach { careerExtraInfo ->
                CareerInfoModel_()
                    .id(careerExtraInfo.key)
                    .careerExtraInfo(careerExtraInfo)
                    .isSelected(postViewModel.orderedEntries.getOrDefault(careerExtraInfo.value, false))
                    .onClickCareerInfoListener(onClickListener)
                    .addTo(this)
            }
        }
    }
    
    companion object
    {
        // Used as both the model id and the key of the All row.
        const val NAME_ALL = "all"
    }
    
}// END OF CLASS
