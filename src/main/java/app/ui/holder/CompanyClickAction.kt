/*
 * Click callback that passes its company to the holder's CompanyClickListener.onCompanyClicked
 * each time it is invoked.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.rate.Company

class CompanyClickAction(val viewHolder: CompanyReviewViewHolder, val company: Company) : () -> Unit{
    override fun invoke() {
        viewHolder.clickListener.onCompanyClicked(company)
    }
}
