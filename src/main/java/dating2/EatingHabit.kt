/*
 * Enumerates the dietary choices, each with a stored string code and a label taken from string
 * resources. from reverses the code lookup and getTitle gives the localized text, so the two stay
 * tied to the same constants.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class EatingHabit(
    override val value: String,
) : DatingOption {
    /**
     * None is a selectable answer with its own code, distinct from the null that from returns for
     * unknown input.
     */
    None("eating_habit_none"),
    Veganism("eating_habit_veganism"),
    LactoVegetarian("eating_habit_lacto_vegetarian"),
    Clean("eating_habit_clean"),
    Muslim("eating_habit_muslim"),
    Other("eating_habit_other"),
    ;

    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                None -> R.string.dating_info_eating_habit_none
                Veganism -> R.string.dating_info_eating_habit_veganism
                LactoVegetarian -> R.string.dating_info_eating_habit_lacto_vegetarian
                Clean -> R.string.dating_info_eating_habit_clean
                Muslim -> R.string.dating_info_eating_habit_muslim
                Other -> R.string.dating_info_eating_habit_other
            },
        )

    companion object {
        fun from(string: String?): EatingHabit? {
            // The branches are listed in a different order from the declarations, which is
            // harmless because every value is distinct; an unmatched or null string gives null.
            return when (string) {
                Clean.value -> Clean
                Muslim.value -> Muslim
                Veganism.value -> Veganism
                LactoVegetarian.value -> LactoVegetarian
                Other.value -> Other
                None.value -> None
                else -> null
            }
        }
    }
}
