package companylist

import com.obtefen.police.AppUnderTest
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.`when`
import kotlinx.coroutines.flow.flowOf
import server.CompanyRoutes

/** The company and survey state of this test's server. */
val AppUnderTest.companies: CompanyRoutes get() = CompanyRoutes.of(server)

/**
 * Two companies in two locations, the first at the user's facility "h1"; the store holds no
 * review extra info yet.
 */
fun AppUnderTest.twoCompanies() {
    `when`(database.getCompanyReviewExtraInfo(anyString())).thenReturn(flowOf(null))
    CompanyRoutes.add(server, mapOf("company_id" to "c1", "company_key" to "h1", "location" to "Taipei", "name" to "Harbour Station",
        "address" to "1 Harbour Rd", "tel" to "021234", "rate" to 4.5, "rate_count" to 12L, "google_rate" to 3.8, "google_rate_count" to 99L))
    CompanyRoutes.add(server, mapOf("company_id" to "c2", "company_key" to "h2", "location" to "Tainan", "name" to "Hill Station"))
}
