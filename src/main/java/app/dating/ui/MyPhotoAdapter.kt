/*
 * Shows the user's own photo slots from a list of URL strings. An empty string is a vacant slot
 * with an add affordance, and a non-empty string shows the photo with a delete button. Taps go to
 * MyDatingListener: the background opens the image picker only for a vacant slot, and delete
 * reports the slot's position and URL.
 */
package app.dating.ui

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dating.chat.MyDatingPhotoViewHolder

class MyPhotoAdapter(private val listener : MyDatingListener) : ListAdapter<String, RecyclerView.ViewHolder>(MyPhotoDiffCallback()) {

    class MyPhotoDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Equal strings match, so several vacant slots are all treated as the same item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyDatingPhotoViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyDatingPhotoViewHolder
        val item = getItem(position)

        with(viewHolder) {
            binding.apply {
                // Both branches set all four views, because a recycled holder may carry the other
                // state's visibility.
                if (item.isEmpty()) {
                    ivBackground.visibility = View.VISIBLE
                    ivPhoto.visibility = View.GONE
                    ivAdd.visibility = View.VISIBLE
                    ivDelete.visibility = View.GONE
                } else {
                    ivBackground.visibility = View.GONE
                    ivPhoto.visibility = View.VISIBLE
                    ivAdd.visibility = View.GONE
                    ivDelete.visibility = View.VISIBLE
                    ivPhoto.loadImageUrl(item)
                }

                // For a filled slot the background is hidden, and the check also skips the picker.
                ivBackground.setThrottledClick {
                    if (item.isEmpty()) {
                        listener.launchImagePicker()
                    }
                }

                ivDelete.setThrottledClick {
                    // position is the value captured at bind time and stays fixed until this
                    // holder is bound again.
                    listener.onPhotoRemoved(position, item)
                }

            }
        }
    }

}
