/*
 * Being a function type, it can be passed wherever a no-argument callback is expected.
 */
package navigation

import android.content.Context
import app.ui.navigation.Navigation
import com.obtefen.police.constants.Constants

/**
 * Runs when no app can view the contact URL: opens the contact page in the in-app browser instead.
 */
class ContactUsFallback(
    private val context: Context,
    private val constants: Constants,
) : () -> Unit {

    override fun invoke() {
        // Opens constants.contactMessage through the shared navigator.
        Navigation.navigator.openLink(context, constants.contactMessage)
    }
}
