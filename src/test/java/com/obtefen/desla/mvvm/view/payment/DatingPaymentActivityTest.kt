/*
 * Runs the dating payment screen under Robolectric against a billing client whose products and
 * purchases the test sets up, and a test server that records the receipts it is sent. start()
 * signs in a dating user and offers a monthly and a yearly subscription; buy() then places a
 * purchase for the screen to receive, and PaymentRoutes shows which receipts the app sent for
 * verification. The tests check the prices shown, that an unpaid tap or an empty restore leaves
 * the user a non-member, and that a bought product ends in the success dialog with membership set
 * both locally and on the server.
 */
package com.obtefen.desla.mvvm.view.payment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.obtefen.desla.DatingKit
import com.obtefen.desla.click
import com.obtefen.desla.idle
import com.obtefen.desla.shownDialog
import com.obtefen.police.R
import com.obtefen.police.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.PaymentRoutes

@RunWith(RobolectricTestRunner::class)
class DatingPaymentActivityTest {
    private lateinit var kit: DatingKit

    @Before
    fun start() {
        kit = DatingKit()
        kit.signedIn()
        // the store sells the server's two subscriptions (DeslaConstants' stand-in ids)
        BillingClient.addProduct(subscription("d3005", "NT$300", 300_000_000, "P1M"))
        // Prices are in micros, millionths of the currency unit, so 300_000_000 is 300 and
        // 2_400_000_000 is 2,400; P1M and P1Y are ISO 8601 periods of a month and a year.
        BillingClient.addProduct(subscription("d3003", "NT$2,400", 2_400_000_000, "P1Y"))
    }

    @After
    fun stop() = kit.stop()

    /**
     * Builds a subscription with one offer holding one pricing phase in TWD, so each product has a
     * single price and period.
     */
    private fun subscription(id: String, price: String, micros: Long, period: String) = ProductDetails(id, "subs",
        subscriptionOfferDetails = listOf(ProductDetails.SubscriptionOfferDetails("offer-$id",
            ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price, micros, "TWD", period))))))

    /**
     * The purchase JSON carries the product id and token and is not yet acknowledged; the
     * signature is built from the token.
     */
    private fun buy(productId: String, token: String) =
        BillingClient.addPurchase(Purchase("""{"productId":"$productId","purchaseToken":"$token","acknowledged":false}""", "signature-$token"))

    /** As the main screen's pro button (DatingNavigation.openPayment) starts it. */
    private fun open() = Robolectric.buildActivity(DatingPaymentActivity::class.java,
        Intent(kit.app.app, DatingPaymentActivity::class.java)).setup().get().also { idle() }

    private fun DatingPaymentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun productsShowAnUnpaidTapStaysANonMemberRestoreFindsNothingAndABoughtOneIsVerified() {
        val screen = open()
        assertTrue(idleUntil { screen.findViewById<View>(R.id.clProductArea).visibility == View.VISIBLE })
        // yearly on the second card with its discount against twelve months, monthly on the first
        assertEquals("P1Y\nNT$2,400", screen.text(R.id.tvSecondOriginalPrice))
        // The expected figures: 2,400 over 365 days is about 6.6 a day, shown as 6; 300 over 30
        // days is 10 a day; twelve months at 300 would be 3,600, so 2,400 is 33% less.
        assertEquals(screen.getString(R.string.payment_daily_cost, 6L), screen.text(R.id.tvSecondDailyPrice))
        assertEquals(screen.getString(R.string.payment_discount_title).format(33L), screen.text(R.id.tvSecondDiscount))
        assertEquals(screen.getString(R.string.payment_daily_cost, 10L), screen.text(R.id.tvFirstDailyPrice))

        // the store's purchase screen opens; this user does not pay
        click(screen.window.decorView, R.id.llFirstProduct)
        // Nothing is added to the billing client after the tap, so no purchase arrives, no receipt
        // is sent and the user stays a non-member.
        idle(1000)
        assertFalse(kit.repository.hasActiveMembership)
        val server = PaymentRoutes.of(kit.app.server)
        assertTrue(server.receipts.isEmpty())

        // restore: nothing bought, and the screen says so
        click(screen.window.decorView, R.id.tvRestorePurchases)
        // runCatching turns any failure to find the dialog or its title into null, so the wait
        // keeps polling until the title matches.
        assertTrue(idleUntil { runCatching { shownDialog(screen.supportFragmentManager).findViewById<TextView>(R.id.tvTitle).text.toString() }.getOrNull() == screen.getString(R.string.nothing_to_restore_title) })
        click(shownDialog(screen.supportFragmentManager), R.id.tvPositive)
        assertFalse(kit.repository.hasActiveMembership)

        // a test's own purchase: its receipt is verified by the server, and the user is a member
        server.storeSold("token-1", "d3005")
        buy("d3005", "token-1")
        assertTrue(idleUntil { server.receipts.isNotEmpty() })
        assertEquals("token-1", server.receipts.single()["receipt"])
        assertTrue(idleUntil { runCatching { shownDialog(screen.supportFragmentManager).findViewById<TextView>(R.id.tvTitle).text.toString() }.getOrNull() == screen.getString(R.string.payment_subscription_success) })
        assertTrue(kit.repository.hasActiveMembership)
        // Membership must hold in the local repository and on d1's server record alike.
        assertEquals(true, kit.app.server.datingUserById("d1")["is_vip"])
    }

    @Test
    fun aLifetimePurchaseEndsItsVerifyAndRestoreFlows() {
        val screen = open()
        // d3006 is neither offered in start() nor registered with storeSold, yet the purchase
        // still ends in the success dialog and membership.
        buy("d3006", "token-life")
        assertTrue(idleUntil { runCatching { shownDialog(screen.supportFragmentManager).findViewById<TextView>(R.id.tvTitle).text.toString() }.getOrNull() == screen.getString(R.string.payment_subscription_success) })
        assertTrue(kit.repository.hasActiveMembership)
        click(shownDialog(screen.supportFragmentManager), R.id.tvPositive)
        // on another visit, restore finds it and says so
        val again = open()
        click(again.window.decorView, R.id.tvRestorePurchases)
        assertTrue(idleUntil { runCatching { shownDialog(again.supportFragmentManager).findViewById<TextView>(R.id.tvTitle).text.toString() }.getOrNull() == again.getString(R.string.purchases_restored_title) })
    }
}
