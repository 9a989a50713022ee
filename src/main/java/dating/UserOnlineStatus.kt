/*
 * Only resource ids are stored; a view resolves them against its context, so both must exist in
 * the app's resources.
 */
package dating

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.obtefen.police.R

/**
 * From CardUser.getUserStatus: Online within 24 hours of the last login, Active within 7 days,
 * Inactive after that. color tints the status dot and res is its label.
 */
enum class UserOnlineStatus(@ColorRes val color: Int, @StringRes val res: Int) {
    /**
     * Declared from most to least recent.
     */
    Online(R.color.color_afcc00, R.string.dating_user_status_online),
    Active(R.color.color_ff9900, R.string.dating_user_status_active),
    Inactive(R.color.color_979797, R.string.dating_user_status_inactive),
}
