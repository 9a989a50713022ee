/*
 * Wraps two remote calls, a content report and a file upload, as cold flows of page states. Each
 * flow emits loading on start, runs its request on the IO dispatcher, and then maps the response
 * type to a result, a done signal, or the base class's error or exception callback. The upload
 * first copies the picked URI into app storage so it can be sent as a multipart file.
 */
package com.obtefen.police.mvvm.model.datasource.common

import android.net.Uri
import android.os.Environment
import app.core.extension.copyUriToFile
import app.core.extension.getFileExtension
import app.core.extension.sdkVersion
import app.model.TargetRef
import app.model.ValueHolder
import app.pages.PageState
import app.upload.UploadFileResBody
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import com.torletia.base.mvvm.model.data.report.ReportReqBody
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.inject
import java.io.File
import java.util.UUID
import auth.AuthHeaderProvider
import datasource.BaseDataSource

class CommonRemoteDataSource : BaseDataSource() {

    private val apiManager by inject<ApiServices>()
    private val authManager by inject<AuthHeaderProvider>()
    private val constants by inject<Constants>()

    fun report(type: TargetRef, reason: ValueHolder): Flow<PageState<Unit>> {
        // onStart emits loading before the block runs, and flowOn moves both the block and that
        // loading emission onto the IO dispatcher.
        return flow {
            val body = ReportReqBody(type.type, reason.value, type.id)
            val c = apiManager.commonApi.report(
                constants.searchUrl,
                authManager.getAuthHeaders(null),
                body
            )
            // The three checks are independent, so a response matching none of these types leaves
            // collectors with only the loading state.
            if (c is ApiResponse.ApiResultSuccess) emitDone()
            if (c is ErrorCode) callOnError(c)
            if (c is ErrorMessage) callOnException(c)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun uploadFile(
        uri: Uri
    ): Flow<PageState<UploadFileResBody>> {
        return flow {
            val application = TorletiaApplication.application
            val directory =
                application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val extension =
                application.getFileExtension(
                    uri
                )
            // The local copy is named by the current time plus the URI's extension, so 123 and pdf
            // give 123.pdf.
            val file = File(directory, System.currentTimeMillis().toString() + "." + extension)
            application.copyUriToFile(
                uri,
                file
            )
            // The uploaded name prefixes the SDK version and a random UUID to the local name, e.g.
            // 33_<uuid>_123.pdf, so repeated uploads of one file get distinct names.
            val name = "${sdkVersion}_" + UUID.randomUUID().toString() + "_${file.name}"
            val fileReqBody = file.asRequestBody("multipart/form-data".toMediaType())
            val c = apiManager.commonApi.uploadImage(
                constants.privacyUrl,
                MultipartBody.Part.createFormData(name = "file", name, fileReqBody),
                MultipartBody.Part.createFormData("name", name)
            )
            // Success reports the name this client generated, not anything read from the response.
            if (c is ApiResponse.ApiResultSuccess) emitValue(UploadFileResBody(name))
            if (c is ErrorCode) callOnError(c)
            if (c is ErrorMessage) callOnException(c)
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }
}
