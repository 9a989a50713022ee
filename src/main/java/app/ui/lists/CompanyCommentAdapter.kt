/*
 * Binds company comments into rows that show an author line, a gender avatar, the rating as text
 * and stars, the comment, a like count and a like icon. ListAdapter diffs submitted lists with
 * CommentDiffCallback, matching comments by rateId and rebinding them when equals reports a
 * change. A tap on the like area passes the holder and its comment to CompanyCommentLikeAction.
 * The like icon and count are drawn from the bound item, so they change only when that row is
 * bound again.
 */
package app.ui.lists

import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.rate.CompanyComment
import app.model.Gender
import app.ui.holder.CompanyCommentLikeAction
import app.ui.holder.CompanyCommentViewHolder

class CompanyCommentAdapter(
    private val listener: CompanyCommentListener,
) : ListAdapter<CompanyComment, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    class CommentDiffCallback : DiffUtil.ItemCallback<CompanyComment>() {
        override fun areItemsTheSame(
            oldItem: CompanyComment,
            newItem: CompanyComment
        ): Boolean {
            // rateId is the identity key, so two entries with the same rateId are treated as one
            // comment across list updates.
            return oldItem.rateId == newItem.rateId
        }

        override fun areContentsTheSame(
            oldItem: CompanyComment,
            newItem: CompanyComment
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CompanyCommentViewHolder(
            parent,
            listener,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates CompanyCommentViewHolder, so every holder passed here
        // has this type.
        holder as CompanyCommentViewHolder

        val item: CompanyComment = getItem(position)

        // With a null callbackHost the safe call skips getString and its arguments, including the
        // !! inside them, and the text is set to null; age is optional and may be passed as null.
        holder.binding.tvAuthorInfo.text = holder.callbackHost?.getString(
            R.string.company_rate_author_info,
            item.jobTitle.getDisplayName(holder.callbackHost!!),
            item.age?.displayName,
        )
        // Only Gender.Male selects icon_male; every other value gets icon_female.
        holder.loadImageRes(
            holder.binding.ivUserAvatar,
            if (item.gender == Gender.Male) {
                R.drawable.icon_male
            } else {
                R.drawable.icon_female
            }
        )

        // The same rate float feeds both the formatted label and the star bar.
        holder.binding.tvRate.text =
            TorletiaApplication.application.getString(R.string.company_review_rate_format, item.rate)
        holder.binding.rbRatingBar.rating = item.rate
        holder.binding.tvCommentContent.text = item.comment
        holder.binding.tvLikeCount.text = item.likes.toString()
        // A filled icon marks a comment with liked set; the count beside it is the raw likes
        // number.
        holder.loadImageRes(
            holder.binding.ivLike,
            if (item.liked) R.drawable.icon_nice_review_filled else R.drawable.icon_nice_review
        )
        // The click captures the item from this bind, so after recycling it acts on the comment
        // the row now shows.
        holder.setThrottledClick(holder.binding.llLike) {
            CompanyCommentLikeAction(holder, item).invoke()
        }
    }

}
