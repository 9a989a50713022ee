/*
 * Links each age-range key string to an enum constant and a localized label. `from` turns a stored
 * key back into a constant, or null if no key matches. `displayName` reads its label through the
 * application's resources.
 */
package app.feed

import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication

enum class AgeGroup(val key: String) {
    Fifteen2TwentyFive("15to25"),
    TwentyFive2ThirtyFive("25to35"),
    ThirtyFive2FortyFive("35to45"),
    FortyFive2FiftyFive("45to55"),
    OverFiftyFive("over55");

    /**
     * The label is looked up on every read, not stored. The `when` has no else branch, so a new
     * constant will not compile until it gets a string.
     */
    val displayName: String get() = TorletiaApplication.application.getString(
        when (this) {
            Fifteen2TwentyFive -> R.string.age_15_to_25
            TwentyFive2ThirtyFive -> R.string.age_25_to_35
            ThirtyFive2FortyFive -> R.string.age_35_to_45
            FortyFive2FiftyFive -> R.string.age_45_to_55
            OverFiftyFive -> R.string.age_over_55
        }
    )

    companion object {
        fun from(key: String): AgeGroup? {
            return when (key) {
                Fifteen2TwentyFive.key -> Fifteen2TwentyFive
                TwentyFive2ThirtyFive.key -> TwentyFive2ThirtyFive
                ThirtyFive2FortyFive.key -> ThirtyFive2FortyFive
                FortyFive2FiftyFive.key -> FortyFive2FiftyFive
                OverFiftyFive.key -> OverFiftyFive
                else -> null
            }
        }
    }
}
