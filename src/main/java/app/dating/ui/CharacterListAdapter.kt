/*
 * Renders a list of Character rows, each with an image, a type header, a name and its email
 * suffixes. ListAdapter diffs each submitted list through CharacterDiffCallback. onBindViewHolder
 * looks one item back to decide whether the type header is shown, so the header only groups rows
 * correctly when rows of the same type sit next to each other.
 */
package app.dating.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torletia.base.mvvm.model.data.rate.Character
import dating.chat.DatingCharacterListViewHolder
import dating.chat.MentionFormatter

class CharacterListAdapter : ListAdapter<Character, RecyclerView.ViewHolder>(CharacterDiffCallback()) {

    class CharacterDiffCallback : DiffUtil.ItemCallback<Character>() {
        /**
         * Rows with the same companyId count as the same row, so a changed field animates as an
         * in-place update rather than a remove and insert.
         */
        override fun areItemsTheSame(oldItem: Character, newItem: Character): Boolean {
            return oldItem.companyId == newItem.companyId
        }

        override fun areContentsTheSame(oldItem: Character, newItem: Character): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DatingCharacterListViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DatingCharacterListViewHolder
        val item = getItem(position)

        // The safe call gives null tags when the previous row has no tags.
        val previousTags = if (position == 0) null else getItem(position - 1)?.tags

        val currentTags = item?.tags
        // The type header is shown only where the first tag changes from the previous item.
        val isDifferent = if (position == 0) {
            true
        } else {
            val prev = previousTags?.firstOrNull()
            val curr = currentTags?.firstOrNull()
            // A row whose first tag matches the previous row's hides its header; null or empty tag
            // lists on both give null == null, so the header stays hidden. Example: first tags A,
            // A, B show the header on rows 0 and 2.
            prev != curr
        }

        with(viewHolder) {
            binding.apply {
                ivCompanyImage.loadImageUrl(item.img)

                tvCharacterType.isVisible = isDifferent
                // The text is set even when the header is hidden, so a recycled holder never keeps
                // a stale type.
                tvCharacterType.text = item.getCharacterType()

                tvCharacterName.text = item.name
                // Each suffix goes through MentionFormatter, and the results are stacked one per
                // line.
                tvCharacterEmailDomain.text = item.emailSuffix.joinToString("\n", transform = MentionFormatter)
            }
        }
    }
}
