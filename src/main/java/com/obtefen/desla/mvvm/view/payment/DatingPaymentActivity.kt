/*
 * Drives a subscription purchase screen: it loops a bundled video while started, asks the view
 * model for store products, and shows up to two product cards with a price, a per-day cost and a
 * discount badge. Three view model state flows are collected on lifecycleScope and switch a
 * progress bar, the product area, a loading dialog and outcome dialogs. Purchases reported by the
 * injected BillingCenter go to the view model for receipt verification, and restore taps go to it
 * as well. The dialogs are built in onViewCreated and must exist before any flow or callback shows
 * them.
 */
package com.obtefen.desla.mvvm.view.payment

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import app.billing.BillingCenter
import app.billing2.DatingPaymentViewModel
import app.callback2.onThrottledClick
import chat.dialogs.LoadingDialog
import app.chat2.BaseChatFragment
import app.core.extension.setStatusBarStyle
import app.core.extension.showToast
import app.dating.filter.CommonDialog
import app.model.CampaignType
import app.model.ProductType
import app.pages.PageState
import app.payment.ProductClickAction
import com.android.billingclient.api.ProductDetails
import com.torletia.base.mvvm.model.data.payment.IapProduct
import com.obtefen.desla.databinding.ActivityDatingPaymentBinding
import com.obtefen.police.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DatingPaymentActivity : BaseChatFragment<ActivityDatingPaymentBinding>() {
    private val viewModel: DatingPaymentViewModel by viewModel()
    private val iapManager: BillingCenter by inject()
    /**
     * The five dialogs are lateinit: onViewCreated assigns them, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var iabServiceUnavailableDialog: CommonDialog
    private lateinit var nothingToRestoreDialog: CommonDialog
    private lateinit var purchaseRestoredDialog: CommonDialog
    private lateinit var subscriptionSuccessDialog: CommonDialog
    override fun onInitialize() {
        // Colors both the status bar and the navigation bar black.
        setStatusBarStyle(
            statusBarColor = ContextCompat.getColor(
                application,
                android.R.color.black
            ), includeLayoutStatusBar = false,
            navigationBarColor = ContextCompat.getColor(
                application,
                android.R.color.black
            ),
            false,
        )
    }

    override fun onViewCreated() {
        loadingDialog = LoadingDialog()
        loadingDialog.hostFragmentManager = supportFragmentManager
        iabServiceUnavailableDialog = CommonDialog()
        iabServiceUnavailableDialog.hostFragmentManager = supportFragmentManager
        iabServiceUnavailableDialog.setTextResources(
            this,
            R.string.iab_service_unavailable_title,
            R.string.iab_service_unavailable_content,
            R.string.common_ok
        )
        nothingToRestoreDialog = CommonDialog()
        nothingToRestoreDialog.hostFragmentManager = supportFragmentManager
        nothingToRestoreDialog.setTextResources(
            this,
            R.string.nothing_to_restore_title,
            R.string.nothing_to_restore_content,
            R.string.common_ok
        )
        purchaseRestoredDialog = CommonDialog()
        purchaseRestoredDialog.hostFragmentManager = supportFragmentManager
        purchaseRestoredDialog.setTextResources(
            this,
            R.string.purchases_restored_title,
            R.string.purchases_restored_content,
            R.string.common_ok
        )
        subscriptionSuccessDialog = CommonDialog()
        subscriptionSuccessDialog.hostFragmentManager = supportFragmentManager
        subscriptionSuccessDialog.setTextResources(
            this,
            R.string.payment_subscription_success,
            null,
            R.string.common_ok
        )
    }

    override fun onLoadData() {
        // The close button and the OK buttons of the two success dialogs all make the same
        // isBackPressEnabled call.
        binding.tvClose.onThrottledClick(this::isBackPressEnabled)

        binding.tvRestorePurchases.onThrottledClick {
            viewModel.restorePurchaseFunction()
        }

        // Assigning the property replaces any listener the BillingCenter held, so each purchase it
        // reports goes to verifyReceiptAction, whose progress comes back through
        // restorePurchaseResult.
        iapManager.purchaseListener = {
            viewModel.verifyReceiptAction(it)
        }

        subscriptionSuccessDialog.onPositiveCallback = {
            this.isBackPressEnabled()
        }
        purchaseRestoredDialog.onPositiveCallback = {
            this.isBackPressEnabled()
        }
    }

    override fun onSetupListeners() {}

    /**
     * Null except between onStart and onStop; a new player is built on every start and released on
     * every stop.
     */
    var exoPlayer: ExoPlayer? = null
    override fun onStart() {
        super.onStart()
        // Loops the bundled asset video and plays it as soon as it is ready; prepare() is called
        // after the item and flags are set.
        exoPlayer = ExoPlayer.Builder(this)
            .build().apply {
                setMediaItem(MediaItem.fromUri("file:///android_asset/video/subscription_video.mp4"))
                repeatMode = ExoPlayer.REPEAT_MODE_ALL
                playWhenReady = true
                prepare()
            }
        binding.exoPlayerView.player = exoPlayer
        val surfaceView = binding.exoPlayerView.videoSurfaceView

        // GLSurfaceView needs onResume and onPause to resume and pause its render thread; other
        // surface view types skip this step.
        if (surfaceView is GLSurfaceView) {
            surfaceView.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        val surfaceView = binding.exoPlayerView.videoSurfaceView
        if (surfaceView is GLSurfaceView) {
            surfaceView.onPause()
        }
        // Releasing frees the player's resources, and nulling the field lets the next onStart
        // build a fresh player.
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onPostCreate() {
        // A null emission is skipped. Loading hides the product area behind the progress bar,
        // Loaded swaps them and fills the cards, and Failed only shows a toast, leaving visibility
        // as it was.
        viewModel.iapProducts.onEach { state ->
            when (val state = state ?: return@onEach) {
                is PageState.Loading -> {
                    binding.progressBarPayment.visibility = View.VISIBLE
                    binding.clProductArea.visibility = View.GONE
                }

                is PageState.Loaded -> {
                    val state1 = state.data
                    binding.progressBarPayment.visibility = View.GONE
                    binding.clProductArea.visibility = View.VISIBLE
                    // Pairs each product with the first campaign entry of the same campaignType,
                    // or with null; a Yearly product with a campaign list holding only Monthly
                    // gives (yearly, null).
                    val products = mutableListOf<Pair<IapProduct, IapProduct?>>()
                    state1.products.forEach { product ->
                        val campaignProduct = state1.campaign.firstOrNull {
                            product.campaignType == it.campaignType
                        }
                        products.add(product to campaignProduct)
                    }
                    // Tìm lifetime, yearly, monthly ()
                    val lifeTime =
                        products.firstOrNull { it.first.campaignType == CampaignType.Lifetime }
                    val yearly =
                        products.firstOrNull { it.first.campaignType == CampaignType.Yearly }
                    val monthly =
                        products.firstOrNull { it.first.campaignType == CampaignType.Monthly }

                    // Priority order is lifetime, yearly, monthly. remove drops the first match,
                    // so the next search finds the next non-null entry: (null, Y, M) gives first Y
                    // and second M, while (null, null, M) gives first M and second null.
                    val list = arrayListOf(lifeTime, yearly, monthly)
                    val firstProduct = list.firstOrNull { it != null }
                    list.remove(firstProduct)
                    val secondProduct = list.firstOrNull { it != null }
                    // binding.view is shown only when both cards have a product.
                    binding.view.visibility =
                        if (firstProduct != null && secondProduct != null) View.VISIBLE
                        else View.GONE
                    // The monthly plan's price in micros, taken from the last pricing phase of its
                    // first offer, or null without a monthly product. It is the yearly card's
                    // fallback baseline for a discount.
                    val defVal = monthly?.first?.productDetails?.subscriptionOfferDetails
                        .orEmpty()
                        .firstOrNull()
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.lastOrNull()
                        ?.priceAmountMicros
                    // The higher-priority product goes to the second card with isSecond = true, so
                    // only that card can show a discount; the lower one fills the first card.
                    bindProductCard(
                        secondProduct?.first,
                        secondProduct?.second,
                        binding.llFirstProduct,
                        binding.tvFirstOriginalPrice,
                        binding.tvFirstDailyPrice,
                        binding.tvFirstDiscount,
                        defVal,
                        false
                    )
                    bindProductCard(
                        firstProduct?.first,
                        firstProduct?.second,
                        binding.llSecondProduct,
                        binding.tvSecondOriginalPrice,
                        binding.tvSecondDailyPrice,
                        binding.tvSecondDiscount,
                        defVal,
                        true
                    )
                }

                is PageState.Failed -> {
                    showToast(state.message)
                }
            }
        }.launchIn(lifecycleScope)
        // A bought product's receipt verification: the loading dialog, then the subscription
        // success. Restore's outcome dialogs come from restoreResultFlow below.
        viewModel.restorePurchaseResult.onEach { state ->
            when (val state = state ?: return@onEach) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    subscriptionSuccessDialog.showSafely()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                }
            }
        }.launchIn(lifecycleScope)
        // A Failed state with code -1 opens the nothing-to-restore dialog; a null code or any
        // other code shows the message as a toast.
        viewModel.restoreResultFlow.onEach { state ->
            when (val state = state ?: return@onEach) {
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }

                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    purchaseRestoredDialog.showSafely()
                }

                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    when {
                        state.code == null -> showToast(state.message)
                        state.code == -1 -> {
                            nothingToRestoreDialog.showSafely()
                        }

                        else -> showToast(state.message)
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Fills one card. A null iapProduct hides the card. A product that is not AutoRenew, a null
     * one included, returns early: it keeps the visibility set here but gets no text and no click
     * action. Otherwise the card shows the price, a per-day cost for monthly and yearly plans and
     * an optional percent badge, then binds the click.
     */
    fun bindProductCard(
        iapProduct: IapProduct?,
        originalProduct: IapProduct?,
        viewGroup: LinearLayout,
        originalPrice: TextView,
        dailyPrice: TextView,
        discount: TextView,
        defVal: Long?,
        isSecond: Boolean
    ) {
        val hasOriginalProduct = originalProduct != null
        viewGroup.visibility = if (iapProduct != null) View.VISIBLE else View.GONE
        discount.visibility = if (hasOriginalProduct) View.VISIBLE else View.GONE
        if (iapProduct?.type != ProductType.AutoRenew) return
        val details: ProductDetails? = iapProduct.productDetails
        val originalDetails: ProductDetails? = originalProduct?.productDetails
        // Only the first offer of each product is read, and from it the last pricing phase, the
        // price that applies after any earlier phases of that offer.
        val detailPriceInfo =
            details?.subscriptionOfferDetails.orEmpty().firstOrNull()
        val originalDetailPriceInfo =
            originalDetails?.subscriptionOfferDetails.orEmpty().firstOrNull()
        val iapCampaignType = iapProduct.campaignType
        val iapProductPriceInfo =
            detailPriceInfo?.pricingPhases
                ?.pricingPhaseList.orEmpty()
                .lastOrNull()
        val originalProductPriceInfo: ProductDetails.PricingPhase? =
            originalDetailPriceInfo?.pricingPhases
                ?.pricingPhaseList.orEmpty()
                .lastOrNull()
        // billingPeriod is the Play Billing ISO 8601 period string, for example P1Y, shown above
        // the formatted price.
        originalPrice.text =
            "${iapProductPriceInfo?.billingPeriod}\n${iapProductPriceInfo?.formattedPrice}"
        // A missing price becomes 0, which the discount checks below treat as no price.
        val iapPriceAmountMicros: Long =
            iapProductPriceInfo?.priceAmountMicros ?: 0L
        val originalPriceAmountMicros: Long =
            originalProductPriceInfo?.priceAmountMicros ?: 0L
        val discountAmountMicros = iapPriceAmountMicros - originalPriceAmountMicros
        when (iapCampaignType) {
            CampaignType.Monthly -> {
                // Integer division truncates at each step: 299_000_000 micros becomes 299 units,
                // and 299 / 30 = 9.
                dailyPrice.text =
                    application.getString(R.string.payment_daily_cost, iapPriceAmountMicros / 1_000_000 / 30)
            }

            CampaignType.Yearly -> {
                dailyPrice.text =
                    application.getString(R.string.payment_daily_cost, iapPriceAmountMicros / 1_000_000 / 365)
            }

            else -> {

            }
        }
        // The percent is taken against the card's own price. A card at 100_000_000 and a campaign
        // price of 80_000_000 differ by 20_000_000, and 20_000_000 * 100 / 100_000_000 = 20.
        if (iapPriceAmountMicros != 0L && originalPriceAmountMicros != 0L && discountAmountMicros != 0L) {
            discount.visibility = View.VISIBLE
            val discountValue = discountAmountMicros.times(100).div(iapPriceAmountMicros)
            discount.text = application.getString(R.string.payment_discount_title).format(discountValue)
        } else if (iapPriceAmountMicros != 0L && originalPriceAmountMicros == 0L && iapCampaignType == CampaignType.Yearly && defVal != null) {
            // Không có giá gốc: so giá gói năm với 12 tháng của gói tháng
            discount.visibility = View.VISIBLE
            // With defVal 10_000_000 and a yearly price of 60_000_000, twelve months cost
            // 120_000_000 and the difference is 60_000_000, so the badge reads 60_000_000 * 100 /
            // 120_000_000 = 50.
            val defDiffer = (defVal * 12).minus(iapPriceAmountMicros)
            val defDiscountValue = defDiffer.times(100).div(defVal * 12)
            discount.text = application.getString(R.string.payment_discount_title).format(defDiscountValue)
        }
        // This check runs after both branches, so a card bound with isSecond = false never shows
        // the badge, whatever was set above.
        if (!isSecond) {
            discount.visibility = View.GONE
        }
        // Reached only for AutoRenew products; the campaign product and the card's own product are
        // both handed to ProductClickAction.
        viewGroup.onThrottledClick(ProductClickAction(originalProduct, iapProduct, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // iabServiceUnavailableDialog must already be assigned by onViewCreated here, because a
        // lateinit read would throw otherwise. The dialog is shown when retryEnabled is false.
        if (iapManager.retryEnabled.not()) {
            iabServiceUnavailableDialog.showSafely()
        }
        // Starts the product load whose states the iapProducts collector in onPostCreate renders.
        viewModel.iapProductsFunction()
    }
}
