/*
 * Runs receipt verification for a fixed list of Billing Library purchases and pushes each
 * PageState the payment service emits into the view model's restorePurchaseState.
 */
package app.billing2

import app.pages.PageState
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

class VerifyReceiptAction (private val viewModel: DatingPaymentViewModel, private val purchases: List<Purchase>){

    suspend fun invoke() {
        viewModel.paymentService.verifyReceipt(purchases)
            .collect(VerifyReceiptCollector(viewModel))
    }

    class VerifyReceiptCollector(private val viewModel: DatingPaymentViewModel) : FlowCollector<PageState<Unit>> {
        override suspend fun emit(value: PageState<Unit>) {
            // Each emission overwrites the previous state, so observers see only the latest.
            viewModel.restorePurchaseState.value = value
        }
    }

}
