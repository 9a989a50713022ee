package dating2

import android.content.Context
import com.obtefen.police.R

/**
 * Models how often someone exercises, with three constants that each hold a string code and a
 * resource-backed label. from parses the code and getTitle resolves the label.
 */
enum class FitnessFrequency(
    override val value: String,
) : DatingOption {
    Usually("fitness_usually"),
    Sometimes("fitness_sometimes"),
    Rarely("fitness_rarely"),
    ;

    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                Usually -> R.string.dating_info_fitness_usually
                Sometimes -> R.string.dating_info_fitness_sometimes
                Rarely -> R.string.dating_info_fitness_rarely
            },
        )

    companion object {
        // Returns null for null or unknown input, so "fitness_rarely" gives Rarely and "rarely"
        // gives null.
        fun from(string: String?): FitnessFrequency? {
            return when (string) {
                Usually.value -> Usually
                Sometimes.value -> Sometimes
                Rarely.value -> Rarely
                else -> null
            }
        }
    }
}
