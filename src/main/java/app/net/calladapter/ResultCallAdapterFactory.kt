/*
 * Supplies Retrofit with a ResultCallAdapter for service methods declared to return
 * Call<ApiResponse<X>>, passing X as the body type. For any other return type it returns null, so
 * Retrofit tries its other factories.
 */
package app.net.calladapter

import apiresult.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null

        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != ApiResponse::class.java) return null

        val resultBodyType = getParameterUpperBound(0, callType as ParameterizedType)
        return ResultCallAdapter<Any>(resultBodyType)
    }
}
