/*
 * As a ViewModel, it keeps the manager and the login result across configuration changes of its
 * owner.
 */
package facebook

import androidx.lifecycle.ViewModel
import com.facebook.CallbackManager
import com.facebook.Profile

/**
 * Keeps the Facebook login state shared by the login and registration screens: the callback
 * manager the login is run through, and the token and profile it returned.
 */
class FacebookViewModel : ViewModel() {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Both values stay null until a caller sets them.
     */
    var facebookAccessToken: String? = null

    var facebookProfile: Profile? = null
}
