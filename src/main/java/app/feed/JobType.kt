/*
 * Links job-type keys to enum constants and localized labels. `from` returns null for any key that
 * matches no constant. `displayName` fetches its label through the application's resources on each
 * read.
 */
package app.feed

import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication

enum class JobType(val key: String) {
    PublicServant("public_servant"),
    Contract("contract"),
    Internship("internship");

    /**
     * There is no else branch, so adding a constant without a matching string will not compile.
     */
    val displayName: String get() = TorletiaApplication.application.getString(when (this) {
        PublicServant -> R.string.job_type_public_servant
        Contract -> R.string.job_type_contract
        Internship -> R.string.job_type_internship
    })

    companion object {
        fun from(key: String): JobType? {
            return when (key) {
                PublicServant.key -> PublicServant
                Contract.key -> Contract
                Internship.key -> Internship
                else -> null
            }
        }
    }
}
