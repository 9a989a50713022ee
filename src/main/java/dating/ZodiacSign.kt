/*
 * Lists the twelve zodiac signs, starting with Capricorn, and resolves each one to its localized
 * name through a string resource.
 */
package dating

import android.content.Context
import com.obtefen.police.R

enum class ZodiacSign {
    Capricorn,
    Aquarius,
    Pisces,
    Aries,
    Taurus,
    Gemini,
    Cancer,
    Leo,
    Virgo,
    Libra,
    Scorpio,
    Sagittarius;

    /**
     * The when covers every constant, so adding a sign without a matching resource branch fails to
     * compile.
     */
    fun getDisplayName(context: Context): String = context.getString(when(this) {
        Capricorn -> R.string.zodiac_sign_capricorn
        Aquarius -> R.string.zodiac_sign_aquarius
        Pisces -> R.string.zodiac_sign_pisces
        Aries -> R.string.zodiac_sign_aries
        Taurus -> R.string.zodiac_sign_taurus
        Gemini -> R.string.zodiac_sign_gemini
        Cancer -> R.string.zodiac_sign_cancer
        Leo -> R.string.zodiac_sign_leo
        Virgo -> R.string.zodiac_sign_virgo
        Libra -> R.string.zodiac_sign_libra
        Scorpio -> R.string.zodiac_sign_scorpio
        Sagittarius -> R.string.zodiac_sign_sagittarius
    })
}
