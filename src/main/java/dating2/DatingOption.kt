/*
 * Only getTitle needs a Context; value is fixed per option and can be read anywhere.
 */
package dating2

import android.content.Context

/**
 * One choice of a dating info section (relation, pet, smoking, ...). value is the wire code and
 * getTitle the text shown for it.
 */
interface DatingOption {
    val value: String

    fun getTitle(context: Context): String
}
