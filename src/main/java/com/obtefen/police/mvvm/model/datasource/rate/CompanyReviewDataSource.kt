/*
 * Exposes a company's review extra info as a Flow and updates its last-seen timestamp, both by
 * forwarding the company id to the Koin-injected Database.
 */
package com.obtefen.police.mvvm.model.datasource.rate

import datasource.BaseDataSource
import com.obtefen.police.mvvm.model.data.realm.CompanyReviewExtraInfo
import com.obtefen.police.mvvm.model.data.realm.Database
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject

class CompanyReviewDataSource : BaseDataSource() {
    /**
     * Resolved lazily by Koin on first use, so Database must be registered before either method is
     * called.
     */
    private val database: Database by inject()

    fun getCompanyReviewExtraInfo(companyId: String): Flow<CompanyReviewExtraInfo?> =
        database.getCompanyReviewExtraInfo(companyId)

    suspend fun updateCompanyReviewLastSeenTimestamp(companyId: String) {
        database.updateCompanyReviewLastSeenTimestamp(companyId)
    }

}
