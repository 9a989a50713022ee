/*
 * Keeps an editable list of poll options followed by one trailing add row, starting with two blank
 * options. The adapter is its own FeedCallback: onVoted removes the option at a position, onReport
 * stores edited text into an option, and onRefresh appends a blank option unless six already
 * exist. Changes that alter the row count refresh everything with notifyDataSetChanged, while text
 * edits are stored without notifying. Delete buttons show only when more than two options exist.
 */
package app.ui.lists

import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import app.core.extension.showToast
import app.feed2.FeedCallback
import app.poll.OptionDTO
import app.ui.holder.AddPollOptionViewHolder
import app.ui.holder.PollOptionTextWatcher
import app.ui.holder.PlaylistDismissAction
import app.ui.holder.PollOptionViewHolder
import app.ui.holder.RefreshAction

class PollOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FeedCallback {

    // default options
    var options: ArrayList<OptionDTO> = arrayListOf(
        OptionDTO(""),
        OptionDTO(""),
    )

    @SuppressLint("NotifyDataSetChanged")
    override fun onVoted(position: Int?) {
        if (position != null) {
            // removeAt mutates the same list, so the reassignment keeps the same instance; an
            // index outside the list makes removeAt throw.
            options = options.apply { removeAt(position) }
            notifyDataSetChanged()
        }
    }

    override fun onReport(position: Int?, content: String?) {
        if (position != null) {
            // A null content is stored as an empty string; no notify follows, so the edited row is
            // not rebound.
            options[position] = options[position].apply { this.content = content.orEmpty() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        // Six is the cap: with five options a sixth is added, with six a toast is shown instead.
        if (options.size >= 6) {
            TorletiaApplication.application.showToast(
                TorletiaApplication.application.getString(R.string.create_post_vote_options_limitation)
            )
        } else {
            options = options.apply { add(OptionDTO("")) }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // One extra position holds the add row; with two options the count is 3.
        return options.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // 2: add option row, 1: option row
        return if (position == options.size || options.isEmpty()) {
            2
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                PollOptionViewHolder(parent, this)
            }

            2 -> {
                AddPollOptionViewHolder(parent, this)
            }

            else -> {
                throw Exception("Unknown viewType: $viewType")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                holder as PollOptionViewHolder

                val item = options[position]
                // Deleting is offered only above two options, so the delete button never shows
                // with two or fewer.
                val canRemove = options.size > 2
                val binding = holder.binding

                holder.modified = false
                binding.etPollContent.addTextChangedListener(PollOptionTextWatcher(holder, binding))
                binding.etPollContent.hint = holder.callbackHost!!.getString(
                    R.string.create_post_option_index,
                    (holder.adapterPositionOrNull ?: 0) + 1
                )
                binding.etPollContent.setText(item.content)
                binding.etPollContent.filters = arrayOf(holder.lengthFilter)
                // Remaining characters: with a maxLength of 30 and content Yes, the counter shows
                // 27.
                binding.tvTextCount.text = (holder.maxLength - item.content.length).toString()
                holder.loadImageRes(binding.ivDeleteOption, R.drawable.icon_close)
                binding.ivDeleteOption.isVisible = canRemove
                // Delete taps pass the holder to RefreshAction.
                holder.setThrottledClick(binding.ivDeleteOption) {
                    RefreshAction(holder).invoke()
                }
            }

            2 -> {
                holder as AddPollOptionViewHolder

                holder.loadImageRes(holder.binding.ivAdd, R.drawable.icon_add)
                // Taps anywhere on the add row pass the holder to PlaylistDismissAction.
                holder.setThrottledClick(holder.binding.llRoot) {
                    PlaylistDismissAction(holder).invoke()
                }
            }
        }
    }
}
