/*
 * Renders one post into a reflectively inflated binding: author, category, time, tags, title,
 * collapsible content, counters, an optional vote list, an optional image slider and a blurred
 * cover for blocked posts. create() builds the holder and then attaches auto-link rules and a
 * ChatActionHandler to the content view once, so they are not reapplied on each bind. bind() can
 * run again on a recycled holder: it overwrites texts, visibility and click listeners, and it
 * clears the tag row. It also cancels the previous content check before launching a new one in the
 * supplied lifecycle scope. Most clicks go through small action objects that receive this holder,
 * while sharing calls the listener directly.
 */
package app.ui.holder

import android.text.Html
import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsCenter
import app.auth.PostViewModel
import app.ui.autolink.CustomLinkRule
import app.ui.autolink.EmailAutoLinkRule
import app.ui.autolink.EmailRule
import app.ui.autolink.HashtagRule
import app.autolink.MapRule
import app.core.extension.inflaterOf
import app.core.extension.timeAgo
import app.di6.SchoolInfoCache
import app.feed.ThreadCategory
import app.feed2.PostActionListener
import app.posts.view.ImageListAdapter
import app.request.ReportRequest
import app.ui.BaseActivity
import app.ui.BaseViewHolder
import app.ui.lists.VoteOptionAdapter
import app.model.Gender
import com.obtefen.police.R
import com.obtefen.police.constants.Constants
import com.obtefen.police.databinding.HolderPostInfoBinding
import com.obtefen.police.databinding.ViewPostTagBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class PostInfoViewHolder(
    parent: ViewGroup,
    val coroutineScope: LifecycleCoroutineScope,
    val viewModel: PostViewModel,
    val listener: PostActionListener
) : BaseViewHolder<HolderPostInfoBinding>(
    HolderPostInfoBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderPostInfoBinding
) {

    companion object {
        /**
         * Auto-link handling on tvPostContent is set only here, so holders built with the plain
         * constructor have none. The injected constants are read inside apply, after construction
         * has finished.
         */
        fun create(
            parent: ViewGroup,
            lifecycleCoroutineScope: LifecycleCoroutineScope,
            viewModel: PostViewModel,
            onClickListener: PostActionListener
        ): PostInfoViewHolder {
            return PostInfoViewHolder(parent, lifecycleCoroutineScope, viewModel, onClickListener).apply {
                binding.tvPostContent.addAutoLinkMode(
                    CustomLinkRule(constants.value.refreshTokenKey),
                    HashtagRule,
                    EmailAutoLinkRule,
                    EmailRule,
                    MapRule
                )
                binding.tvPostContent.onAutoLinkClick(ChatActionHandler(this))
            }
        }
    }

    /**
     * Koin lazy injections, resolved on the first access to value.
     */
    private val constants: Lazy<Constants> = inject()
    private val exposureTracker: Lazy<AnalyticsCenter> = inject()

    /**
     * Assigned only when a bound post has vote options, so reading it before such a bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var votesAdapter: VoteOptionAdapter

    /**
     * Assigned only when a bound post has media. It has the same lateinit rule as votesAdapter.
     */
    lateinit var imagesAdapter: ImageListAdapter

    /**
     * Content check launched by the latest bind. It is cancelled on the next bind, so only the
     * check for the post now shown keeps running.
     */
    var job: Job? = null

    /** Collects the stored save and upvote state of the post bound now (PostButtonsUpdate). */
    var buttonsJob: Job? = null

    /**
     * One layout manager is kept for the holder and reassigned to the vote list on each bind that
     * has options.
     */
    private val linearLayoutManager = object : LinearLayoutManager(parent.context) {}

    /**
     * Passed to every ImageListAdapter this holder creates.
     */
    private val imageHandler: AppUtils = AppUtils()

    fun bind(item: PostInfo?, shouldShowAll: Boolean) {
        // A null item leaves the views showing whatever was bound before.
        item ?: return

        binding.run {
            tvAuthorName.text = item.authorName
            tvAuthorDepartment.text =
                SchoolInfoCache.findDepartmentValue(item.author.position)

            // Anonymous posts hide the department and show a gender icon instead of the picture.
            // Any gender other than Male gets the female icon.
            tvAuthorDepartment.isVisible = !item.isAnonymous

            if (item.isAnonymous) {
                loadImageRes(
                    ivUserAvatar,
                    if (item.author.gender == Gender.Male) R.drawable.icon_male else R.drawable.icon_female
                )
            } else {
                if (item.author.picture != null) {
                    ivUserAvatar.showImage(item.author.picture)
                } else {
                    loadImageRes(ivUserAvatar, R.drawable.icon_avatar_placeholder)
                }
            }

            loadImageRes(ivOfficialBadge, R.drawable.icon_accreditation_active)

            // The badge image is loaded on every bind, but it is visible only for a non-anonymous
            // official author.
            ivOfficialBadge.isVisible = !item.isAnonymous && item.author.isOfficial

            // An unknown category makes from() return null, which clears the text. Otherwise
            // titleWithColor is parsed as HTML with flags 0.
            tvCategory.text =
                ThreadCategory.from(item.category)?.titleWithColor?.let { Html.fromHtml(it, 0) as Spannable }
            // createdAt is in seconds; multiplying by 1000 gives milliseconds for timeAgo, e.g. 90
            // becomes 90000.
            tvPostTime.text = item.createdAt.toLong().times(1000).timeAgo(coreActivity!!)
            // A missing seq is shown as post number 0.
            tvPostNumber.text =
                coreActivity!!.getString(R.string.post_detail_post_number, item.seq ?: 0)

            val tags = item.facilityTag
            // Cleared first so a recycled holder does not pile this post's tags onto an earlier
            // post's tags.
            flTags.removeAllViews()
            if (!tags.isNullOrEmpty()) {
                tags.forEach {
                    // Each tag gets its own chip, and a click passes that tag's string to
                    // TagClickAction.
                    val tagViewBinding = ViewPostTagBinding.inflate(coreActivity!!.layoutInflater)
                    tagViewBinding.tvTag.text = coreActivity!!.getString(R.string.create_post_tags, it)
                    updateDebounceOnClickListener(tagViewBinding.root) {
                        TagClickAction(this@PostInfoViewHolder, it).invoke()
                    }
                    flTags.addView(tagViewBinding.root)
                }
            }

            tvPostTitle.text = item.title
            tvPostTitle.isVisible = !item.title.isNullOrEmpty()
            vDivider.isVisible = !item.title.isNullOrEmpty()

            tvPostContent.text = item.text
            // When collapsed, the content is limited to four lines.
            tvPostContent.maxLines =
                if (shouldShowAll) Integer.MAX_VALUE else 4

            // Decide on "read more" once the text has been laid out
            tvPostContent.post {
                // Hidden in full mode. When collapsed, it shows at four or more laid-out lines, so
                // content of exactly four lines also gets the link.
                tvReadMore.isVisible = !shouldShowAll && tvPostContent.lineCount >= 4
            }

            tvPostContent.setOnTextClickListener {
                PostContentCollapseAction(this, item, this@PostInfoViewHolder).invoke()
            }

            updateDebounceOnClickListener(tvReadMore) {
                PostReadMoreAction(this, item, this@PostInfoViewHolder).invoke()
            }

            tvPostComment.text =
                coreActivity!!.getString(R.string.post_info_extra_info_comment, item.commentsCount)
            tvPostSave.text =
                coreActivity!!.getString(
                    R.string.post_info_extra_info_save,
                    item.favoriteCount
                )
            tvPostShare.text =
                coreActivity!!.getString(R.string.post_info_extra_info_share, item.shares)

            // A post with no vote block counts as not voted.
            val isVoted = item.votes?.isVoted == true
            val optionsList = item.votes?.options

            // The vote list shows only when options exist. Without options the list is hidden and
            // keeps whatever adapter it had.
            llVotes.isVisible = optionsList != null

            if (optionsList != null) {
                // A new adapter is built on each bind, starting from the post's current voted
                // state.
                votesAdapter = VoteOptionAdapter(
                    options = optionsList, voted = isVoted
                )

                votesAdapter.clickListener = VoteOptionSelectAction(this@PostInfoViewHolder)

                rvVotes.layoutManager = linearLayoutManager
                rvVotes.adapter = votesAdapter
            }

            // The result text is set on every bind, but only one of description and result is
            // visible, chosen by isVoted.
            tvVoteResult.text =
                coreActivity!!.getString(
                    R.string.post_info_vote_description_after_vote,
                    item.votes?.total,
                )
            tvVoteDescription.isVisible = !isVoted
            tvVoteResult.isVisible = isVoted

            // Without media the image block is hidden. With media it is shown only after the
            // slider is set up, which needs a BaseActivity context.
            if (item.medias.isNotEmpty()) {
                imagesAdapter = ImageListAdapter(item.medias, imageHandler).apply {
                    itemClickListener = MediaClickAction(item, this@PostInfoViewHolder)
                }

                // The slider is only set up when hosted by a BaseActivity with a lifecycle
                val activity = rvImages.context as? BaseActivity<*>
                val lifecycle = activity?.lifecycle
                if (lifecycle != null) {
                    // The slider is reset before each setup with the new adapter.
                    rvImages.reset()
                    rvImages.setUpImageSlider(imagesAdapter, lifecycle)
                    clImages.isVisible = true
                }
            } else {
                clImages.isVisible = false
            }

            // Save and upvote state come from the stored extra info of the post.
            PostButtonsUpdate(this@PostInfoViewHolder, item)(coroutineScope)

            loadImageRes(ivComment, R.drawable.icon_comment)
            loadImageRes(ivEditPost, R.drawable.icon_options)
            loadImageRes(ivShare, R.drawable.icon_share)

            // Cancels the previous post's check before starting this one, and the report is sent
            // only if checkContentValid returns true.
            if (job?.isActive == true) {
                job!!.cancel(null)
            }
            job = coroutineScope.launch {
                if (viewModel.checkContentValid(item.text)) {
                    viewModel.reportEffectiveMessage(item.text, coreActivity!!)
                }
            }

            updateDebounceOnClickListener(ivEditPost) {
                PostInfoDeleteAction(item, this@PostInfoViewHolder).invoke()
            }

            // Upvote uses a 100 ms debounce window instead of the default one.
            updateDebounceOnClickListener(flUpvote, 100L) {
                PostInfoClickAction(item, this@PostInfoViewHolder).invoke()
            }

            updateDebounceOnClickListener(llComment) {
                PostRemoveAction(item, this@PostInfoViewHolder).invoke()
            }

            updateDebounceOnClickListener(llSave) {
                PostPositionClickAction(item, this@PostInfoViewHolder).invoke()
            }

            updateDebounceOnClickListener(llShare) {
                listener.onShareClick(item)
            }

            // Avatar clicks do nothing for anonymous posts. For blocked posts the avatar is also
            // disabled further down.
            updateDebounceOnClickListener(ivUserAvatar) {
                if (!item.isAnonymous) {
                    PostAvatarLoadAction(this, item, this@PostInfoViewHolder).invoke()
                }
            }

            tvIsDetented.isVisible = item.isDetented

            val shouldShowBlurImage = item.isBlocked

            // An unknown position falls back to 0.
            val position = adapterPositionOrNull ?: 0

            // Rotate among three blur images by position
            val imageRes = when ((position % 3)) {
                // For example, position 7 gives 7 % 3 = 1, so blur 1. Position 9, or the fallback
                // 0, gives blur 3.
                1 -> R.mipmap.image_post_blur_1
                2 -> R.mipmap.image_post_blur_2
                else -> R.mipmap.image_post_blur_3
            }

            loadImageRes(ivBlurImage, imageRes)

            // Blocked posts swap the info block for the blur cover.
            llPostInfo.isVisible = !shouldShowBlurImage
            flBlurImage.isVisible = shouldShowBlurImage

            // All the clickable views below copy this flag, so a blocked post disables all of them
            // together, and an unblocked rebind enables them again.
            tvPostContent.isEnabled = !shouldShowBlurImage
            tvReadMore.isEnabled = tvPostContent.isEnabled
            ivEditPost.isEnabled = tvPostContent.isEnabled
            flUpvote.isEnabled = tvPostContent.isEnabled
            llComment.isEnabled = tvPostContent.isEnabled
            llSave.isEnabled = tvPostContent.isEnabled
            llShare.isEnabled = tvPostContent.isEnabled

            ivUserAvatar.isEnabled = tvPostContent.isEnabled

            // trackExposure is nullable, and only true sends an event with the post id and code 4.
            // Every bind of such a post sends another event.
            if (item.trackExposure == true) {
                exposureTracker.value.trackEvent(ReportRequest(item.postId, 4))
            }
        }
    }
}
