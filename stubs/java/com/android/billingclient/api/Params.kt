// Stands in for Play Billing's request parameter classes (com.android.billingclient:billing).
// The builders check their input as the library does.
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String?) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String?) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String?) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType ?: throw IllegalArgumentException("Product type must be set"))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null
            fun setProductId(productId: String?) = apply { this.productId = productId }
            fun setProductType(productType: String?) = apply { this.productType = productType }
            fun build() = Product(
                productId ?: throw IllegalArgumentException("Product id must be provided."),
                productType ?: throw IllegalArgumentException("Product type must be provided."),
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply {
            require(productList.isNotEmpty()) { "Product list cannot be empty." }
            require(productList.map { it.productType }.containsAll(listOf("inapp", "subs")).not()) {
                "All products should be of the same product type."
            }
            this.productList = productList
        }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** What to buy: one product (with the chosen subscription offer) per entry. */
class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            /**
             * The offer token is never required here, unlike Play Billing, whose build fails for a
             * product that has subscription offers but no offer token.
             */
            fun build() = ProductDetailsParams(
                productDetails ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams."),
                offerToken
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) =
            apply { this.productDetailsParamsList = productDetailsParamsList.toList() }
        fun build(): BillingFlowParams {
            require(productDetailsParamsList.isNotEmpty()) { "Details of the products must be provided." }
            return BillingFlowParams(productDetailsParamsList)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
