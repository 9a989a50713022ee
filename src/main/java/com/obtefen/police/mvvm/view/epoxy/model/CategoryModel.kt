/*
 * Shows one thread category as a selectable row, using the same list-item layout as the career
 * row. It shows the category title and reveals a checkmark when the row is selected. It tints that
 * checkmark with an app color and passes the category to its listener on tap.
 */
package com.obtefen.police.mvvm.view.epoxy.model

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.HolderListItemBinding
import epoxy.image.BindingImageModel
import app.feed.ThreadCategory
import listener.CategoryClickListener

@EpoxyModelClass
abstract class CategoryModel: BindingImageModel<HolderListItemBinding>(R.layout.holder_list_item) {
    @EpoxyAttribute
    lateinit var category: ThreadCategory

    @EpoxyAttribute
    @JvmField var isSelected = false
    @EpoxyAttribute
    lateinit var onClickCategoryListener: CategoryClickListener

    override fun HolderListItemBinding.bind() {
        // 设置分类名称。
        tvName.text = category.title
        // 设置是否选中。
        ivCheck.visibility = if (isSelected) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the checkmark's space reserved.
            View.INVISIBLE
        }
        ivCheck.load(R.drawable.icon_checkmark)
        // The color is read through the application context, not the view's context, so every row
        // gets the same color.
        ivCheck.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(TorletiaApplication.application, R.color.color_f36b94))
        // 设置点击事件。
        llRoot.onClick {
            onClickCategoryListener.onClick(category)
        }
    }
}
