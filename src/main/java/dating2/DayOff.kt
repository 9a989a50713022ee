/*
 * Holds the day-off pattern choices as constants with a string code and a resource-backed label.
 * from maps a stored code back to a constant, and getTitle produces localized text.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class DayOff(
    override val value: String,
) : DatingOption {
    Weekend("offday_weekend"),
    Shift("offday_shift"),
    Freelance("offday_freelance"),
    Other("offday_other"),
    ;

    /**
     * The when is exhaustive over the enum, so a new constant must get a string resource here
     * before the code compiles.
     */
    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                Weekend -> R.string.dating_info_offday_weekend
                Shift -> R.string.dating_info_offday_shift
                Freelance -> R.string.dating_info_offday_freelance
                Other -> R.string.dating_info_offday_other
            },
        )

    companion object {
        // Only the four exact codes match, so null or any other string returns null.
        fun from(string: String?): DayOff? {
            return when (string) {
                Weekend.value -> Weekend
                Shift.value -> Shift
                Freelance.value -> Freelance
                Other.value -> Other
                else -> null
            }
        }
    }
}
