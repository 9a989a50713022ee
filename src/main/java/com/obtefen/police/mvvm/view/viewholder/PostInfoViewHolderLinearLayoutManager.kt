package com.obtefen.police.mvvm.view.viewholder

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical layout manager whose r override always returns false.
 */
internal class PostInfoViewHolderLinearLayoutManager :
    LinearLayoutManager(VERTICAL) {

    override fun r() = false
}
