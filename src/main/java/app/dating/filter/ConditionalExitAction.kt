/*
 * Starts payment via the filter dialog's activity if the user isn't logged in, and otherwise does
 * nothing.
 */
package app.dating.filter

import dating.navigation.DatingNavigation

class ConditionalExitAction(
    private val loggedIn: Boolean,
    private val filterDialog: DatingFilterDialog
) : () -> Unit {
    override fun invoke() {
        if (!loggedIn) {
            DatingNavigation.openPayment(filterDialog.baseActivity!!)
        }
    }
}
