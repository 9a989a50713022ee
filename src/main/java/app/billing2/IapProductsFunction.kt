/*
 * Loads in-app products from the billing repository and publishes each result to iapProductsState.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DatingPaymentViewModel.getIapProducts() {
    viewModelScope.launch {
        paymentService.getIapProducts().collect { result ->
            iapProductsState.value = result
        }
    }
}
