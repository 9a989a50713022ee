/*
 * Header row holder for the company review list. It inflates its binding into the parent without
 * attaching, leaving RecyclerView to add the view, and does no binding of its own.
 */
package app.ui.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.extension.inflaterOf
import app.ui.BaseViewHolder
import com.obtefen.police.databinding.HolderCompanyReviewHeaderItemBinding

class CompanyReviewHeaderViewHolder(
    parent: ViewGroup
) :
    BaseViewHolder<HolderCompanyReviewHeaderItemBinding>(
        HolderCompanyReviewHeaderItemBinding.inflate(
            parent.inflaterOf(),
            parent,
            false
        )
    ) {

}
