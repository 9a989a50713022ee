/*
 * Returns the base Moshi configuration that the app's JSON setups start from.
 */
package app.net.interceptor

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torletia.core.module.network.adapter.GenderAdapter
import com.torletia.core.module.network.adapter.ReviewStatusAdapter
import com.torletia.core.module.network.adapter.payment.CouponTypeAdapter
import com.torletia.core.module.network.adapter.payment.IapCampaignTypeAdapter
import com.torletia.core.module.network.adapter.payment.IapProductTypeAdapter
import com.torletia.core.module.network.adapter.payment.UseCouponResultAdapter

/**
 * The Moshi builder every converter starts from: the shared value adapters of the core module
 * (gender, review status, payment types), and last the Kotlin reflection factory for the data
 * classes, so adapters added later by callers are tried before it.
 */
object AdapterBuilderFactory {

    /**
     * A new builder on every call, so adapters one caller adds never reach another caller's
     * builder; build() is left to the caller. Moshi tries the add() entries in the order given,
     * and all of them before anything registered with addLast.
     */
    fun create(): Moshi.Builder = Moshi.Builder()
        .add(GenderAdapter())
        .add(ReviewStatusAdapter())
        .add(CouponTypeAdapter())
        .add(IapCampaignTypeAdapter())
        .add(IapProductTypeAdapter())
        .add(UseCouponResultAdapter())
        .addLast(KotlinJsonAdapterFactory())
}
