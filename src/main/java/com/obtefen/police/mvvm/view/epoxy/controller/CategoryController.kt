/*
 * Builds one Epoxy row per thread category, keyed by category id, and highlights the row equal to
 * selectedCategory.
 */
package com.obtefen.police.mvvm.view.epoxy.controller

import app.feed.ThreadCategory
import com.airbnb.epoxy.TypedEpoxyController
import com.obtefen.police.mvvm.view.epoxy.model.CategoryModel_
import listener.CategoryClickListener

/**
 * AirBnB Epoxy RecyclerView controller for showing Category list
 */
class CategoryController (
    onClickListener: CategoryClickListener
) : TypedEpoxyController<List<ThreadCategory>>()
{
    private var onClickListener: CategoryClickListener? = onClickListener
    /**
     * Only read inside buildModels, so setting it changes the highlight only after the next model
     * build; comparison uses ThreadCategory equality.
     */
    var selectedCategory: ThreadCategory? = null
    
    /**
     * Null data builds an empty list.
     */
    override fun buildModels (data: List<ThreadCategory>?)
    {
        data?.forEach {
            CategoryModel_()
                .id(it.id)
                .category(it)
                .isSelected(it == selectedCategory)
                .onClickCategoryListener(onClickListener)
                .addTo(this)
        }
    }
}/* END OF CLASS */
