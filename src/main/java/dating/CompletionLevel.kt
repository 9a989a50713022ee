/*
 * Maps an optional completion score to one of four profile completion levels. Each level carries
 * string resource IDs for an emoji, an emoji-plus-title label and a description.
 */
package dating

import androidx.annotation.StringRes
import com.obtefen.police.R

enum class CompletionLevel(@StringRes val emoji: Int, @StringRes val emojiAndTitle: Int, @StringRes val description: Int) {
    Bad(R.string.dating_profile_info_bad_emoji, R.string.dating_profile_info_bad, R.string.dating_profile_info_completion_bad_description),
    Normal(R.string.dating_profile_info_normal_emoji, R.string.dating_profile_info_normal, R.string.dating_profile_info_completion_normal_description),
    Good(R.string.dating_profile_info_good_emoji, R.string.dating_profile_info_good, R.string.dating_profile_info_completion_good_description),
    Perfect(R.string.dating_profile_info_perfect_emoji, R.string.dating_profile_info_perfect, R.string.dating_profile_info_completion_perfect_description);

    companion object {
        /**
         * Null or negative gives Bad, 0 gives Normal, 1 gives Good, and 2 or more gives Perfect;
         * for example, from(5) is Perfect.
         */
        fun from(int: Int?): CompletionLevel {
            return when {
                int == null || int < 0 -> Bad
                int == 0 -> Normal
                int == 1 -> Good
                else -> Perfect
            }
        }
    }
}
