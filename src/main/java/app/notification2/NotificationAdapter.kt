/*
 * Shows a paged list of notifications, picking one of three row layouts per item from its type and
 * filling each row from the item's fields. getItemViewType maps an item's type to a view-type
 * constant, onCreateViewHolder turns that constant into the matching holder wired to the shared
 * listener, and onBindViewHolder branches on the holder's class to set text, colors, images and
 * click actions. The paging library supplies items through getItem and uses
 * NotificationDiffCallback to decide which rows changed.
 */
package app.notification2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView


import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.notification.NotificationInfo

import app.feed.ThreadCategory
import app.model.Gender
import app.model.NotificationType
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import app.core.extension.timeAgo
import app.ui.holder.AnnouncementViewHolder
import app.ui.holder.NotificationClickAction
import app.ui.holder.NotificationClickAction2
import app.ui.holder.NotificationClickHandler
import app.ui.holder.NotificationAvatarLoadAction
import app.ui.holder.NotificationViewHolder
import app.ui.holder.OfficialAvatarBinder
import app.ui.holder.UnknownNotificationHolder

import notification.NotificationListener


/**
 * The listener is handed to every holder created here; the adapter itself only reads items and
 * sets views.
 */
class NotificationAdapter(
    private val listener: NotificationListener,
) : PagingDataAdapter<NotificationInfo, RecyclerView.ViewHolder>(NotificationDiffCallback()) {

    /**
     * Types that NotificationType.from cannot resolve get the unknown layout, OFFICIAL gets the
     * announcement layout, and every other resolved type shares the regular layout, so only the
     * three constants are ever returned.
     */
    override fun getItemViewType(position: Int): Int {
        val notification = getItem(position)
        val notificationType = NotificationType.from(notification?.type)
        return when (notificationType) {
            NotificationType.OFFICIAL -> {
                ITEM_VIEW_TYPE_OFFICIAL
            }

            null -> {
                ITEM_VIEW_TYPE_UNKNOWN
            }

            else -> {
                ITEM_VIEW_TYPE_NOTIFICATION
            }
        }
    }

    /**
     * The branch follows the holder class that onCreateViewHolder built from getItemViewType, so a
     * regular holder sees items whose type resolved to something other than OFFICIAL.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> {
                // Binding requires a loaded item at this position; a null placeholder makes the
                // assertion throw.
                val notification = getItem(position)!!
                val notificationType = NotificationType.from(notification.type)!!
                val binding = holder.binding
                val category = ThreadCategory.from(notification.category)

                // callbackHost serves as the Context for strings and colors throughout; anonymous
                // senders are named with the generic someone string instead of their user name.
                val userName = if (notification.isAnonymous) holder.callbackHost!!.getString(R.string.common_someone) else notification.user.userName
                // With a commentorCount of 3 the title is the author-and-others string formatted
                // with userName and 3; with 0 it is the user name alone.
                val title = if (notification.commentorCount > 0) {
                    holder.callbackHost!!.getString(R.string.notification_title_author_and_others, userName, notification.commentorCount)
                } else {
                    userName
                }

                val content = notification.msg
                // Super likes always get the primary color whatever their read state; other rows
                // are white once read and highlighted while unread.
                val backgroundColor = if (notificationType == NotificationType.SUPER_LIKE) {
                    R.color.colorPrimary
                } else {
                    if (notification.isRead) {
                        android.R.color.white
                    } else {
                        R.color.color_fff4c7
                    }
                }

                binding.llNormalNotification.setBackgroundColor(ContextCompat.getColor(holder.callbackHost!!, backgroundColor))

                // Anonymous senders get a gendered icon, with any gender other than Male falling
                // to the female icon, so their picture is not shown; named users get their
                // picture, or a placeholder when it is null.
                if (notification.isAnonymous) {
                    holder.loadImageRes(
                        binding.ivUserAvatar,
                        if (notification.user.gender == Gender.Male) R.drawable.icon_male else R.drawable.icon_female
                    )
                } else {
                    if (notification.user.picture != null) {
                        binding.ivUserAvatar.showImage(notification.user.picture)
                    } else {
                        holder.loadImageRes(binding.ivUserAvatar, R.drawable.icon_avatar_placeholder)
                    }
                }

                holder.setThrottledClick(
                    binding.ivUserAvatar,
                    NotificationAvatarLoadAction(holder, binding, notificationType, notification)
                )

                // Visibility is set on both paths so a recycled row does not keep the tag of an
                // earlier item; parseColor throws on a color string it cannot read.
                if (category == null) {
                    binding.tvCategory.visibility = View.GONE
                } else {
                    binding.tvCategory.text = category.title
                    binding.tvCategory.backgroundTintList = ColorStateList.valueOf(Color.parseColor(category.backgroundColor))
                    binding.tvCategory.setTextColor(Color.parseColor(category.textColor))
                    // The tag is filled but kept hidden for super likes and upvoted comments.
                    binding.tvCategory.isVisible = !(notificationType == NotificationType.SUPER_LIKE || notificationType == NotificationType.COMMENT_UPVOTED)
                }

                // createdAt is multiplied by 1000 before timeAgo, so a value of 90 is passed as
                // 90000.
                binding.tvNotificationTime.text = (notification.createdAt * 1000).timeAgo(holder.callbackHost!!)

                // New posts and upvotes name only the sender, replies use the combined title that
                // may count other commenters, and remaining types build their text through
                // getContent with the user name as the only argument.
                binding.tvTitle.text = when (notificationType) {
                    NotificationType.OFFICIAL -> {
                        content
                    }

                    NotificationType.NEW_POST -> {
                        holder.callbackHost!!.getString(R.string.notification_title_new_post, userName)
                    }

                    NotificationType.POST_REPLY -> {
                        holder.callbackHost!!.getString(R.string.notification_title_post_reply, title)
                    }

                    NotificationType.COMMENT_UPVOTED -> {
                        holder.callbackHost!!.getString(R.string.notification_title_comment_upvoted, userName)
                    }

                    null -> {
                        content
                    }

                    else -> {
                        notificationType.getContent(holder.callbackHost!!, listOf(userName))
                    }
                }

                // A removed post replaces any message, even for super likes; otherwise super likes
                // show a fixed sentence naming the sender and other types show msg as received.
                val displayContent = if (notification.isRemoved) {
                    holder.callbackHost!!.getString(R.string.notification_post_has_been_removed)
                } else {
                    if (notificationType == NotificationType.SUPER_LIKE) {
                        holder.callbackHost!!.getString(R.string.notification_content_super_like, userName)
                    } else {
                        content
                    }
                }

                binding.tvContent.text = displayContent
                // Unread rows are bold, matching the highlighted background chosen above.
                binding.tvContent.setTypeface(null, if (notification.isRead) Typeface.NORMAL else Typeface.BOLD)

                // Super likes show a fixed icon with corner size 5; other types show the first
                // media URL, or hide the image when medias is null or empty.
                if (notificationType == NotificationType.SUPER_LIKE) {
                    holder.loadImageRes(binding.ivImage, R.drawable.icon_super_nice, cornerSize = 5)
                    binding.ivImage.visibility = View.VISIBLE
                } else {
                    if (notification.medias.isNullOrEmpty()) {
                        binding.ivImage.visibility = View.GONE
                    } else {
                        holder.loadImageUrl(binding.ivImage, notification.medias.firstOrNull())
                        binding.ivImage.visibility = View.VISIBLE
                    }
                }

                // Only these four types have a badge icon; any other type yields null.
                val notificationTypeIcon = when (notificationType) {
                    NotificationType.NEW_POST -> {
                        R.drawable.icon_notification_post
                    }

                    NotificationType.POST_REPLY -> {
                        R.drawable.icon_notification_comment
                    }

                    NotificationType.COMMENT_UPVOTED -> {
                        R.drawable.icon_notification_nice
                    }

                    NotificationType.SUPER_LIKE -> {
                        R.drawable.icon_notification_super_like
                    }

                    else -> null
                }

                if (notificationTypeIcon == null) {
                    // INVISIBLE rather than GONE keeps the badge's space, so rows with and without
                    // a badge keep the same layout.
                    binding.ivNotificationBadge.visibility = View.INVISIBLE
                } else {
                    binding.ivNotificationBadge.visibility = View.VISIBLE
                    holder.loadImageRes(binding.ivNotificationBadge, notificationTypeIcon)
                }

                holder.setThrottledClick(
                    binding.llNotificationInfoRoot,
                    NotificationClickAction(holder, notificationType, notification)
                )
            }

            is AnnouncementViewHolder -> {
                val notification = getItem(position)!!
                val notificationType = NotificationType.from(notification.type)!!
                val binding = holder.binding
                // The announcement avatar is the app logo resource, independent of the item.
                holder.loadImageRes(binding.ivOfficialAvatar, R.mipmap.icon_logo)
                // A null or empty msg falls back to msgZh, and to msgEn only when msgZh is null,
                // so an empty msgZh is still shown over msgEn.
                binding.tvOfficialAnnouncement.text = if (notification.msg.isNullOrEmpty()) {
                    notification.msgZh ?: notification.msgEn
                } else {
                    notification.msg
                }
                holder.setThrottledClick(binding.ivOfficialAvatar, OfficialAvatarBinder(holder, binding, notification))
                holder.setThrottledClick(binding.llNotificationInfoRoot, NotificationClickHandler(holder, notificationType, notification))
            }

            is UnknownNotificationHolder -> {
                val notification = getItem(position)!!
                val binding = holder.binding
                // Unrecognized types set no text; only a click on the whole row is wired.
                holder.setThrottledClick(binding.root, NotificationClickAction2(holder, notification))
            }
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder takes a RecyclerView, so the parent is cast; any other parent type throws
        // ClassCastException.
        val parent = parent as RecyclerView
        // getItemViewType returns only the three constants, so the exception branch is reached
        // only when some other value is passed in.
        return when (viewType) {
            ITEM_VIEW_TYPE_NOTIFICATION -> NotificationViewHolder(parent, listener)
            ITEM_VIEW_TYPE_OFFICIAL -> AnnouncementViewHolder(parent, listener)
            ITEM_VIEW_TYPE_UNKNOWN -> UnknownNotificationHolder(parent, listener)
            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    /**
     * Rows are matched by paramId, so an item whose fields change while its paramId stays is
     * updated in place rather than removed and reinserted; equality then decides whether it is
     * rebound.
     */
    private class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationInfo>() {
        override fun areItemsTheSame(oldItem: NotificationInfo, newItem: NotificationInfo): Boolean {
            return oldItem.paramId == newItem.paramId
        }

        override fun areContentsTheSame(oldItem: NotificationInfo, newItem: NotificationInfo): Boolean {
            return oldItem == newItem
        }
    }

    private companion object {
        // View types: regular notification, official announcement, unrecognized type
        const val ITEM_VIEW_TYPE_NOTIFICATION = 0
        const val ITEM_VIEW_TYPE_OFFICIAL = 1
        const val ITEM_VIEW_TYPE_UNKNOWN = 2
    }
}
