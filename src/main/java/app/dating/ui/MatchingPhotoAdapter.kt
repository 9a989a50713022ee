/*
 * Shows a list of photo URLs, each as an image that reports its row position to
 * MatchingPhotoListener when tapped. Rows are diffed by string equality, so two equal URLs count
 * as the same row.
 */
package app.dating.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dating.chat.MatchingPhotoViewHolder

class MatchingPhotoAdapter(private val listener : MatchingPhotoListener) : ListAdapter<String, RecyclerView.ViewHolder>(MatchingPhotoDiffCallback()) {

    class MatchingPhotoDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MatchingPhotoViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MatchingPhotoViewHolder
        val item = getItem(position)

        with(viewHolder) {
            binding.apply {
                ivPhoto.loadImageUrl(item)
                ivPhoto.setThrottledClick {
                    // bindingAdapterPosition is read at click time, so it reflects moves made
                    // since binding. It is RecyclerView.NO_POSITION (-1) when the holder is no
                    // longer bound to an item.
                    listener.onPhotoSelect(bindingAdapterPosition)
                }
            }
        }
    }

}
