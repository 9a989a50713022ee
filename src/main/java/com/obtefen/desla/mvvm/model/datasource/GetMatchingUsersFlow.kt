/*
 * Fetches matching users for a page. When both coordinates are known, it first patches them onto
 * the user's profile. It then requests matches with the same coordinates and passes the response
 * to the data source's success, error or exception handler, which writes to the collector.
 */
package com.obtefen.desla.mvvm.model.datasource

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import com.obtefen.desla.mvvm.model.data.DatingMatchingUsersData
import com.obtefen.desla.mvvm.model.data.DatingPatchMeReqBody
import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState
import util.consumeResponse

class GetMatchingUsersFlow(
    private val longitude:Double?,
    private val latitude:Double?,
    private val dataSource: DatingRemoteDataSource
) {

    suspend operator fun invoke(collector: FlowCollector<PageState<DatingMatchingUsersData>>){
        // Both values must be non-null, so a single known coordinate skips the patch.
        if(longitude != null&& latitude != null){
            // Store the known location on the profile before fetching matches
            val reqBody = DatingPatchMeReqBody(
                DatingPatchMeReqBody.Updater(longitude = longitude, latitude = latitude)
                )
            // The patch result is not checked here, so the match request below runs whatever it
            // returns.
            consumeResponse(
                dataSource.apiManager.datingApi.patchMe(
                    dataSource.constants.patchMeKey(),
                    dataSource.authManager.getAuthHeaders(null),
                    reqBody
                )
            )
        }

        // The nullable coordinates are passed as they are, so this request is made even without a
        // location.
        val response = dataSource.apiManager.datingApi.getMatchingUsers(
            dataSource.constants.matchingUsersKey(),
            dataSource.authManager.getAuthHeaders(null),
            longitude,
            latitude
        )

        // These are three separate checks, so a response of none of these types sends nothing to
        // the collector.
        if(response is ApiResponse.ApiResultSuccess<*>)
            dataSource.callOnSuccess(collector,response)

        if(response is ErrorCode){
            dataSource.callOnError(collector,response)
        }

        if(response is ErrorMessage){
            dataSource.callOnException(collector,response)
        }
    }
}
