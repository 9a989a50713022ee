/*
 * Lists header rows and company cards from the public items list with two view types, 1 for
 * headers and 2 for cards, and no diffing. Card holders take their width from itemWidth when they
 * are created; binding fills the name, images and badge, and starts a coroutine in the holder's
 * scope that runs CompanyReviewInfoLoader for that company, cancelling the one left from an
 * earlier bind. The rating block, button colour and label depend on holder.config flags, and
 * showRateCount controls whether the count line shows. Taps on a card go to CompanyClickAction
 * with the holder and company.
 */
package app.ui.lists

import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.rate.Company
import app.auth.ReviewViewModel
import app.ui.holder.CompanyReviewHeaderViewHolder
import app.ui.holder.CompanyReviewViewHolder
import app.ui.holder.CompanyClickAction
import app.ui.holder.CompanyReviewInfoLoader
import kotlinx.coroutines.launch

class CompanyReviewAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: ReviewViewModel,
    private val listener: CompanyClickListener,
) : RecyclerView.Adapter<ViewHolder>() {

    // Define sealed class with distinct subclasses
    sealed class Row private constructor() {
        data class Header(val header: String) : Row()

        data class Data(val company: Company) : Row()
    }

    /**
     * Nothing here notifies on changes to this list, so callers that change it must call a notify
     * method themselves.
     */
    val items: ArrayList<Row> = ArrayList()

    /**
     * Read at bind time to show or hide tvRateCount, whichever rating branch was taken.
     */
    var showRateCount: Boolean = false

    /**
     * Width applied to the layout params of each company item when its view holder is created.
     *
     * @see ItemWidth for details on available width options.
     */
    var itemWidth: ItemWidth = ItemWidth.MatchParentWidth

    /**
     * MatchParentWidth fills the parent; CustomWidth sets an exact width in pixels, for example
     * CustomWidth(300) gives a 300 px wide card.
     */
    sealed class ItemWidth {
        object MatchParentWidth : ItemWidth()

        data class CustomWidth(val pixel: Int) : ItemWidth()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These codes must match the branches in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Row.Data -> {
                // Return a unique type for company view holder
                2
            }

            is Row.Header -> {
                // Return a unique type for header view holder
                1
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (viewType) {
            2 -> {
                CompanyReviewViewHolder(
                    parent,
                    lifecycleScope,
                    viewModel,
                    listener,
                ).apply {
                    // Width is set only at creation, so changing itemWidth affects only holders
                    // created afterwards; recycled holders keep their old width.
                    itemView.layoutParams = itemView.layoutParams.apply {
                        when (itemWidth) {
                            is ItemWidth.CustomWidth -> {
                                // The explicit cast is needed because itemWidth is a mutable
                                // property, which Kotlin cannot smart cast.
                                width = (itemWidth as ItemWidth.CustomWidth).pixel
                            }

                            is ItemWidth.MatchParentWidth -> {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                        }
                    }
                }
            }

            1 -> {
                CompanyReviewHeaderViewHolder(parent)
            }

            else -> {
                // getItemViewType returns only 1 or 2, so this branch is reached only if these
                // codes get out of step.
                throw Exception("Unknown viewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            2 -> {
                holder as CompanyReviewViewHolder

                // getItemViewType gives type 2 only to Row.Data, so the !! expects the row at this
                // position to still be Data.
                val company: Company = items[position].let { if (it is Row.Data) it.company else null }!!
                // Read once so every use within this bind sees the same value.
                val showRateCount = showRateCount
                val binding = holder.binding

                binding.tvName.text = company.name
                // The tag shows only when tags is neither null nor empty.
                binding.tvTag.isVisible = !company.tags.isNullOrEmpty()
                holder.loadImageRes(binding.ivPlaceholder, R.drawable.icon_avatar_placeholder)
                holder.loadImageUrl(binding.ivImage, company.picture)
                holder.loadImageRes(binding.ivBadge, R.drawable.icon_company_badge)

                // Cancel the loading started for a previously bound company
                if (holder.job?.isActive == true) {
                    holder.job!!.cancel(null)
                }
                // The new job is stored on the holder so the next bind of this holder can cancel
                // it.
                holder.job = holder.scope.launch {
                    CompanyReviewInfoLoader(holder, company).invoke(this)
                }

                // Three cases: survey not done gives unavailable texts and zero stars; done with
                // isFirstLaunch uses rate and rateCount; done otherwise uses googleRate and
                // googleRateCount.
                val rateEnabled = holder.config.isSurveyDone
                if (rateEnabled) {
                    if (holder.config.isFirstLaunch) {
                        val rateText: String =
                            TorletiaApplication.application.getString(R.string.company_review_rate_format, company.rate)
                        binding.tvRate.text = rateText
                        // The stars are parsed from the formatted text, so the bar shows exactly
                        // the number printed in tvRate rather than the raw rate.
                        binding.rbRatingBar.rating = rateText.toFloat()
                        binding.tvRateCount.text = holder.callbackHost!!.getString(
                            R.string.company_review_rate_count,
                            company.rateCount
                        )
                    } else {
                        val rateText: String =
                            TorletiaApplication.application.getString(R.string.company_review_rate_format, company.googleRate)
                        binding.tvRate.text = rateText
                        binding.rbRatingBar.rating = rateText.toFloat()
                        binding.tvRateCount.text = holder.callbackHost!!.getString(
                            R.string.company_review_rate_count,
                            company.googleRateCount
                        )
                    }
                } else {
                    binding.tvRate.text = holder.callbackHost!!.getString(R.string.company_review_rate_unavailable)
                    binding.rbRatingBar.rating = 0f
                    binding.tvRateCount.text =
                        holder.callbackHost!!.getString(R.string.company_review_rate_count_unavailable)
                }
                binding.tvRateCount.isVisible = showRateCount
                // Button tint and label follow the same rateEnabled flag as the rating block.
                binding.llButtonBackground.backgroundTintList = ColorStateList.valueOf(
                    TorletiaApplication.application.getColor(
                        if (rateEnabled) R.color.colorPrimary else R.color.color_f36b94
                    )
                )
                binding.tvButton.text = TorletiaApplication.application.getString(
                    if (rateEnabled) R.string.company_review_button_go_comment else R.string.company_review_button_go_review
                )
                holder.setThrottledClick(binding.cvRoot) {
                    CompanyClickAction(holder, company).invoke()
                }
            }

            1 -> {
                (holder as CompanyReviewHeaderViewHolder)
                // Falls back to an empty title if the row at this position is not a Header.
                holder.binding.tvTitle.text = (items[position] as? Row.Header)?.header ?: ""
            }
        }
    }
}
