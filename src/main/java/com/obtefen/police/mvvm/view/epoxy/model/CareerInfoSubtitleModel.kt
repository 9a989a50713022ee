/*
 * Fills the career subtitle row with one string. The subtitle must be set before bind runs,
 * because it is lateinit.
 */
package com.obtefen.police.mvvm.view.epoxy.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.obtefen.police.R
import com.obtefen.police.databinding.HolderCareerInfoSubtitleBinding
import epoxy.image.BindingImageModel

/**
 * 职业信息副标题。
 */
@EpoxyModelClass
abstract class CareerInfoSubtitleModel : BindingImageModel<HolderCareerInfoSubtitleBinding>(R.layout.holder_career_info_subtitle) {
    @EpoxyAttribute
    lateinit var subtitle: String

    override fun HolderCareerInfoSubtitleBinding.bind() {
        // 设置副标题。
        tvName.text = subtitle
    }
}
