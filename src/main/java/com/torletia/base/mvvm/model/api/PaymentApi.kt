/*
 * Declares the payment endpoints: receipt verification, product listing and coupon use.
 * ApiServices does not create this interface.
 */
package com.torletia.base.mvvm.model.api

import com.torletia.base.mvvm.model.data.payment.GetIapProductsResBody
import com.torletia.base.mvvm.model.data.payment.UseCouponResBody
import com.torletia.base.mvvm.model.data.payment.VerifyReceiptReqBody
import apiresult.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PaymentApi {
    @POST
    suspend fun verifyReceipt(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: VerifyReceiptReqBody
    ): ApiResponse<Unit>

    /**
     * Filters the product list by three plain string query parameters: platform, region and type.
     */
    @GET
    suspend fun getProducts(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("platform") platform: String,
        @Query("region") region: String,
        @Query("type") type: String
    ): ApiResponse<GetIapProductsResBody>

    /**
     * Sends a PATCH with no body, so the URL decides which coupon is used. The outcome comes back
     * as a UseCouponResBody.
     */
    @PATCH
    suspend fun useCoupon(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<UseCouponResBody>
}
