/*
 * Restores purchases through the billing repository and writes each emitted result to
 * restoreResult.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DatingPaymentViewModel.restorePurchase() {
    viewModelScope.launch {
        paymentService.restorePurchase().collect { result ->
            restoreResult.value = result
        }
    }
}
