/*
 * Shows five tappable rating labels between a bad and a good icon, and keeps the choice in a
 * RatingModels view model taken from the host activity. A tap stores the rating in selectedRating.
 * The observer set up in onExpand restyles all five labels from that value, and shortly afterwards
 * the registered listener is told. onRefresh must run before onExpand or selectRating, since both
 * use viewModel.
 */
package com.obtefen.police.mvvm.view.rate.survey

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import app.auth.RatingModels
import app.auth.RatingModels.Rating
import app.callback2.BaseBindingView.Companion.loadImageRes
import app.callback2.BaseBindingView.Companion.setThrottledClick
import app.ui.BaseView
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.ViewCustomRatingBarViewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CustomRatingBarView(
    context: Context,
    attrs: AttributeSet
) : BaseView<ViewCustomRatingBarViewBinding>(context, attrs) {

    companion object {
        private const val DEFAULT_RATING_INDEX = 0
        /**
         * Selected labels get a colorPrimary background tint with white text; unselected ones get
         * a white tint with color_afb1b5 text.
         */
        fun updateRatingStyle(view: CustomRatingBarView, textView: TextView, isSelected: Boolean) {
            textView.backgroundTintList = ColorStateList.valueOf(
                TorletiaApplication.application.getColor(if (isSelected) R.color.colorPrimary else android.R.color.white)
            )
            textView.setTextColor(
                TorletiaApplication.application.getColor(if (isSelected) android.R.color.white else R.color.color_afb1b5)
            )
        }
    }

    override fun getLayoutWidth(): Int
        = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getLayoutHeight(): Int
        = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getLifeCycleObserver(): LifecycleObserver?
        = null

    /**
     * Set in onRefresh. Because it comes from the activity's store, other views in that activity
     * that fetch RatingModels the same way share this selection.
     */
    private lateinit var viewModel: RatingModels
    private var ratingChangeListener: ((Rating, Boolean) -> Unit)? = null


    override fun onAdd() {
        // Rating listeners
        setThrottledClick(binding.tvRatingOne) {
            selectRating(Rating.One, true)
        }
        setThrottledClick(binding.tvRatingTwo) {
            selectRating(Rating.Two, true)
        }
        setThrottledClick(binding.tvRatingThree) {
            selectRating(Rating.Three, true)
        }
        setThrottledClick(binding.tvRatingFour) {
            selectRating(Rating.Four, true)
        }
        setThrottledClick(binding.tvRatingFive) {
            selectRating(Rating.Five, true)
        }
    }

    override fun onRemove() {
        loadImageRes(binding.ivIconBad, R.drawable.icon_rating_bad)
        loadImageRes(binding.ivIconGood, R.drawable.icon_rating_good)
    }

    override fun onRefresh() {
        // Throws NullPointerException if the view has no base activity yet.
        val activity = baseActivity!!
        // Scoped to the activity's view model store
        viewModel = activity.getViewModel()
    }

    override fun onExpand() {
        // Using the activity as owner ties updates to its lifecycle. A value that matches none of
        // the five, such as null, leaves every label unselected.
        viewModel.selectedRating.observe(baseActivity!!) { rating ->
            with(binding) {
                // Update all rating views
                updateRatingStyle(this@CustomRatingBarView, tvRatingOne, rating == Rating.One)
                updateRatingStyle(this@CustomRatingBarView, tvRatingTwo, rating == Rating.Two)
                updateRatingStyle(this@CustomRatingBarView, tvRatingThree, rating == Rating.Three)
                updateRatingStyle(this@CustomRatingBarView, tvRatingFour, rating == Rating.Four)
                updateRatingStyle(this@CustomRatingBarView, tvRatingFive, rating == Rating.Five)
            }
        }
    }

    fun selectRating(rating: Rating, isDefault: Boolean) {
        // The value is set first, so the observer restyles the labels before the listener hears of
        // the change. For example, tapping tvRatingThree stores Rating.Three, tvRatingThree turns
        // colorPrimary and the others white, and about 100 ms later the listener gets (Three,
        // true).
        viewModel.selectedRating.value = rating

        binding.root.postDelayed({
            // The listener is read when the delayed task runs, so one set during the delay is the
            // one called; if none is set, nothing happens.
            ratingChangeListener?.invoke(rating, isDefault)
        }, 100)
    }

    fun setOnRatingChangeListener(listener: (Rating, Boolean) -> Unit) {
        // Only one listener is kept; a new one replaces the old.
        ratingChangeListener = listener
    }
}
