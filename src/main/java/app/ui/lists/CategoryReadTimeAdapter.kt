/*
 * Lists thread categories with a title colored per category and an unread badge. For each row, the
 * raw category value is turned into a ThreadCategory, the last-seen time stored in shared
 * preferences under that category's key is read, and the badge is shown when the item's timestamp
 * is newer. Taps go through a throttled CategorySeenAction, and categoryClickListener is read only
 * when clicked, so it can be set after holders exist.
 */
package app.ui.lists

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.di6.UserSession
import app.feed.ThreadCategory
import app.ui.holder.CategorySeenAction
import app.ui.holder.CategoryViewHolder2
import com.obtefen.police.mvvm.model.data.post.CategoryReadTimeInfo
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick

class CategoryReadTimeAdapter : ListAdapter<CategoryReadTimeInfo, CategoryViewHolder2>(CategoryDiffCallback()) {

    var categoryClickListener: ((ThreadCategory) -> Unit)? = null

    class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryReadTimeInfo>() {
        /**
         * Rows are identified by their category value, so a new timestamp for the same category
         * rebinds the row in place.
         */
        override fun areItemsTheSame(oldItem: CategoryReadTimeInfo, newItem: CategoryReadTimeInfo): Boolean = oldItem.category == newItem.category

        override fun areContentsTheSame(oldItem: CategoryReadTimeInfo, newItem: CategoryReadTimeInfo): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder2 {
        return CategoryViewHolder2(parent).apply {
            onCategoryClick = { categoryClickListener?.invoke(it) }
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder2, position: Int) {
        val categoryInfo = getItem(position)
        with (holder.binding) {
            // A value that from does not map to a category skips all binding for that row.
            ThreadCategory.from(categoryInfo.category)?.let { category ->
                holder.setThrottledClick(flRoot, CategorySeenAction(category, holder))
                tvTitle.text = category.title
                // parseColor throws IllegalArgumentException if the category's color string is not
                // in a recognised format.
                tvTitle.setTextColor(Color.parseColor(category.textColor))
                // Used as an expression, so the when must cover every category; a key never
                // written reads as 0.
                val lastUpdate = when (category) {
                    ThreadCategory.Vent -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_VENT, 0L)
                    ThreadCategory.Gossip -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_GOSSIP, 0L)
                    ThreadCategory.AskAdmin -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_ASK_ADMIN, 0L)
                    ThreadCategory.AskInternal -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_ASK_INTERNAL, 0L)
                    ThreadCategory.AskCriminal -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_ASK_CRIMINAL, 0L)
                    ThreadCategory.AskTransportation -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_ASK_TRANSPORTATION, 0L)
                    ThreadCategory.HiHi -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_HIHI, 0L)
                    ThreadCategory.Play -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_PLAY, 0L)
                    ThreadCategory.Other -> holder.store.sharedPreferences.getLong(UserSession.KEY_CATEGORY_OTHER, 0L)
                }
                // Example: a stored 0 and a timestamp of 1000 show the badge; equal values hide
                // it.
                ivBadge.isVisible = lastUpdate < categoryInfo.timestamp
            }

        }
    }

}
