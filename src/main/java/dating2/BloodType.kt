/*
 * Lists the blood type choices, each pairing a stored code with a string resource for its label.
 * from parses a code and getTitle resolves the label for a Context.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class BloodType(
    override val value: String,
) : DatingOption {
    A("blood_type_a"),
    B("blood_type_b"),
    O("blood_type_o"),
    AB("blood_type_ab"),
    ;

    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                A -> R.string.dating_info_blood_type_a
                B -> R.string.dating_info_blood_type_b
                O -> R.string.dating_info_blood_type_o
                AB -> R.string.dating_info_blood_type_ab
            },
        )

    companion object {
        // Returns null for null or unrecognized input, so "blood_type_ab" gives AB but "AB" gives
        // null.
        fun from(string: String?): BloodType? {
            return when (string) {
                A.value -> A
                B.value -> B
                O.value -> O
                AB.value -> AB
                else -> null
            }
        }
    }
}
