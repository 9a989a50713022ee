/*
 * Turns the raw exposure number into one of four levels, each carrying the string resource shown
 * for it.
 */
package dating

import androidx.annotation.StringRes
import com.obtefen.police.R

/**
 * How often the signed-in user's card is shown, from the profile's exposure value; emoji is the
 * label shown on the dating home screen.
 */
enum class ExposureLevel(@StringRes val emoji: Int) {
    /**
     * Entries run from worst to best, so ordinal grows with the level.
     */
    Bad(R.string.dating_profile_info_bad_emoji),
    Normal(R.string.dating_profile_info_normal_emoji),
    Good(R.string.dating_profile_info_good_emoji),
    Perfect(R.string.dating_profile_info_perfect_emoji),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        // Null or anything below 1 is Bad, 3 and above Perfect.
        fun from(exposure: Int?): ExposureLevel = when {
            exposure == null || exposure < 1 -> Bad
            exposure == 1 -> Normal
            exposure == 2 -> Good
            else -> Perfect
        }
    }
}
