/*
 * A single-method callback that receives the tapped card's whole Company.
 */
package app.ui.lists

import com.obtefen.police.mvvm.model.data.rate.Company

/**
 * Told when a company card of the review list is tapped.
 */
interface CompanyClickListener {
    fun onCompanyClicked(company: Company)
}
