/*
 * Combines a RecyclerView, a snap helper and a dot indicator into a slider whose automatic paging
 * follows a Lifecycle. Nothing shows until setUpImageSlider runs. It first resets any earlier
 * state, then connects the adapter to the list, the dots and a data observer, jumps to a middle
 * position and registers for lifecycle events. Page changes reach both PlutoPageListener and
 * IndicatorPageListener through the snap listener. autoScroll reposts itself every duration while
 * it runs, and reset undoes every link that setUpImageSlider made.
 */
package com.torletia.core.component.others.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import app.imageslider.listeners.IndicatorDataObserver
import app.imageslider.listeners.IndicatorPageListener
import app.imageslider.listeners.PlutoPageListener
import app.imageslider.listeners.PlutoTouchListener
import app.scroll.PageChangeListener
import app.scroll.SnapPositionListener
import com.torletia.core.databinding.LayoutViewSliderBinding

/**
 * The image slider of posts and comments (layout_view_slider): a horizontal list that snaps to one
 * page at a time over an endless BaseItemAdapter, with a "page/count" text, a row of dots, and
 * automatic paging while its lifecycle is resumed.
 */
class PlutoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * With attach set to true, the slider layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding = LayoutViewSliderBinding.inflate(LayoutInflater.from(context), this, true)

    val txtIndicator: TextView get() = binding.txtIndicator
    val indicator: PlutoIndicator get() = binding.defaultCenterBottomIndicator

    /**
     * autoScroll moves to one past this value, so it must follow the page on screen for automatic
     * paging to advance.
     */
    var currentPosition = 0
    /**
     * Set only by setUpImageSlider and cleared by reset.
     */
    var sliderAdapter: BaseItemAdapter<*, *>? = null
        private set

    /** Time each page stays before the next one comes in. */
    var duration = 4000L

    private val snapHelper = PagerSnapHelper()
    private val pageListener = PlutoPageListener(this)
    private var indicatorListener: IndicatorPageListener? = null
    private var dataObserver: IndicatorDataObserver? = null
    private var lifecycle: Lifecycle? = null

    private val autoScroll = object : Runnable {
        override fun run() {
            val adapter = sliderAdapter ?: return
            // With one item or none, the runnable returns without reposting, so automatic paging
            // stops until startAutoCycle runs again.
            if (adapter.dataSize > 1) {
                binding.rvSlider.smoothScrollToPosition(currentPosition + 1)
                // Reposting itself keeps paging going every duration after a single post;
                // removeCallbacks breaks the chain.
                postDelayed(this, duration)
            }
        }
    }

    init {
        // A horizontal list that is not reversed, so position + 1 is the page to the right.
        binding.rvSlider.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(binding.rvSlider)
        // SnapPositionListener reports the position chosen by snapHelper. Each selection goes to
        // pageListener, then to indicatorListener, which is null before setup and after reset.
        binding.rvSlider.addOnScrollListener(SnapPositionListener(snapHelper, object : PageChangeListener {
            override fun onPageSelected(position: Int) {
                pageListener.onPageSelected(position)
                indicatorListener?.onPageSelected(position)
            }
        }))
        binding.rvSlider.addOnItemTouchListener(PlutoTouchListener(this))
        // Only the centre-bottom dots are used.
        listOf(
            binding.defaultBottomEndIndicator, binding.defaultBottomStartIndicator,
            binding.defaultCenterTopEndIndicator, binding.defaultCenterTopIndicator,
            binding.defaultCenterTopStartIndicator
        ).forEach { it.visibility = View.GONE }
    }

    /**
     * Shows the adapter's pages, starting in the middle of its endless range so it can be swiped
     * both ways, and pages automatically while lifecycle is resumed.
     */
    fun setUpImageSlider(adapter: BaseItemAdapter<*, *>, lifecycle: Lifecycle) {
        // reset runs first so the previous adapter's observer and the previous lifecycle's
        // observer are removed before new ones are added.
        reset()
        sliderAdapter = adapter
        binding.rvSlider.adapter = adapter
        indicator.attachTo(adapter)
        // Data changes reach the indicator through this observer; reset later unregisters it from
        // the same sliderAdapter.
        dataObserver = IndicatorDataObserver(indicator).also { adapter.registerAdapterDataObserver(it) }
        indicatorListener = IndicatorPageListener(indicator, adapter)
        val size = adapter.dataSize
        // Starts at a multiple of size near the middle of the Int range, so the first item shows
        // with room to swipe both ways. For size 3, 1073741823 is already a multiple of 3; for
        // size 5, 1073741823 - 3 = 1073741820. Zero or one item starts at 0.
        currentPosition = if (size > 1) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size else 0
        // Jumps there without animation.
        binding.rvSlider.scrollToPosition(currentPosition)
        txtIndicator.visibility = View.VISIBLE
        // The listeners are told of the start page directly, so the text and dots show it before
        // any scroll has happened.
        pageListener.onPageSelected(currentPosition)
        indicatorListener?.onPageSelected(currentPosition)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        // addObserver already delivers ON_RESUME to a new observer of a resumed lifecycle.
        // startAutoCycle removes any pending post first, so only one run stays queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) startAutoCycle()
    }

    /** Drops the adapter and stops paging, so a recycled holder can show other images. */
    fun reset() {
        stopAutoCycle()
        // The observer is removed before the field is cleared, while the lifecycle is still
        // reachable.
        lifecycle?.removeObserver(this)
        lifecycle = null
        // This has to come before sliderAdapter is cleared below, or the observer could no longer
        // be unregistered from its adapter.
        dataObserver?.let { sliderAdapter?.unregisterAdapterDataObserver(it) }
        dataObserver = null
        indicatorListener = null
        sliderAdapter = null
        // With a null adapter, the list drops its item views.
        binding.rvSlider.adapter = null
        indicator.attachTo(null)
        currentPosition = 0
    }

    fun clear() = reset()

    fun startAutoCycle() {
        // Removing first means repeated calls never stack runnables, and each call restarts the
        // full duration.
        removeCallbacks(autoScroll)
        postDelayed(autoScroll, duration)
    }

    fun stopAutoCycle() {
        removeCallbacks(autoScroll)
    }

    /** A finger lifted from the list: the next automatic page waits a full duration again. */
    fun onTouchReleased() {
        // Restarts only when the lifecycle is resumed; when paused, or with no lifecycle (before
        // setup or after reset), paging stays stopped.
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) startAutoCycle()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startAutoCycle()
            Lifecycle.Event.ON_PAUSE -> stopAutoCycle()
            // reset also removes this observer, so no further events arrive from that lifecycle.
            Lifecycle.Event.ON_DESTROY -> reset()
            else -> {}
        }
    }

    /**
     * On reattach, paging resumes under the same lifecycle check as a touch release.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onTouchReleased()
    }

    /**
     * Stopping before super leaves no autoScroll post queued on a view that is leaving the window.
     */
    override fun onDetachedFromWindow() {
        stopAutoCycle()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Same as setUpImageSlider, with the lifecycle taken from owner.
         */
        @JvmStatic
        fun setup(view: PlutoView, adapter: BaseItemAdapter<*, *>, owner: LifecycleOwner) =
            view.setUpImageSlider(adapter, owner.lifecycle)
    }
}
