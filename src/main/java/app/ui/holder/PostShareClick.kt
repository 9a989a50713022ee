/*
 * An extension on PostActionListener that does not use the listener: it builds the post's link,
 * opens the chooser, then sends the share request.
 */
package app.ui.holder

import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.post.PostRepositoryImpl
import app.feed2.PostActionListener
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.data.post.PostInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** The share button: offers the post's link to other apps through the system chooser; the server counts the share. */
fun PostActionListener.onShareClick(post: PostInfo) {
    // Constants and the repository come from the global Koin container, because a top-level
    // function has no injected fields.
    val url = GlobalContext.get().get<Constants>().postDetailUrl(post.postId)
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    // FLAG_ACTIVITY_NEW_TASK is required because the chooser starts from the application context
    // rather than an activity.
    TorletiaApplication.application.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    val repository = GlobalContext.get().get<PostRepositoryImpl>()
    // The process lifecycle scope lets the request outlive the screen; collect() with no action
    // only runs the flow to completion.
    ProcessLifecycleOwner.get().lifecycleScope.launch { repository.sharePost(post.postId).collect() }
}
