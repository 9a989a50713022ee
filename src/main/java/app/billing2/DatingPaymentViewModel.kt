package app.billing2

import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.inject
import app.pages.PageState
import app.dating.repository.DatingBillingRepository

class DatingPaymentViewModel : BaseViewModel() {

    val paymentService: DatingBillingRepository by inject()

    val iapProductsState = MutableStateFlow<PageState<*>?>(null)
    /**
     * Same mutable flow as iapProductsState, not a read-only copy; null until the first result.
     */
    val iapProducts = iapProductsState
    private val pendingState = MutableStateFlow<PageState<*>?>(null)

    val restorePurchaseState = MutableStateFlow<PageState<Unit>?>(null)
    val restorePurchaseResult = restorePurchaseState
    val restoreResult = MutableStateFlow<PageState<Unit>?>(null)
    val restoreResultFlow = restoreResult
}
