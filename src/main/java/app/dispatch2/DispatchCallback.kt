/*
 * Routes a finished task to one of three handlers chosen by the numeric type. Type 0 passes target
 * as an Intent to IntentHandler, and type 1 hands both target and the task to
 * RemoteConfigRepository. Any other value treats target as a UserSession and, after a successful
 * task, sets its media talk flag from remote config and notifies its listener.
 */
package app.dispatch2

import com.obtefen.police.mvvm.model.data.realm.gender
import android.content.Intent
import app.di6.UserSession
import app.model.Gender
import com.obtefen.police.mvvm.model.remoteconfig.RemoteConfigRepository
import tasks.TaskCompleteListener
import tasks.TaskResult

/**
 * Completion listener whose work is chosen by [type]; [target] is the object it acts on.
 */
class DispatchCallback(val type: Int, val target: Any?) : TaskCompleteListener {

    override fun onComplete(task: TaskResult) {
        when (type) {
            // target must be the class that the type expects; a mismatch, or a null target, makes
            // the cast throw.
            0 -> IntentHandler.handle(target as Intent)
            1 -> RemoteConfigRepository.onTaskComplete(target as RemoteConfigRepository, task)
            else -> {
                val session = target as UserSession
                if (task.isSuccessful()) {
                    val remoteConfig = session.remoteConfig
                    try {
                        var isMediaTalkOn = remoteConfig.getBoolean("media_talk_female_on")
                        val maleOn = remoteConfig.getBoolean("media_talk_male_on")
                        // The female flag is kept only for a Female user; any other gender, or a
                        // missing user detail, uses the male flag.
                        if (session.realUserDetail?.gender != Gender.Female) {
                            isMediaTalkOn = maleOn
                        }
                        session.isMediaTalkOn = isMediaTalkOn
                        session.onMediaTalkChanged?.invoke(isMediaTalkOn)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
