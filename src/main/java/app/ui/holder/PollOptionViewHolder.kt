/*
 * Holds one poll option row, whose binding is created by reflectively calling the generated
 * inflate(inflater, parent, false). It keeps the feed callback and per-row editing state: a
 * 25-character input length filter and a modified flag.
 */
package app.ui.holder

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedCallback
import app.ui.BaseViewHolder
import app.core.extension.inflaterOf as layoutInflater
import com.obtefen.police.databinding.HolderPollOptionBinding

// The binding is inflated through its generated static inflate method
class PollOptionViewHolder(parent: ViewGroup, val listener: FeedCallback) :
    BaseViewHolder<HolderPollOptionBinding>(
        HolderPollOptionBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, parent.layoutInflater(), parent, false) as HolderPollOptionBinding
    ) {

    val maxLength = 25
    /**
     * Built once per holder from maxLength, so every row shares the same cap.
     */
    val lengthFilter = InputFilter.LengthFilter(maxLength)
    /**
     * Starts false for each new holder, and holders are reused, so the value carries over unless
     * the binding code resets it.
     */
    var modified = false
}
