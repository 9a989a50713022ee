/*
 * Lets a Retrofit service method declare an ApiResponse-wrapped call while the converter still
 * decodes the plain body.
 */
package app.net.calladapter

import apiresult.ApiResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapts Call<T> into Call<ApiResponse<T>>; resultBodyType is the T the converter decodes.
 */
class ResultCallAdapter<T : Any>(private val resultBodyType: Type) : CallAdapter<T, Call<ApiResponse<T>>> {

    /**
     * Retrofit passes this type to the converter, so it must be the unwrapped T, not
     * ApiResponse<T>.
     */
    override fun responseType(): Type = resultBodyType

    override fun adapt(call: Call<T>): Call<ApiResponse<T>> = ResultCall(call)
}
