/*
 * Binds paged comments into two kinds of rows, chosen by getItemViewType: full comment rows and a
 * one-line placeholder for deleted comments. Full rows show the author while respecting anonymity,
 * along with the department, time, floor and text. They also style the upvote control from the
 * comment's upvote state and show an optional image strip. Autolink rules are set once when a
 * holder is created. Click actions and all view state are reapplied on every bind.
 * CommentDiffCallback matches rows by commentId and rebinds only when the items differ.
 */
package app.notification2

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback2.BaseActivity
import app.comment.CommentItemListener
import app.core.extension.timeAgo
import app.di6.SchoolInfoCache
import app.model.Gender
import app.posts.view.ImageListAdapter
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setActionClick
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import app.ui.holder.CommentActionInvoker
import app.ui.holder.CommentAvatarLoader
import app.ui.holder.CommentUpvoteToggle
import app.ui.holder.CommentViewHolder
import app.ui.holder.ContactActionHandler
import app.ui.holder.DeletedCommentViewHolder
import app.ui.holder.PollOptionSelected
import app.ui.autolink.CustomLinkRule
import app.ui.autolink.EmailRule
import app.autolink.MapRule
import app.ui.autolink.EmailAutoLinkRule
import app.ui.autolink.HashtagRule
import com.torletia.core.component.others.imageslider.PlutoView
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.comment.CommentInfo
import app.ui.holder.AppUtils

/**
 * anonymousAllowed changes how the author name is chosen and whether the author row is
 * highlighted.
 */
