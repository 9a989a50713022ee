/*
 * Shows one career option as a list row. The row text is the career info's value, and a checkmark
 * appears only when isSelected is true. Tapping the row passes that same CareerExtraInfo to the
 * click listener.
 */
package com.obtefen.police.mvvm.view.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.obtefen.police.R
import com.obtefen.police.databinding.HolderListItemBinding
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo
import epoxy.image.BindingImageModel
import career.CareerClickListener

@EpoxyModelClass
abstract class CareerInfoModel: BindingImageModel<HolderListItemBinding>(R.layout.holder_list_item) {
    /**
     * This lateinit field must be set before bind runs, or reading its value throws.
     */
    @EpoxyAttribute
    lateinit var careerExtraInfo: CareerExtraInfo

    @EpoxyAttribute
    @JvmField var isSelected = false
    @EpoxyAttribute
    lateinit var onClickCareerInfoListener: CareerClickListener

    override fun HolderListItemBinding.bind() {
        // 设置职业信息名称。
        tvName.text = careerExtraInfo.value
        // 设置是否选中。
        ivCheck.visibility = if (isSelected) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the checkmark's space in the layout, unlike GONE.
            View.INVISIBLE
        }
        ivCheck.load(R.drawable.icon_checkmark)
        // 设置点击事件。
        llRoot.onClick {
            onClickCareerInfoListener.onClick(careerExtraInfo)
        }
    }
}
