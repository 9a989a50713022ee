/*
 * Draws a row of indicator dots for a photo set, one dot per photo, with the selected dot widened
 * and coloured white. setPhotoCount rebuilds the dots and selects the first one. setSelected only
 * restyles dots that already exist, so it has an effect only after a count of two or more has been
 * set.
 */
package com.obtefen.desla.mvvm.view.profile

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleObserver
import app.ui.BaseView
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.desla.databinding.ViewDatingPhotoIndicatorBinding
import com.obtefen.desla.databinding.ViewDatingPhotoIndicatorItemBinding
import com.obtefen.police.R
import app.core.extension.dpToPx

class DatingPhotoIndicatorView constructor(context: Context, attrs: AttributeSet) : BaseView<ViewDatingPhotoIndicatorBinding>(context, attrs) {

    override fun getLayoutHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initListener() {
    }

    override fun initObserver() {
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun getLifeCycleObserver(): LifecycleObserver? = null

    fun setPhotoCount(count: Int) {
        binding.llRoot.removeAllViews()

        // Zero or one photo leaves the row empty, which also makes setSelected a no-op.
        if (count <= 1) return // 1장은 표시 안 함

        val itemWidth = baseActivity!!.dpToPx(10)
        val itemHeight = baseActivity!!.dpToPx(10)
        // The same 10dp by 10dp params object is passed to every added dot.
        val params = FlexboxLayout.LayoutParams(itemWidth, itemHeight)
        for (i in 0 until count) {
            val dotItemBinding = ViewDatingPhotoIndicatorItemBinding.inflate(baseActivity!!.layoutInflater)
            dotItemBinding.llBackground.background = ContextCompat.getDrawable(baseActivity!!, R.color.color_80333333)
            binding.llRoot.addView(dotItemBinding.root, params)
        }
        setSelected(0)
    }

    /**
     * setIndicatorCount and setCount both just forward to setPhotoCount.
     */
    fun setIndicatorCount(count: Int) = setPhotoCount(count)

    fun setCount(count: Int) = setPhotoCount(count)

    /**
     * Gives each dot fresh params: with three dots and selectedIndex 1, the widths become 10, 40
     * and 10 dp. An index outside the range leaves every dot at 10dp in the unselected colour.
     */
    fun setSelected(selectedIndex: Int) {
        if (binding.llRoot.childCount <= 1) return

        binding.llRoot.children.forEachIndexed { index, view ->
            val isSelected = selectedIndex == index
            val itemWidth = baseActivity!!.dpToPx(if (isSelected) 40 else 10)
            val itemHeight = baseActivity!!.dpToPx(10)
            val params = FlexboxLayout.LayoutParams(itemWidth, itemHeight)
            view.layoutParams = params

            val bgLayout = view.findViewById<LinearLayout>(R.id.llBackground)
            val colorId = if (isSelected) android.R.color.white else R.color.color_80333333
            bgLayout.background = ContextCompat.getDrawable(baseActivity!!, colorId)
        }
    }
}
