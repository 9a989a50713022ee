/*
 * Shows a list of DatingOption rows whose title styling follows viewModel.datingInfo and whose tap
 * opens an info dialog. Each bound holder gets its own TitleStyleBinder observer. titleBinders
 * tracks these per holder, so rebinding a recycled holder detaches its old observer before
 * attaching a new one.
 */
package app.dating.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.billing2.DatingViewModel2
import dating.chat.DatingInfoViewHolder
import dating.chat.TitleStyleBinder
import dating2.DatingOption

class DatingInfoAdapter(private val lifecycleOwner: LifecycleOwner,
                        private val viewModel: DatingViewModel2
) : ListAdapter<DatingOption, RecyclerView.ViewHolder>(InfoDiffCallback()) {

    /**
     * Holds at most one observer per holder, the one for the item it last bound.
     */
    private val titleBinders = HashMap<RecyclerView.ViewHolder, TitleStyleBinder>()

    class InfoDiffCallback : DiffUtil.ItemCallback<DatingOption>() {
        override fun areItemsTheSame(oldItem: DatingOption, newItem: DatingOption): Boolean {
            // Rows match on full equality, while contents compare only value.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DatingOption, newItem: DatingOption): Boolean {
            return oldItem.value == newItem.value
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DatingInfoViewHolder(parent, lifecycleOwner, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DatingInfoViewHolder
        val item = getItem(position)

        with(viewHolder) {
            binding.apply {
                tvTitle.text = item.getTitle(viewHolder.callbackHost!!)

                llRoot.setThrottledClick {
                    showInfoDialog(item)
                }

                // Without this step, a recycled holder would keep an observer for its previous
                // item that still restyles the reused views.
                titleBinders.remove(viewHolder)?.let { viewModel.datingInfo.removeObserver(it) }
                val titleBinder = TitleStyleBinder(item, this, viewHolder)
                titleBinders[viewHolder] = titleBinder
                // Observing with the holder's owner lets LiveData drop the observer once that
                // owner is destroyed.
                viewModel.datingInfo.observe(viewHolder.owner, titleBinder)
            }
        }
    }
}
