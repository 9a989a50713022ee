/*
 * Sends a report about a target and turns the reply into page states. The body is built from the
 * target's type and id plus the reason's value and posted through the common API with auth
 * headers. The outcome then goes to the data source's report-success, error or exception handler.
 */
package com.obtefen.desla.mvvm.model.datasource

import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import com.torletia.base.mvvm.model.data.report.ReportReqBody
import kotlinx.coroutines.flow.FlowCollector
import app.model.TargetRef
import app.model.ValueHolder
import app.pages.PageState

class ReportCoroutine(
    private val type:TargetRef,
    private val reason: ValueHolder,
    private val dataSource: DatingRemoteDataSource
) {

    suspend operator fun invoke(collector: FlowCollector<PageState<Unit>>){
        // The argument order is type, then reason, then id.
        val body = ReportReqBody(
            type.type,
            reason.value,
            type.id,
        )
        val response = dataSource.apiManager.commonApi.report(
            dataSource.constants.reportKey(),
            dataSource.authManager.getAuthHeaders(null),
            body
        )

        when (response) {
            is ApiResponse.ApiResultSuccess<*> -> dataSource.onReportSuccess(collector)
            is ErrorCode -> dataSource.callOnError(collector,response)
            is ErrorMessage -> dataSource.callOnException(collector,response)
        }
    }
}
