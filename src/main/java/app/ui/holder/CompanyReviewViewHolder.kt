/*
 * Inflates the company review row and carries the coroutine scope, ReviewViewModel and click
 * listener for bind-time code to read through the holder. CompanyClickAction reads clickListener.
 */
package app.ui.holder

import android.view.ViewGroup
import app.auth.ReviewViewModel
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import app.ui.lists.CompanyClickListener
import com.obtefen.police.databinding.HolderCompanyReviewItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CompanyReviewViewHolder(
    parent: ViewGroup,
    val scope: CoroutineScope,
    val viewModel: ReviewViewModel,
    val clickListener: CompanyClickListener
) :
    BaseViewHolder<HolderCompanyReviewItemBinding>(
        HolderCompanyReviewItemBinding.inflate(
            parent.inflaterOf(), parent, false
        )
    ) {

    /**
     * CompanyReviewLazy resolves this UserSession on first access under a lock, and the same
     * instance is reused afterwards.
     */
    val config by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CompanyReviewLazy(this))
    /**
     * Holds a coroutine tied to this row. It is null until one is assigned.
     */
    var job: Job? = null

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
