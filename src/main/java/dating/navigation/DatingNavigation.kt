/*
 * Starts the app's screens from any Context through one guarded launcher, startActivitySafely,
 * which every other function here reaches directly or through a forwarding alias. Each open
 * function builds an explicit Intent for one screen, attaches at most one extra under a fixed
 * string key, and picks an enter and exit animation pair. The short aliases only forward to those
 * open functions or to the launcher, with unchanged arguments.
 */
package dating.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.obtefen.desla.mvvm.model.data.DatingUserProfile
import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity
import com.obtefen.desla.mvvm.view.main.DatingMainActivity
import com.obtefen.desla.mvvm.view.payment.DatingPaymentActivity
import com.obtefen.desla.mvvm.view.profile.EditMyDatingInfoActivity
import com.obtefen.desla.mvvm.view.profile.EditMyDatingProfileActivity
import com.obtefen.desla.mvvm.view.user.DatingUserProfileActivity
import com.obtefen.police.R
import dating2.DatingInfoSection
import app.core.extension.simpleClassName
import androidx.appcompat.app.AppCompatActivity as BaseActivity

class DatingNavigation {

    /**
     * A named companion, so callers use DatingNavigation.openMain(...) and the others without
     * creating an instance.
     */
    companion object DatingNavigator {

        /**
         * If the first start throws, it retries once with FLAG_ACTIVITY_NEW_TASK, which a
         * non-Activity Context needs. Any exception from that retry or from the transition
         * override is logged and reported through onFailure rather than thrown.
         */
        fun startActivitySafely(
            context: Context,
            intent: Intent,
            enterAnim: Int? = null,
            exitAnim: Int? = null,
            onFailure: (() -> Unit)? = null,
        ) {
            try {
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // The flag is added to the caller's Intent object itself, so it stays set if
                    // that Intent is reused.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                // The transition runs only when both ids are given and the context is an Activity;
                // otherwise it is skipped without error.
                if (enterAnim != null && exitAnim != null) {
                    (context as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
                }
            } catch (e: Exception) {
                Log.d(simpleClassName(), "e: $e")
                onFailure?.invoke()
            }
        }

        // The same navigation under the names other screens call it by.
        fun startActivity(context: Context, intent: Intent, enterAnim: Int? = null, exitAnim: Int? = null) =
            startActivitySafely(context, intent, enterAnim, exitAnim)

        fun startActivityWithAnimation(context: Context, intent: Intent, enterAnim: Int? = null, exitAnim: Int? = null) =
            startActivitySafely(context, intent, enterAnim, exitAnim)

        fun startWithAnimation(context: Context, intent: Intent, enterAnim: Int? = null, exitAnim: Int? = null) =
            startActivitySafely(context, intent, enterAnim, exitAnim)

        fun openActivity(context: Context, intent: Intent, enterAnim: Int? = null, exitAnim: Int? = null) =
            startActivitySafely(context, intent, enterAnim, exitAnim)

        /**
         * This is the only alias that passes onFailure through; the others leave it null, so their
         * failures are only logged.
         */
        fun openActivitySafely(
            context: Context, intent: Intent, enterAnim: Int? = null, exitAnim: Int? = null, onFailure: (() -> Unit)? = null
        ) = startActivitySafely(context, intent, enterAnim, exitAnim, onFailure)

        fun navigateToMain(context: Context) = openMain(context)

        fun openMainScreen(context: Context) = openMain(context)

        fun navigateBack(activity: Context) = openMain(activity)

        fun gotoDatingChatroom(context: Context, chatId: String) = openChatroom(context, chatId)

        fun gotoDatingChatroomWithDatingUserProfile(context: Context, profile: DatingUserProfile) =
            openUserProfile(context, profile)

        fun openMain(context: Context) {
            startActivitySafely(
                context,
                Intent(context, DatingMainActivity::class.java),
                R.anim.anim_bottom_slide_in, R.anim.anim_bottom_slide_out
            )
        }


        fun openChatroom(context: Context, chatId: String) {
            val intent = Intent(context, DatingChatroomActivity::class.java)
            // The extra key is a literal string; the chatroom screen receives the id only under
            // this exact key.
            intent.putExtra("intent_dating_chat_id", chatId)
            startActivitySafely(
                context,
                intent,
                R.anim.anim_right_slide_in, R.anim.anim_nothing
            )
        }

        /**
         * Takes an AppCompatActivity, so the slide transition is always applied.
         */
        fun openEditInfo(
            context: BaseActivity,
            section: DatingInfoSection
        ) {
            val intent = Intent(context, EditMyDatingInfoActivity::class.java)
            intent.putExtra("intent_section", section)
            startActivitySafely(
                context,
                intent,
                R.anim.anim_bottom_slide_in, R.anim.anim_bottom_slide_out
            )
        }

        fun openEditProfile(
            context: BaseActivity,
            section: EditMyDatingProfileActivity.Section
        ) {
            val intent = Intent(context, EditMyDatingProfileActivity::class.java)
            // Uses the same "intent_section" key as openEditInfo but carries a different section
            // type.
            intent.putExtra("intent_section", section)
            startActivitySafely(
                context,
                intent,
                R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
            )
        }

        fun openPayment(context: Context) {
            startActivitySafely(
                context,
                Intent(context, DatingPaymentActivity::class.java),
                R.anim.anim_right_slide_in, R.anim.anim_nothing
            )
        }

        fun openUserProfile(context: Context, datingUserProfile: DatingUserProfile) {
            val intent = Intent(context, DatingUserProfileActivity::class.java)
            // The whole profile object travels as the extra, so it must fit one of the
            // Intent.putExtra overloads.
            intent.putExtra("intent_dating_user_profile", datingUserProfile)
            startActivitySafely(
                context,
                intent,
                R.anim.anim_bottom_slide_in, R.anim.anim_bottom_slide_out
            )
        }
    }
}
