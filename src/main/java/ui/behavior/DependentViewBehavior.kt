package ui.behavior

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.search.SearchBar

/**
 * Behavior for views that are laid out below an [AppBarLayout] header.
 */
abstract class DependentViewBehavior : ViewOffsetBehavior<View> {
    private val childRect = Rect()
    private val outRect = Rect()
    var verticalOffset: Int = 0
    var overlapRatioScale: Int = 0

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    final override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
    ): Boolean {
        // Only match_parent and wrap_content heights are measured here. Other heights return
        // false, so CoordinatorLayout measures the child itself.
        val childLpHeight = child.layoutParams.height
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the view's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height
            val dependencies = parent.getDependencies(child)
            val header = findHeader(dependencies) ?: return false
            var availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
            // A size of 0 falls back to the parent's current height.
            if (availableHeight > 0) {
                if (ViewCompat.getFitsSystemWindows(header)) {
                    // If the header is fitting system windows then we need to also
                    // consume the system window insets
                    parent.lastWindowInsets?.let {
                        // The header's insets are added back so the child's height also covers the
                        // system bars.
                        availableHeight += it.systemWindowInsetTop + it.systemWindowInsetBottom
                    }
                }
            } else {
                // Otherwise fall back to the parent's height
                availableHeight = parent.height
            }
            // For example, available 1000 and header 200 give 1200. Subtracting the header's
            // measured height later brings this back to 1000.
            var height = availableHeight + getHeaderHeight(header)
            val headerMeasuredHeight = header.measuredHeight
            if (this is SearchBar.ScrollingViewBehavior) {
                // The search bar's scrolling behavior keeps the header's height and
                // shifts the view up by it.
                child.translationY = -headerMeasuredHeight.toFloat()
            } else {
                // Otherwise subtract the header's height.
                child.translationY = 0f
                height -= headerMeasuredHeight
            }

            // wrap_content becomes AT_MOST so the child may be shorter. match_parent becomes
            // EXACTLY.
            var heightMode = View.MeasureSpec.EXACTLY
            when (childLpHeight) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    heightMode = View.MeasureSpec.AT_MOST
                }

                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    heightMode = View.MeasureSpec.EXACTLY
                }
            }

            // Now measure the scrolling view with the correct width and height
            parent.onMeasureChild(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                View.MeasureSpec.makeMeasureSpec(height, heightMode),
            )
            return true
        }
        return false
    }

    final override fun layoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int) {
        val dependencies = parent.getDependencies(child)
        val header = findHeader(dependencies)
        if (header != null) {
            val lp = child.layoutParams as CoordinatorLayout.LayoutParams
            val childRect = childRect
            // The child area starts at the header's bottom edge and spans one parent height below
            // it, inside the parent's padding and the child's margins.
            childRect[parent.paddingLeft + lp.leftMargin, header.bottom + lp.topMargin, parent.width - parent.paddingRight - lp.rightMargin] =
                header.bottom + parent.height - parent.paddingBottom - lp.bottomMargin

            val insets = parent.lastWindowInsets
            if (insets != null) {
                // Inset horizontally when the parent fits system windows but the child does not
                if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(
                        child,
                    )
                ) {
                    childRect.left += insets.systemWindowInsetLeft
                    childRect.right -= insets.systemWindowInsetRight
                }
            }

            val outRect = outRect
            // A gravity of 0 defaults to top and start.
            GravityCompat.apply(
                if (lp.gravity == 0) Gravity.TOP or Gravity.START else lp.gravity,
                child.measuredWidth,
                child.measuredHeight,
                childRect,
                outRect,
                layoutDirection,
            )

            var overlap = 0
            if (overlapRatioScale != 0) {
                val overlapRatio = getOverlapRatio(header)
                // The overlap is ratio times scale, clamped to 0..scale. For example, ratio 0.5
                // and scale 40 move the child up by 20 px.
                overlap = (overlapRatio * overlapRatioScale).toInt().coerceIn(0, overlapRatioScale)
            }
            child.layout(
                outRect.left,
                outRect.top - overlap,
                outRect.right,
                outRect.bottom - overlap,
            )
            // The gap between the child's top (before overlap) and the header's bottom. It is 0
            // when there is no header.
            verticalOffset = outRect.top - header.bottom
        } else {
            // If we don't have a dependency, let the parent lay it out
            parent.onLayoutChild(child, layoutDirection)
            verticalOffset = 0
        }
    }

    /**
     * Finds the header among the given dependencies.
     */
    protected abstract fun findHeader(dependencies: List<View>): AppBarLayout?

    /**
     * Returns the overlap ratio between this view and its header.
     */
    protected open fun getOverlapRatio(header: View): Float = 1f

    /**
     * Returns the height of this view's header.
     *
     * By default, this returns the header's measured height.
     */
    open fun getHeaderHeight(header: View): Int = header.measuredHeight
}
