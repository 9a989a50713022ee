/*
 * Turns the Facebook SDK's callback-style login into one suspend call. It only registers a
 * callback on callbackManager and does not start a login, so the caller must be suspended here
 * before starting one. The result then reaches the caller's onSuccess or onError after the
 * coroutine resumes.
 */
package auth

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the next Facebook login run through callbackManager. A success hands over the access
 * token and the current profile; a cancel or an error hands over the exception.
 */
suspend fun awaitFacebookLogin(
    callbackManager: CallbackManager,
    onSuccess: (accessToken: String, profile: Profile?) -> Unit,
    onError: (Exception) -> Unit,
) {
    // The three callback methods each resume with a Result, so the success and failure handling
    // below runs outside the SDK callback.
    val result = suspendCancellableCoroutine<Result<LoginResult>> { continuation ->
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // A continuation that has already resumed or been cancelled is left alone, so a
                // later callback on the same registration cannot resume it a second time.
                if (continuation.isActive) continuation.resume(Result.success(result))
            }

            override fun onCancel() {
                // A cancel is reported as a failure carrying a FacebookException with a fixed
                // message.
                if (continuation.isActive) continuation.resume(Result.failure(FacebookException("Facebook login cancelled")))
            }

            override fun onError(error: FacebookException) {
                if (continuation.isActive) continuation.resume(Result.failure(error))
            }
        })
    }
    // The cast holds because both failure paths carry a FacebookException. onSuccess gets the
    // token string and whatever profile the SDK holds at this moment, which may be null.
    result.fold(
        { onSuccess(it.accessToken.token, Profile.getCurrentProfile()) },
        { onError(it as Exception) }
    )
}
