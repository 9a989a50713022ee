/*
 * Maps job titles between their wire strings, localized display names and enum constants.
 */
package career

import android.content.Context
import com.obtefen.police.R

/**
 * Job title of a user (dating profile, company comment, survey answer). VOID stands for no job
 * given and is what an unknown value maps to.
 */
enum class Job(val value: String) {
    Doctor("doctor"),
    VOID("void"),
    ;

    fun getDisplayName(context: Context): String =
        context.getString(
            when (this) {
                Doctor -> R.string.job_title_doctor
                VOID -> R.string.job_title_void
            },
        )

    companion object {
        // Lookup matches value exactly, so from("doctor") gives Doctor, while from(null) or any
        // other string falls back to VOID.
        fun from(value: String?): Job = values().firstOrNull { it.value == value } ?: VOID
    }
}
