/*
 * Turns result codes from login verification into enum constants and then into localised messages.
 * from maps a code string to its constant by exact match and returns null for null or unknown
 * codes, so callers must handle that case before they can call getContent. getContent looks up one
 * string resource per constant, so displaying a result needs a Context.
 */
package app.model

import android.content.Context
import com.obtefen.police.R

enum class LoginVerifyResult(val value: String) {
    VerifyErrorNil("verify_error_nil"),
    VerifyServiceError("verify_server_error"),
    EmailFormatError("email_format_error"),
    EmailAlreadyUsed("email_in_use"),
    EmailCompanyNotFound("email_company_not_found"),
    SendEmailRateExceed("send_email_rate_exceed"),
    VerifyCodeRateExceed("verify_code_rate_exceed"),
    WrongVerifyCode("wrong_verify_code"),
    VerifyCodeExpired("verify_code_expired");

    companion object {
        /**
         * The code strings need not match the constant names: EmailAlreadyUsed is keyed by
         * "email_in_use" and VerifyServiceError by "verify_server_error".
         */
        fun from(s: String?): LoginVerifyResult? = when (s) {
            VerifyErrorNil.value -> VerifyErrorNil
            VerifyServiceError.value -> VerifyServiceError
            EmailFormatError.value -> EmailFormatError
            EmailCompanyNotFound.value -> EmailCompanyNotFound
            EmailAlreadyUsed.value -> EmailAlreadyUsed
            SendEmailRateExceed.value -> SendEmailRateExceed
            VerifyCodeRateExceed.value -> VerifyCodeRateExceed
            WrongVerifyCode.value -> WrongVerifyCode
            VerifyCodeExpired.value -> VerifyCodeExpired
            else -> null
        }
    }

    /**
     * The when covers all nine constants with no else, so adding a constant without a branch here
     * fails to compile.
     */
    fun getContent(context: Context): String {
        return when (this) {
            VerifyErrorNil -> context.getString(R.string.login_verify_result_verify_error_nil)
            VerifyServiceError -> context.getString(R.string.login_verify_result_verify_server_error)
            EmailFormatError -> context.getString(R.string.login_verify_result_email_format_error)
            EmailCompanyNotFound -> context.getString(R.string.login_verify_result_email_company_not_found)
            EmailAlreadyUsed -> context.getString(R.string.login_verify_result_email_in_use)
            SendEmailRateExceed -> context.getString(R.string.login_verify_result_send_email_rate_exceed)
            VerifyCodeRateExceed -> context.getString(R.string.login_verify_result_verify_code_rate_exceed)
            WrongVerifyCode -> context.getString(R.string.login_verify_result_wrong_verify_code)
            VerifyCodeExpired -> context.getString(R.string.login_verify_result_verify_code_expired)
        }
    }
}
