/*
 * A grid layout manager whose horizontal scrolling is switched on or off by horizontalScroll.
 */
package com.torletia.core.extension

import androidx.recyclerview.widget.GridLayoutManager

class HorizontalGridLayoutManager(spanCount: Int, val horizontalScroll: Boolean) :
    GridLayoutManager(null, spanCount) {
    override fun canScrollHorizontally(): Boolean {
        return horizontalScroll
    }
}
