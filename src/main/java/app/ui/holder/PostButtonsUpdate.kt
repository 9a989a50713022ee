package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.realm.PostExtraInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PostButtonsUpdate(
    private val viewHolder: PostInfoViewHolder,
    private val post: PostInfo
) {
    operator fun invoke(scope: CoroutineScope) {
        val postId = post.postId
        val viewModel = viewHolder.viewModel
        // The extra-info flow is cached per post id
        val flow = if (viewModel.requestMap.containsKey(postId)) {
            viewModel.requestMap.get(postId) as Flow<PostExtraInfo?>
        } else {
            val flow = (viewModel.repository.getPostExtraInfo(
                postId
            ))

            // Stored before collecting, so later binds for the same post reuse this flow instead
            // of requesting it again.
            viewModel.requestMap.put(
                postId,
                flow
            )
            flow
        }
        // Each call replaces this holder's previous collector; the new one runs until that scope is cancelled.
        viewHolder.buttonsJob?.cancel()
        viewHolder.buttonsJob = flow.onEach {
            PostExtraInfoUpdate(viewHolder, it).update()
        }.launchIn(scope)
    }
}
