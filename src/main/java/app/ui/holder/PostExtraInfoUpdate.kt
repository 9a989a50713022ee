/*
 * Draws one post's save and upvote state from its PostExtraInfo onto a PostInfoViewHolder's views.
 * A null extra info counts as unsaved with every count at zero. The text is formatted through the
 * holder's callbackHost, which must be non-null when update runs or the !! throws.
 */
package app.ui.holder

import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import androidx.core.view.isVisible
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo

class PostExtraInfoUpdate(
    private val owner: PostInfoViewHolder,
    private val extraInfo: PostExtraInfo?
) {
    fun update() = with(owner.binding) {
        val saved = extraInfo?.saved ?: false
        owner.loadImageRes(
            this.ivSave,
            if (saved) R.drawable.icon_save_filled else R.drawable.icon_save
        )
        // Missing counts default to 0, which gives the plain upvote icon, a hidden user count and
        // a hidden super-like row.
        val totalUpvoteCount = extraInfo?.totalUpvoteCount ?: 0
        val userUpvoteCount = extraInfo?.userUpvoteCount ?: 0
        val superLikeCount = extraInfo?.superLikeCount ?: 0
        // Ten or more upvotes from the user count as a super like
        val userGiveSuperLikeBefore = userUpvoteCount >= 10

        this.tvPostUpvote.text = owner.callbackHost!!.getString(
            R.string.post_info_extra_info_upvote,
            totalUpvoteCount
        )

        // The super-like text is set even while its row is hidden, so the row is already filled in
        // when the count rises above 0.
        this.llSuperLike.isVisible = superLikeCount > 0
        this.tvSuperLike.text = owner.callbackHost!!.getString(
            R.string.post_info_super_like_count,
            superLikeCount
        )

        // The icon follows the user's count. For example, 0 gives icon_nice, 4 gives
        // icon_nice_filled and 12 gives icon_super_nice. A negative count falls through to
        // icon_nice.
        owner.loadImageRes(
            this.ivUpvote,
            when {
                userGiveSuperLikeBefore -> R.drawable.icon_super_nice
                userUpvoteCount in 1 until 10 -> R.drawable.icon_nice_filled
                else -> R.drawable.icon_nice
            }
        )

        this.tvUserUpvoteCount.isVisible = userUpvoteCount != 0
        this.tvUserUpvoteCount.text = owner.callbackHost!!.getString(
            R.string.post_info_user_upvote_count,
            userUpvoteCount
        )

        // Exactly one of the two upvote rows is visible. Nine user upvotes shows llUpvote, and ten
        // shows llUpvoteSuperLike.
        this.llUpvote.isVisible = !userGiveSuperLikeBefore
        this.llUpvoteSuperLike.isVisible = userGiveSuperLikeBefore
    }
}
