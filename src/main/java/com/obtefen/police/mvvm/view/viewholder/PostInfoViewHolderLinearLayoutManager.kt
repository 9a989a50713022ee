package com.obtefen.police.mvvm.view.viewholder

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical layout manager that never scrolls vertically itself.
 */
internal class PostInfoViewHolderLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    override fun canScrollVertically() = false
}
