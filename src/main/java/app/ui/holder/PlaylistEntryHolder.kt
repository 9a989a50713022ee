/*
 * Binds a playlist entry to a row. Post entries show the row and pick an avatar from anonymity,
 * gender and picture. They also choose between a thumbnail and a category badge, colour the badge,
 * and write a title plus the author and collection date. A null type hides the row. Taps on the
 * row and on the options icon go to the listener with the bound entry.
 */
package app.ui.holder

import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collections.firstItem
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.police.R
import com.obtefen.police.databinding.HolderPlaylistEntityItemBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import app.core.extension.inflaterOf
import app.feed.PostType
import app.feed.ThreadCategory
import app.ui.lists.PlaylistEntityListener
import app.model.Gender
import app.ui.BaseViewHolder
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import java.util.Calendar
import java.util.TimeZone

class PlaylistEntryHolder(parent: ViewGroup, val listener: PlaylistEntityListener) : BaseViewHolder<HolderPlaylistEntityItemBinding>(
    // Inflated reflectively through the binding's static inflate method
    HolderPlaylistEntityItemBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, parent.inflaterOf(), parent, false) as HolderPlaylistEntityItemBinding
) {
    companion object {
        const val VIEW_TYPE = 0
    }

    fun bind(v: PlaylistEntityData?) {
        // A null entry returns before any view or click listener is touched.
        val vm = v ?: return
        when (v.type) {
            PostType.Post -> {
                binding.llRoot.visibility = View.VISIBLE
                val post = v.post
                val isAnonymous = post?.isAnonymous == true
                // Anonymous posts get a gender icon instead of a picture. The author must be
                // present, since !! throws otherwise, and any gender other than Male shows the
                // female icon.
                if (isAnonymous) {
                    val postGender = post!!.author!!.gender
                    loadImageRes(binding.ivUserAvatar, if (postGender == Gender.Male) R.drawable.icon_male else R.drawable.icon_female)
                } else {
                    val userPicture = post?.author?.picture
                    if (userPicture != null) {
                        binding.ivUserAvatar.showImage(userPicture)
                    } else {
                        loadImageRes(binding.ivUserAvatar, R.drawable.icon_avatar_placeholder)
                    }
                }
                val images = post?.medias
                // With no media, named posts use the author's picture as the thumbnail, while
                // anonymous posts show the category badge instead.
                if (images.isNullOrEmpty()) {
                    // Unlike the avatar check above, a null post counts as anonymous here, so it
                    // gets the badge.
                    val isAnonymous = post?.isAnonymous ?: true
                    if (isAnonymous) {
                        binding.ivThumbnail.visibility = View.GONE
                        binding.tvCategory.visibility = View.VISIBLE
                    } else {
                        binding.ivThumbnail.visibility = View.VISIBLE
                        binding.tvCategory.visibility = View.GONE
                        val userPicture = post?.author?.picture
                        if (userPicture == null) {
                            loadImageRes(binding.ivThumbnail, R.drawable.icon_avatar_placeholder)
                        } else {
                            loadImageUrl(binding.ivThumbnail, userPicture)
                        }
                    }
                } else {
                    // With media, the first item becomes the thumbnail and the badge is hidden.
                    binding.ivThumbnail.visibility = View.VISIBLE
                    binding.tvCategory.visibility = View.GONE
                    loadImageUrl(binding.ivThumbnail, post?.medias?.firstItem)
                }
                // The badge text is set even when no category matches, which clears earlier text;
                // the colours change only for a known category.
                val threadCategory = ThreadCategory.from(post?.category)
                binding.tvCategory.text = threadCategory?.title
                if (threadCategory != null) {
                    // parseColor throws IllegalArgumentException on a string it cannot parse.
                    binding.tvCategory.setBackgroundColor(Color.parseColor(threadCategory.backgroundColor))
                    binding.tvCategory.setTextColor(Color.parseColor(threadCategory.textColor))
                }
                // A null or empty title falls back to the post body text.
                binding.tvTitle.text = post?.title.takeIf {
                    !it.isNullOrEmpty()
                } ?: post?.text
                val text = post?.authorName
                // collectedAt holds seconds and is scaled to milliseconds in the zone from
                // getZoneId. For example, 86400 becomes 86,400,000 ms, shown as author・1970/01/02
                // in UTC.
                binding.tvAuthorNameAndTime.text = String.format("%s・%s", text, DateFormat.format("yyyy/MM/dd", Calendar.getInstance(TimeZone.getTimeZone(getZoneId())).also { it.timeInMillis = v.collectedAt * 1000 }).toString())
            }
            // A null type hides the row, and other non-post types leave visibility as it was set
            // before.
            null -> binding.llRoot.visibility = View.GONE
            else -> {}
        }

        // Throttled clicks are bound for every non-null entry, including entries whose row is
        // hidden.
        setThrottledClick(binding.llRoot, listener = {
            listener.onPostClick(vm)
        })
        setThrottledClick(binding.ivOptions, listener = {
            listener.showEntityActions(vm)
        })
    }
}
