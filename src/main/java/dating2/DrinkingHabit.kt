/*
 * Describes how often someone drinks, with each constant carrying a string code. from parses that
 * code and getTitle looks up its localized label.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class DrinkingHabit(
    override val value: String,
) : DatingOption {
    Social("drinking_social"),
    Never("drinking_never"),
    Often("drinking_often"),
    Sometimes("drinking_sometimes"),
    ;

    /**
     * Each constant maps to its own string resource, so the label follows the device language.
     */
    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                Social -> R.string.dating_info_drinking_social
                Never -> R.string.dating_info_drinking_never
                Often -> R.string.dating_info_drinking_often
                Sometimes -> R.string.dating_info_drinking_sometimes
            },
        )

    companion object {
        // Comparison is against each constant's value, so "drinking_often" returns Often while
        // null, an empty string or any other text returns null.
        fun from(string: String?): DrinkingHabit? {
            return when (string) {
                Social.value -> Social
                Never.value -> Never
                Often.value -> Often
                Sometimes.value -> Sometimes
                else -> null
            }
        }
    }
}
