/*
 * Uploads the content behind a Uri as a multipart form and reports the outcome into a PageState
 * flow collector. The Uri is first copied to a file in the app's external Documents directory, and
 * that file is then sent as the request body under a name built from a random UUID. The response
 * is checked against three result kinds, and each kind is routed to its own callback.
 */
package com.obtefen.desla.mvvm.model.datasource

import android.content.Context
import android.net.Uri
import android.os.Environment
import app.core.extension.copyUriToFile
import app.core.extension.getFileExtension
import app.core.extension.sdkVersion
import app.pages.PageState
import app.upload.UploadFileResBody
import util.StringUtils
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID

internal suspend fun DatingRemoteDataSource.UploadFileFlow(
    context: Context,
    uri: Uri,
    flow: FlowCollector<PageState<UploadFileResBody>>
) {
    val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    val extension = context.getFileExtension(uri)
    // The local name is the current time in milliseconds plus the extension, so 1234 with
    // extension png gives 1234.png.
    val file: File = File(directory, "${System.currentTimeMillis()}.$extension")

    // The copy has to finish before asRequestBody below, which reads the file's bytes only when
    // the request is written.
    context.copyUriToFile(uri, file)

    // Read but not used further
    val sdk = sdkVersion

    val randomUUID: String = UUID.randomUUID().toString()

    val fileName = StringUtils.buildFileName(randomUUID, file.name)

    val mediaType = "multipart/form-data".toMediaType()

    val requestFile = file.asRequestBody(mediaType)

    val serviceResponse = apiManager.commonApi.uploadImage(
        constants.errorText,
        MultipartBody.Part.createFormData("file", fileName, requestFile),
        MultipartBody.Part.createFormData("name", fileName)
    )

    // On success the callback gets fileName, the UUID-based name sent to the server, and not the
    // local file's name.
    if (serviceResponse is ApiResponse.ApiResultSuccess<*>) {
        callOnSuccess(
            flow,
            UploadFileResBody(
                fileName
            )
        )
    }

    // The three checks are separate ifs, so a response that matches none of them leaves the flow
    // without any emission.
    if (serviceResponse is ErrorCode) {
        callOnError(flow, serviceResponse)
    }

    if (serviceResponse is ErrorMessage) {
        callOnException(flow, serviceResponse)
    }
}
