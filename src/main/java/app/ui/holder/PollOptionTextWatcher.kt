/*
 * A TextWatcher that acts only after each edit. It shares the modified flag with its holder and
 * reports through the holder's listener.
 */
package app.ui.holder

import android.text.Editable
import android.text.TextWatcher
import com.obtefen.police.databinding.HolderPollOptionBinding

/**
 * Keeps the remaining-characters count of a poll option up to date and hands typed text to the
 * option list. The first change after a bind is the adapter restoring the stored text, so it is
 * not reported back.
 */
class PollOptionTextWatcher(
    private val holder: PollOptionViewHolder,
    private val binding: HolderPollOptionBinding
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString().orEmpty()
        // For example, maxLength 20 with 7 characters typed shows 13. The count updates on every
        // change, including the skipped one.
        binding.tvTextCount.text = (holder.maxLength - text.length).toString()
        if (holder.modified) {
            holder.listener.onReport(holder.adapterPositionOrNull, text)
        }
        // Set after the check, so only the first change since the flag was last false goes
        // unreported, and every later change is reported.
        holder.modified = true
    }
}
