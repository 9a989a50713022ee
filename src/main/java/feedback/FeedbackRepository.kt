/*
 * Passes report and file upload requests unchanged to CommonRemoteDataSource. Each returns that
 * source's Flow of PageState, which the caller collects for loading, result or failure.
 */
package feedback

import android.net.Uri
import app.model.TargetRef
import app.model.ValueHolder
import app.pages.PageState
import app.repository.BaseRepository
import app.upload.UploadFileResBody
import com.obtefen.police.mvvm.model.datasource.common.CommonRemoteDataSource
import kotlinx.coroutines.flow.Flow

class FeedbackRepository(
    private val remote: CommonRemoteDataSource
) : BaseRepository() {

    fun report(type: TargetRef, reason: ValueHolder): Flow<PageState<Unit>> =
        remote.report(type, reason)

    fun uploadFile(uri: Uri): Flow<PageState<UploadFileResBody>> = remote.uploadFile(uri)
}