class CommentListAdapter(
    val listener: CommentItemListener,
    val anonymousAllowed: Boolean,
) : PagingDataAdapter<CommentInfo, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    // 1: regular comment, 2: deleted comment
    override fun getItemViewType(position: Int): Int {
        // A not-yet-loaded null item is reported as type 1. The type-1 bind then does nothing,
        // because it checks the model for null.
        val model = getItem(position) ?: return 1
        return if (model.isDeleted) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val holder = holder as CommentViewHolder

                val model = getItem(position)
                if (model != null) {
                    val binding = holder.binding
                    // The tap action is attached only when the holder reports an adapter position,
                    // and that position is passed into the action.
                    holder.getAdapterPositionOrNull()?.let {
                        binding.llRoot.setActionClick(
                            action = CommentActionInvoker(holder, it, model)
                        )
                    }
                    // The highlight needs isAuthor and, in addition, either anonymity is disabled
                    // or the comment is anonymous. For example, with anonymousAllowed true,
                    // isAuthor true and isAnonymous false, the row stays white.
                    binding.llRoot.setBackgroundColor(
                        ContextCompat.getColor(
                            TorletiaApplication.application,
                            if (model.isAuthor && (!anonymousAllowed || model.isAnonymous)) R.color.color_fff4c7 else android.R.color.white
                        )
                    )

                    binding.tvAuthorName.text = model.authorName(anonymousAllowed)
                    binding.tvAuthorDepartment.text =
                        SchoolInfoCache.findDepartmentValue(model.author.department)
                    // The department is hidden for anonymous comments, although its text is still
                    // set.
                    binding.tvAuthorDepartment.isVisible = !model.isAnonymous

                    // Anonymous authors get a gender icon instead of their picture. Any gender
                    // other than Male gets the female icon.
                    if (model.isAnonymous) {
                        val resId = if (model.author.gender == Gender.Male) {
                            R.drawable.icon_male
                        } else {
                            R.drawable.icon_female
                        }
                        holder.loadImageRes(binding.ivUserAvatar, resId)
                    } else {
                        // A named author without a picture falls back to the placeholder avatar.
                        if (model.author.picture != null) {
                            binding.ivUserAvatar.showImage(model.author.picture)
                        } else {
                            holder.loadImageRes(
                                binding.ivUserAvatar,
                                R.drawable.icon_avatar_placeholder
                            )
                        }
                    }
                    holder.setThrottledClick(
                        binding.ivUserAvatar,
                        action = CommentAvatarLoader(holder, binding, model)
                    )
                    // The badge image is loaded on every bind but shown only for non-anonymous
                    // official authors.
                    holder.loadImageRes(
                        binding.ivOfficialBadge,
                        R.drawable.icon_accreditation_active
                    )
                    binding.ivOfficialBadge.isVisible =
                        !model.isAnonymous && model.author.isOfficial
                    // createdAt is scaled by 1000, from seconds to milliseconds, before formatting
                    // the relative time.
                    binding.tvPostTime.text =
                        (model.createdAt * 1000).timeAgo(holder.callbackHost!!)
                    binding.tvFloor.text =
                        TorletiaApplication.application.getString(R.string.comment_display_position, model.floor)
                    binding.tvCommentContent.text = model.text
                    binding.tvUpvote.text = model.upvote.toString()
                    // A count of zero hides the upvote number entirely.
                    binding.tvUpvote.isVisible = model.upvote != 0
                    binding.tvUpvote.setTextColor(
                        ContextCompat.getColor(
                            TorletiaApplication.application,
                            if (model.isUpvoted) {
                                R.color.colorPrimaryDark
                            } else {
                                R.color.colorGray2
                            }
                        )
                    )
                    // The current typeface is passed back in, so only the style changes between
                    // bold and normal while the font family stays the same.
                    binding.tvUpvote.setTypeface(
                        binding.tvUpvote.typeface,
                        if (model.isUpvoted) Typeface.BOLD else Typeface.NORMAL
                    )
                    // This tint resolves its colour through callbackHost, whereas the other
                    // colours use the application context.
                    binding.llUpvote.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.callbackHost!!,
                            if (model.isUpvoted) {
                                R.color.colorPrimary
                            } else {
                                R.color.colorGray5
                            }
                        )
                    )
                    holder.setThrottledClick(
                        binding.llUpvote,
                        action = CommentUpvoteToggle(holder, model)
                    )
                    holder.loadImageRes(
                        binding.ivUpvote,
                        if (model.isUpvoted) R.drawable.icon_comment_nice_filled else R.drawable.icon_comment_nice
                    )

                    // A null medias list is treated as empty, which hides the image strip.
                    val medias = model.medias ?: emptyList()
                    if (medias.isNotEmpty()) {
                        // A new image adapter is built on every bind and kept on the holder.
                        val adapter = ImageListAdapter(medias, AppUtils())
                        adapter.apply {
                            itemClickListener = PollOptionSelected(holder, medias)
                        }
                        holder.imageListAdapter = adapter
                        val context = binding.rvImages.context
                        // This returns from the whole bind, not just this block, when the view's
                        // context is not a BaseActivity. In that case the visibility step below is
                        // not reached.
                        val activity = context as? BaseActivity<*> ?: return
                        val owner = activity
                        // The image list is cleared before setup, so images from a previously
                        // bound comment do not remain.
                        binding.rvImages.clear()
                        PlutoView.setup(binding.rvImages, adapter, owner)
                        binding.clImages.visibility = View.VISIBLE
                    } else {
                        binding.clImages.visibility = View.GONE
                    }
                }
            }

            2 -> {
                val holder = holder as DeletedCommentViewHolder

                val model = getItem(position)

                // A missing model shows floor 0 in the deleted-comment text.
                val floor = model?.floor ?: 0

                val binding = holder.binding
                binding.tvText.text = TorletiaApplication.application.getString(R.string.comment_deleted, floor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 1 and 2 mirror getItemViewType. Any other value throws.
        return when (viewType) {
            1 -> {
                CommentViewHolder(parent as RecyclerView, listener).apply {
                    // Autolink rules and the link click handler are registered once per holder
                    // here, not on each bind.
                    binding.tvCommentContent.addAutoLinkMode(
                        CustomLinkRule(constants.refreshTokenKey),
                        HashtagRule,
                        EmailAutoLinkRule,
                        EmailRule,
                        MapRule
                    )
                    binding.tvCommentContent.onAutoLinkClick(ContactActionHandler(this))
                }
            }

            2 -> {
                DeletedCommentViewHolder(parent as RecyclerView)
            }

            else -> {
                throw Exception("Unknown viewType: $viewType")
            }
        }
    }

    class CommentDiffCallback : DiffUtil.ItemCallback<CommentInfo>() {
        override fun areItemsTheSame(oldItem: CommentInfo, newItem: CommentInfo): Boolean =
            oldItem.commentId == newItem.commentId

        override fun areContentsTheSame(oldItem: CommentInfo, newItem: CommentInfo): Boolean =
            oldItem == newItem
    }
}
