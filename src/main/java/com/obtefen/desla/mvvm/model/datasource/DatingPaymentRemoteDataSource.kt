/*
 * Bridges Google Play Billing and the payment server for the dating features. It looks up owned
 * in-app and subscription purchases through BillingCenter, records the current ones on
 * DatingRepository as matchingPurchase and vipPurchase, and calls the payment API for product
 * lists, coupons and receipt checks. Every Flow-returning method has the same shape: it emits
 * loading first, maps the API result to a success, error or exception state, turns any thrown
 * exception into an error state, and runs upstream on Dispatchers.IO. Product ids come from
 * DeslaConstants: getAboutNote is used as the lifetime in-app product, and getSupportNote and
 * getContactNote as the two subscriptions.
 */
package com.obtefen.desla.mvvm.model.datasource

import android.app.Application
import app.net.headers.AuthHeaderProvider
import datasource.BaseDataSource2
import app.billing.BillingCenter
import app.billing.ProductInfo
import com.android.billingclient.api.Purchase
import com.torletia.base.mvvm.model.data.payment.GetIapProductsResBody
import com.torletia.base.mvvm.model.data.payment.IapProduct
import com.torletia.base.mvvm.model.data.payment.UseCouponResBody
import com.torletia.base.mvvm.model.data.payment.VerifyReceiptReqBody
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import retrofit2.Response as HttpResponse
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import app.dating.DatingRepository
import app.product.toProductInfo
import org.koin.core.component.inject
import app.model.ProductType
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import app.pages.PageState
import strings.isSameId
import app.core.extension.isNetworkConnected

