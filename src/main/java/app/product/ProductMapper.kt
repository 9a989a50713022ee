/*
 * Maps an IapProduct to the billing ProductInfo key.
 */
package app.product

import app.billing.ProductInfo
import com.torletia.base.mvvm.model.data.payment.IapProduct

fun IapProduct.toProductInfo(): ProductInfo = ProductInfo(productId, getBillingClientProductType())
