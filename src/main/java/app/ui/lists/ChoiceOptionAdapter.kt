/*
 * Shows the options of one choice question as a list of text rows and highlights the row whose
 * position equals selectedPosition. ListAdapter diffs each submitted list with OptionDiffCallback,
 * so rows are matched by option id and rebound when the option itself differs. Every bind sets the
 * title, the selected or unselected look, and a throttled click that passes the holder and its
 * option to ChoiceOptionClickAction. selectedPosition is only read during binding, so a new value
 * shows only on rows that are bound again.
 */
package app.ui.lists

import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion
import app.ui.holder.ChoiceOptionClickAction
import app.ui.holder.QuestionOptionViewHolder

class ChoiceOptionAdapter(private val listener: QuestionOptionListener) :
    ListAdapter<ChoiceQuestion.Option, RecyclerView.ViewHolder>(OptionDiffCallback()) {

    /**
     * A list position, not an option id; the default -1 matches no position, so no row starts
     * highlighted.
     */
    var selectedPosition: Int = -1

    class OptionDiffCallback : DiffUtil.ItemCallback<ChoiceQuestion.Option>() {
        override fun areItemsTheSame(
            oldItem: ChoiceQuestion.Option,
            newItem: ChoiceQuestion.Option
        ): Boolean {
            // Matching on id means an option with the same id but a new name counts as one changed
            // row, not a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChoiceQuestion.Option,
            newItem: ChoiceQuestion.Option
        ): Boolean {
            // Any difference reported by Option's equals makes DiffUtil rebind that row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuestionOptionViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates QuestionOptionViewHolder, so this cast matches every
        // holder it receives.
        holder as QuestionOptionViewHolder

        val item: ChoiceQuestion.Option = getItem(position)
        val isSelected = position == selectedPosition

        holder.binding.tvOptionTitle.text = item.name
        // The click is set again on each bind, so a recycled holder reports the option it shows
        // now.
        holder.setThrottledClick(holder.binding.tvOptionTitle) {
            ChoiceOptionClickAction(holder, item).invoke()
        }
        // Both branches are applied on every bind because holders are reused: selected rows get
        // bold white text on a filled background, others get normal colorObvious2 text on a
        // bordered white background.
        holder.binding.tvOptionTitle.setTypeface(
            null,
            if (isSelected) Typeface.BOLD else Typeface.NORMAL
        )
        holder.binding.tvOptionTitle.setTextColor(
            ContextCompat.getColor(
                TorletiaApplication.application,
                if (isSelected) android.R.color.white else R.color.colorObvious2
            )
        )
        holder.binding.tvOptionTitle.background = ContextCompat.getDrawable(
            TorletiaApplication.application,
            if (isSelected) R.drawable.background_color_obvious_2_corner_5dp else R.drawable.background_white_border_2dp_color_obvious_2_corner_5dp
        )
    }

}
