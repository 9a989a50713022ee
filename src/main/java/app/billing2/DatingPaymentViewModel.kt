/*
 * Backs the payment screen. Product loading and restore run as extension functions that collect
 * the injected billing repository's flows into MutableStateFlows, and receipt verification is
 * handed to VerifyReceiptAction inside viewModelScope. Each state stays null until its first
 * emission.
 */
package app.billing2

import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.inject
import app.pages.PageState
import app.dating.repository.DatingBillingRepository
import com.torletia.base.mvvm.model.data.payment.GetIapProductsResBody
import com.android.billingclient.api.Purchase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DatingPaymentViewModel : BaseViewModel() {

    val paymentService: DatingBillingRepository by inject()

    val iapProductsState = MutableStateFlow<PageState<GetIapProductsResBody>?>(null)
    /**
     * Aliases of the same StateFlow objects, so a write through either name is seen by both.
     */
    val iapProducts = iapProductsState
    private val pendingState = MutableStateFlow<PageState<*>?>(null)

    val restorePurchaseState = MutableStateFlow<PageState<Unit>?>(null)
    val restorePurchaseResult = restorePurchaseState
    val restoreResult = MutableStateFlow<PageState<Unit>?>(null)
    val restoreResultFlow = restoreResult

    // The payment screen's calls.
    fun iapProductsFunction() = getIapProducts()

    fun restorePurchaseFunction() = restorePurchase()

    fun verifyReceiptAction(purchases: List<Purchase>) {
        viewModelScope.launch { VerifyReceiptAction(this@DatingPaymentViewModel, purchases).invoke() }
    }
}
