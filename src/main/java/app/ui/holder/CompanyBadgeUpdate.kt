/*
 * Shows the company badge when the company's updatedAt is at or after the last-seen timestamp, and
 * hides it otherwise.
 */
package app.ui.holder

import android.view.View
import com.obtefen.police.mvvm.model.data.rate.Company
import com.obtefen.police.mvvm.model.data.realm.CompanyReviewExtraInfo

class CompanyBadgeUpdate(
    private val viewHolder: CompanyReviewViewHolder,
    private val company: Company
) {
    operator fun invoke(extraInfo: CompanyReviewExtraInfo?) {
        // With no extra info the threshold is 0. Equal values also show the badge: updatedAt 500
        // with lastSeen 500 gives VISIBLE.
        val timestamp = extraInfo?.lastSeenTimestamp ?: 0L
        viewHolder.binding.ivBadge.visibility =
            if (company.updatedAt >= timestamp)
                View.VISIBLE
            else
                View.GONE
    }
}
