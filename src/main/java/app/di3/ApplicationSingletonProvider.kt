/*
 * Supplies Koin with one shared BillingCenter built from the scope's Application, keeping it in
 * BillingCenter.instance so later calls return the same object.
 */
package app.di3

import android.app.Application
import app.billing.BillingCenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationSingletonProvider
    : Function2<Scope, ParametersHolder, BillingCenter> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BillingCenter {

        val application = scope.get<Application>()

        // Double-checked creation, locked on the companion object
        return BillingCenter.instance
            ?: synchronized(BillingCenter) {

                // The second read inside the lock stops a thread that waited from replacing an
                // instance another thread just stored.
                BillingCenter.instance
                    ?: BillingCenter(application)
                    .also {
                        BillingCenter.instance = it
                    }
            }
    }
}
