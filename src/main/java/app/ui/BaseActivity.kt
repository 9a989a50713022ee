/*
 * Base activity that turns the parent's load and chat callbacks into no-ops, seals resume, and
 * finishes on back press, publishing an event when it is the task's root.
 */
package app.ui

import app.core.extension.finishSlideRight
import app.event.GeneralEvent
import app.host.ActivityHolder
import app.event.GeneralFlowBus
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : app.callback2.BaseActivity<VB>() {

    /**
     * Lazy, so the holder is only built when a subclass first reads its value.
     */
    val presenter = lazy {
        ActivityHolder(this)
    }


    override fun onLoaded() {}

    override fun onChatStarted(chatId: String, userName: String) {}

    override fun onChatEnded(chatId: String, userName: String) {}

    final override fun onResumed() {}

    override fun isBackPressEnabled(): Boolean {
        // The last activity of the task is being closed
        if (isTaskRoot) {
            // Published before finishing, while the activity is still alive.
            GeneralFlowBus.publish(GeneralEvent.ROOT_ACTIVITY_CLOSED)
        }
        finishSlideRight()
        return true
    }

}
