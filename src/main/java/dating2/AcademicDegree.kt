/*
 * Defines the academic degree choices, each carrying a string code in value and a label from
 * string resources. from turns a stored code back into its constant, and getTitle resolves the
 * display text through the given Context.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class AcademicDegree(
    override val value: String,
) : DatingOption {
    Bachelor("degree_bachelor"),
    Master("degree_master"),
    Doctor("degree_doctor"),
    Other("degree_other"),
    ;

    /**
     * The when covers every constant, so adding a degree without a label here stops the build.
     */
    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                Bachelor -> R.string.dating_info_academic_degree_bachelor
                Master -> R.string.dating_info_academic_degree_master
                Doctor -> R.string.dating_info_academic_degree_doctor
                Other -> R.string.dating_info_academic_degree_other
            },
        )

    companion object {
        // Matching is exact and case-sensitive, so null or any unknown code such as "Bachelor"
        // yields null rather than a default.
        fun from(string: String?): AcademicDegree? {
            return when (string) {
                Bachelor.value -> Bachelor
                Master.value -> Master
                Doctor.value -> Doctor
                Other.value -> Other
                else -> null
            }
        }
    }
}
