/*
 * Links smoking-status value strings to enum constants and localized titles for `DatingOption`.
 * `from` turns a stored value back into a constant. `getTitle` resolves a constant's string
 * resource through the caller's context.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class SmokingStatus(override val value: String): DatingOption {
    Social("smokes_social"),
    WithWine("smokes_with_wine"),
    Never("smokes_never"),
    Often("smokes_often"),
    Sometimes("smokes_sometimes");

    override fun getTitle(context: Context): String {
        // The `when` has no else branch, so a new constant without a string resource will not
        // compile.
        val res = when (this) {
            Social -> R.string.dating_info_smokes_social
            WithWine -> R.string.dating_info_smokes_with_wine
            Never -> R.string.dating_info_smokes_never
            Often -> R.string.dating_info_smokes_often
            Sometimes -> R.string.dating_info_smokes_sometimes
        }
        return context.getString(res)
    }

    companion object {

        /**
         * Accepts null. A null or unrecognized value matches no branch and returns null.
         */
        fun from(value: String?): SmokingStatus? {
            return when (value) {
                Social.value -> Social
                WithWine.value -> WithWine
                Never.value -> Never
                Often.value -> Often
                Sometimes.value -> Sometimes
                else -> null
            }
        }

    }

}
