/*
 * Lists feed categories as coloured chips and frames the one held in selectedCategory. ListAdapter
 * diffs each submitted list with CategoryDiffCallback. Each holder forwards clicks to
 * onCategoryClick through the closure set at creation, and each bind attaches an ItemClickInvoker
 * for that item to the root view. Changing selectedCategory does not rebind rows by itself.
 */
package app.ui.lists

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.ThreadCategory
import app.ui.holder.CategoryViewHolder
import app.ui.holder.ItemClickInvoker

class CategoryAdapter() : ListAdapter<ThreadCategory, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    var selectedCategory: ThreadCategory? = null
    var onCategoryClick: ((ThreadCategory) -> Unit)? = null

    class CategoryDiffCallback : DiffUtil.ItemCallback<ThreadCategory>() {
        override fun areItemsTheSame(
            oldItem: ThreadCategory,
            newItem: ThreadCategory,
        ): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: ThreadCategory,
            newItem: ThreadCategory,
        ): Boolean = oldItem === newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return CategoryViewHolder(parent).apply {
            // Reads the adapter's callback at click time, so later assignments take effect.
            onItemClick = { category ->
                onCategoryClick?.invoke(category)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as CategoryViewHolder
        val item = getItem(position)
        // The selection test compares identity, so an equal copy of the selected category from a
        // newly submitted list is not framed.
        val isSelected = (selectedCategory === item)
        val binding = holder.binding
        holder.setOnSingleClickListener(binding.flRoot, ItemClickInvoker(holder, item))
        // Colours are parsed from the category's strings, and Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        binding.llBackground.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.backgroundColor))
        binding.tvTitle.text = item.title
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        binding.tvTitle.setTextColor(Color.parseColor(item.textColor))
        // Size and weight are reset on every bind, so a recycled holder starts from the same title
        // styling.
        binding.tvTitle.typeface = Typeface.create(binding.tvTitle.typeface, Typeface.NORMAL)
        binding.ivSelectedFrame.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