class DatingPaymentRemoteDataSource(private val application: Application) :
  BaseDataSource2() {

  /**
   * Koin's inject() resolves each dependency lazily, on first use rather than at construction.
   */
  private val billingCenter: BillingCenter by inject()

  private val deslaManager: DatingRepository by inject()

  private val apiManager: DatingApiProvider by inject()

  val constants: DeslaConstants by inject()

  private val authManager: AuthHeaderProvider by inject()

  /**
   * Finds owned purchases of the lifetime in-app product and consumes every product id in each, so
   * a purchase listing one product leads to one consume call. With no owned purchase nothing is
   * consumed.
   */
  suspend fun consumeProductForDebug() {
    val productId = constants.getAboutNote()
    val productInfo = ProductInfo(productId, "inapp")
    val productInfoList = listOf(productInfo)

    val purchaseList = billingCenter.getPurchaseList(productInfoList)
    purchaseList.forEach { purchase ->
      purchase.products.forEach { productId ->
        billingCenter.consumeInappPurchaseForDebug(productId)
      }
    }
  }

  /**
   * Takes only the first purchase of each kind, or null when none is owned, and overwrites both
   * repository fields, so a missing purchase clears a previously stored one.
   */
  suspend fun fetchActivePurchase() {
    val subscriptionPurchases =
      getSubscriptionPurchases().firstOrNull()
    val lifetimePurchase = getLifetimePurchases().firstOrNull()
    deslaManager.matchingPurchase = lifetimePurchase
    deslaManager.vipPurchase = subscriptionPurchases
  }

  /**
   * Requests auto-renew products for the default locale's country, such as "US", then fills in
   * Play ProductDetails on both the product list and the campaign list before emitting success.
   */
  fun getIapProducts(): Flow<PageState<GetIapProductsResBody>> {
    val flow = flow<PageState<GetIapProductsResBody>> {
      val api = apiManager.paymentApi
      val action = constants.getProductAction(deslaManager.product)
      val apiKey = deslaManager.token
      val header = authManager.getAuthHeaders(apiKey)
      val countryCode = Locale.getDefault().country
      val productType = ProductType.AutoRenew.value
      when (
        val response =
          api.getProducts(action, header, KEY_ANDROID, countryCode, productType)
        ) {
        is ApiResponse.ApiResultSuccess -> {
          val productList = response.data.products
          val newProductList = appendProductDetails(productList)
          val campaignList = response.data.campaign
          val newCampaignList = appendProductDetails(campaignList)
          val data = GetIapProductsResBody(newProductList, newCampaignList)
          callOnSuccess(data)
        }
        is ErrorCode -> {
          callOnError(response)
        }
        is ErrorMessage -> {
          callOnException(response)
        }
      }
    }
    // flowOn comes last, so the flow body, onStart and catch all run on Dispatchers.IO. The catch
    // only sees upstream exceptions and turns them into an error state that carries the exception
    // message.
    return flow.onStart { emitLoading() }.catch { e ->
      callOnException(e)
    }.flowOn(Dispatchers.IO)
  }

  suspend fun getLifetimeProductDetails(productId: String): ProductDetails? {
    val productType = "inapp"
    return getProductDetails(productId, productType)
  }

  suspend fun getSubscriptionProductDetails(productId: String): ProductDetails? {
    val productType = "subs"
    return getProductDetails(productId, productType)
  }

  suspend fun getLifetimePurchases(): List<Purchase> {
    val productId = constants.getAboutNote()
    val productType = "inapp"
    val productInfo = ProductInfo(productId, productType)
    val productInfoList = listOf(productInfo)
    return billingCenter.getPurchaseList(productInfoList)
  }

  /**
   * Queries details for a single product and returns the first match, or null when Play returns
   * none.
   */
  suspend fun getProductDetails(
    productId: String,
    productType: String,
  ): ProductDetails? {
    val productInfo = ProductInfo(productId, productType)
    val productInfoList = listOf(productInfo)
    val productDetailsList =
      billingCenter.queryProductDetails(productInfoList)
    return productDetailsList.firstOrNull()
  }

  /**
   * Queries both subscription ids in one call. The result order comes from BillingCenter, so
   * callers that take firstOrNull get whichever purchase it lists first.
   */
  suspend fun getSubscriptionPurchases(): List<Purchase> {
    val vipNote = constants.getSupportNote()
    val vipVipNote = constants.getContactNote()
    val productInfo1 =
      ProductInfo(vipNote, "subs")
    val productInfo2 =
      ProductInfo(vipVipNote, "subs")
    return billingCenter.getPurchaseList(listOf(productInfo1, productInfo2))
  }

  /**
   * Restores the lifetime purchase first and stops there if one exists. Subscriptions are checked
   * only when there is none, and with neither an error with code -1 is emitted.
   */
  fun restorePurchase(): Flow<PageState<Unit>> {
    return flow<PageState<Unit>> {
      delay(500)
      val productId = constants.getAboutNote()
      val productInfo= ProductInfo(productId, "inapp")
      val productInfoList = listOf(productInfo)
      val inAppPurchaseList =
        billingCenter.getPurchaseList(productInfoList)
      if (inAppPurchaseList.isNotEmpty()) {
        // With several owned purchases one is picked at random, so repeated restores may verify
        // different ones.
        val purchase = inAppPurchaseList.random()
        verifyLifetimeProduct(purchase) {
          emitDone()
        }
        // Returning here keeps the subscription check from also running after emitDone.
        return@flow
      }

      val subscriptionPurchaseList =
        getSubscriptionPurchases()
      if (subscriptionPurchaseList.isNotEmpty()) {
        verifySubscription(
          subscriptionPurchaseList.random(),
          { callOnSuccess(it) },
          { callOnError(it) },
          { callOnException(it) }
        )
      } else {
        callOnError(-1, "no previous purchase")
      }
    }.onStart { emitLoading() }
        .catch { e ->
          callOnException(e)
        }.flowOn(Dispatchers.IO)
  }

  fun useCoupon(couponCode: String): Flow<PageState<UseCouponResBody>> {
    return flow<PageState<UseCouponResBody>> {
      val api = apiManager.paymentApi
      val action = constants.getCouponMessage(deslaManager.product, couponCode)
      val header = authManager.getAuthHeaders(deslaManager.token)
      when (val responseState = api.useCoupon(action, header)) {
        is ApiResponse.ApiResultSuccess -> callOnSuccess(responseState)
        is ErrorCode -> callOnError(responseState)
        is ErrorMessage -> callOnException(responseState)
      }
    }.onStart { emitLoading() }.catch { e ->
      callOnException(e)
    }.flowOn(Dispatchers.IO)
  }

  fun verifyReceipt(purchaseList: List<Purchase>): Flow<PageState<Unit>> {
    return flow<PageState<Unit>> {
      // Only the first purchase is examined: its first product id is compared with the lifetime id
      // to choose the branch. An empty list leaves fetchPurchase null, so the !! throws and the
      // catch below emits an error state.
      val fetchPurchase = purchaseList.firstOrNull()
      val fetchPurchaseFirstProductId = fetchPurchase?.products?.firstOrNull().orEmpty()
      val aboutNote = constants.getAboutNote()
      val isLifetimeProduct = fetchPurchaseFirstProductId.isSameId(aboutNote)

      if (isLifetimeProduct) {
        verifyLifetimeProduct(fetchPurchase!!) {
          emitDone()
        }
      } else {
        verifySubscription(
          fetchPurchase!!,
          { callOnSuccess(it) },
          { callOnError(it) },
          { callOnException(it) }
        )
      }
    }.onStart { emitLoading() }.catch { e ->
      callOnException(e)
    }.flowOn(Dispatchers.IO)
  }

  /**
   * Adapts the code-and-message form used for the no-purchase case to emitError.
   */
  private suspend fun <T> FlowCollector<PageState<T>>.callOnError(code: Int?, message: String?) {
    emitError(code, message)
  }

  /**
   * Exceptions carry no code, so null is passed and only the message reaches the error state.
   */
  private suspend fun <T> FlowCollector<PageState<T>>.callOnException(e: Throwable) {
    emitError(null, e.message)
  }

  /**
   * Stores the purchase as vipPurchase before any check, so it stays set even when the server
   * rejects the receipt.
   */
  private suspend fun verifySubscription(
    purchase: Purchase,
    onSuccess: suspend (ApiResponse.ApiResultSuccess<Unit>) -> Unit,
    onError: suspend (ErrorCode) -> Unit,
    onException: suspend (ErrorMessage) -> Unit,
  ) {
    deslaManager.vipPurchase = purchase
    // Without a network connection the purchase is reported as verified
    if (!application.isNetworkConnected()) {
      onSuccess(ApiResponse.ApiResultSuccess(HttpResponse.success(Unit)))
      return
    }
    // The request carries the purchase token, the platform, the auto-renew type, the package name
    // and the first product id, which is empty if the purchase lists none.
    val data = VerifyReceiptReqBody(
      purchase.purchaseToken,
      KEY_ANDROID,
      KEY_AUTO_RENEW,
      application.packageName,
      purchase.products.firstOrNull().orEmpty()
    )
    val api = apiManager.paymentApi
    val action = constants.getSuffixText()
    // Unlike the other calls, these headers are built with a null token.
    val header = authManager.getAuthHeaders(null)
    when (val responseState = api.verifyReceipt(action, header, data)) {
      is ApiResponse.ApiResultSuccess -> onSuccess(responseState)
      is ErrorCode -> onError(responseState)
      is ErrorMessage -> onException(responseState)
    }
  }

  /**
   * Lifetime purchases get no server check: the purchase is stored as matchingPurchase and onDone
   * runs right away.
   */
  private suspend fun verifyLifetimeProduct(
    purchase: Purchase,
    onDone: suspend () -> Unit,
  ) {
    deslaManager.matchingPurchase = purchase
    onDone()
  }

  /**
   * Mutates each product in place, setting productDetails to the first Play result or null, and
   * returns the same list. It makes one query per product, so three products mean three billing
   * calls.
   */
  private suspend fun appendProductDetails(
    list: List<IapProduct>,
  ): List<IapProduct> {
    if (list.isEmpty()) {
      return emptyList()
    }
    for (product in list) {
      val productInfo = product.toProductInfo()
      val productInfoList = listOf(productInfo)
      val productDetailsList =
        billingCenter.queryProductDetails(productInfoList)
      product.productDetails = productDetailsList.firstOrNull()
    }
    return list
  }

  companion object {
    private const val KEY_ANDROID = "Android"
    private const val KEY_AUTO_RENEW = "auto-renew"
  }
}
