/*
 * A single shared Navigator builds an explicit intent for each screen, passes arguments as
 * string-keyed extras, and sends every launch through startActivitySafely with an enter and exit
 * animation pair. startActivitySafely first tries a plain start and, if that throws, retries once
 * with FLAG_ACTIVITY_NEW_TASK. It applies the transition only after a successful start and only
 * when the context is an Activity. register installs a logger that writes each activity's creation
 * and destruction to the debug log. openUserProfile reads the current session from Koin's global
 * container, so Koin must already be started when it is called.
 */
package app.ui.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.auth.CareerInfoViewModel
import app.core.extension.simpleClassName
import app.di6.UserSession
import app.feed.FeedFilter as OnCompanyReviewListener
import app.feed.ThreadCategory
import app.ui.BaseActivity
import com.obtefen.police.R
import com.torletia.base.mvvm.view.chrome.ChromeCustomTabActivity
import com.obtefen.police.mvvm.model.data.notification.DataPayload
import com.obtefen.police.mvvm.view.chat.ChatroomActivity
import com.obtefen.police.mvvm.view.comment.CommentActivity
import com.obtefen.police.mvvm.view.landing.LandingActivity
import com.obtefen.police.mvvm.view.main.EditMyProfileActivity
import com.obtefen.police.mvvm.view.main.MainActivity
import com.obtefen.police.mvvm.view.main.MyProfileActivity
import com.obtefen.police.mvvm.view.main.UserProfileActivity
import com.obtefen.police.mvvm.view.post.CreatePostActivity
import com.obtefen.police.mvvm.view.post.PostDetailActivity
import com.obtefen.police.mvvm.view.post.PostsPagingActivity
import com.obtefen.police.mvvm.view.post.ShareImagePreviewActivity
import com.obtefen.police.mvvm.view.search.SearchPostsActivity
import com.obtefen.police.mvvm.view.search.SearchResultActivity
import com.obtefen.police.mvvm.view.settings.CareerInfoActivity
import org.koin.core.context.GlobalContext

object Navigation {
  /**
   * Created once, when Navigation is first used, and shared by every caller.
   */
  val navigator = Navigator()

  class Navigator {

    /**
     * Registers the navigator's activity lifecycle callbacks on the application, so every screen's
     * creation and destruction is logged under its class name.
     */
    fun register(application: Application) {
      application.registerActivityLifecycleCallbacks(LifecycleLogger)
    }

    // Only the created and destroyed callbacks log anything; all the others are left empty on
    // purpose.
    private object LifecycleLogger : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {
        Log.d(simpleClassName(), "created: " + activity.simpleClassName())
      }
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {}
      override fun onActivityPaused(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {
        Log.d(simpleClassName(), "destroyed: " + activity.simpleClassName())
      }
    }

    // Because section is stored with putExtra, UpdateState has to be a type that Intent extras
    // accept, such as Serializable or Parcelable.
    fun openCareerInfo(context: BaseActivity<*>, section: CareerInfoViewModel.UpdateState, filterStudentAndOtherFacilities: Boolean) {
      startActivitySafely(
          context = context, Intent(context, CareerInfoActivity::class.java).apply {
        putExtra("intent_section", section)
        putExtra("intent_filter_student_and_other_facilities", filterStudentAndOtherFacilities)
      }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
       )

    }

    // Uses anim_nothing as the exit animation where other screens slide out.
    fun openChatroom(context: Context, chatId: String) {
      startActivitySafely(context, Intent(context, ChatroomActivity::class.java).apply {
        putExtra("intent_chat_id", chatId)
      }, R.anim.anim_right_slide_in, R.anim.anim_nothing)
    }

    // The keys "intent_category" and "intent_post_id" are also used by openCreatePost and
    // openPostDetail, so the receiving screens must read exactly these strings.
    fun openComments(context: Context, category: String, postId: String, isAnonymousPost: Boolean) {
      startActivitySafely(context = context, Intent(context, CommentActivity::class.java).apply {
        putExtra("intent_category", category)
        putExtra("intent_post_id", postId)
        putExtra("intent_is_anonymous_post", isAnonymousPost)
      }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out)
    }

    // Uses the same "intent_category" key as openComments, but this one stores a ThreadCategory,
    // not a String.
    fun openCreatePost(context: BaseActivity<*>, category: ThreadCategory) {
      startActivitySafely(
          context = context, Intent(context, CreatePostActivity::class.java).apply {
        putExtra("intent_category", category)
      }, R.anim.anim_bottom_slide_in, R.anim.anim_nothing
      )
    }

    fun openEditProfile(context: BaseActivity<*>) {
      startActivitySafely(
          context, Intent(context, EditMyProfileActivity::class.java), R.anim.anim_bottom_slide_in, R.anim.anim_bottom_slide_out
      )
    }

    // With a null payload every extra is stored as null. Because the flags already include
    // NEW_TASK, the first start works even from an Application context, and the flags clear the
    // old task so LandingActivity is left alone in it. An Application is not an Activity, so the
    // fade transition is skipped.
    fun openLanding(application: Application, payload: DataPayload?) {
      val intent = Intent(application, LandingActivity::class.java).apply {
        putExtra("event", payload?.event)
        putExtra("imageUrl", payload?.imageUrl)
        putExtra("post_id", payload?.postId)
        putExtra("chat_id", payload?.chatId)
        putExtra("user_id", payload?.userId)
        putExtra("name", payload?.name)
        putExtra("desla_chat_id", payload?.deslaChatId)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      }
      startActivitySafely(
          application, intent, android.R.anim.fade_in, android.R.anim.fade_out
      )

    }

    fun openMain(context: Context) {
      startActivitySafely(context = context, Intent(context, MainActivity::class.java).apply {
        // Assigning flags replaces any earlier ones before SINGLE_TOP is added, so an existing
        // MainActivity is reused and the activities above it are finished.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      }, android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun openMyProfile(context: MainActivity) {
      startActivitySafely(
          context, Intent(context, MyProfileActivity::class.java), R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
      )
    }

    fun openPostDetail(context: Context, postId: String, goComment: Boolean) {
      startActivitySafely(
          context, Intent(context, PostDetailActivity::class.java).apply {
        putExtra("intent_post_id", postId)
        putExtra("intent_go_comment", goComment)
      }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
      )
    }


    // postType may be null, in which case the extra is stored as null.
    fun openPostsPaging(context: Context, postType: OnCompanyReviewListener?, hasPaging: Boolean) {
      startActivitySafely(
          context = context, Intent(context, PostsPagingActivity::class.java).apply {
        putExtra("intent_post_type", postType)
        putExtra("intent_has_paging", hasPaging)
      }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out
      )
    }

    fun openSearchResult(context: SearchPostsActivity, keyword: String) {

      startActivitySafely(
          context = context, Intent(context, SearchResultActivity::class.java).apply {
        putExtra("keyword", keyword)
      }, R.anim.anim_right_slide_in, R.anim.anim_nothing
      )

    }

    fun openImagePreview(context: Context, uri: Uri?) {
      startActivitySafely(
          context = context, Intent(context, ShareImagePreviewActivity::class.java).apply {
        putExtra("intent_uri", uri)
      }, android.R.anim.fade_in, android.R.anim.fade_out
      )


    }

    /**
     * Opens the link in the in-app custom tab screen, which reads it from "intent_url".
     */
    fun openLink(context: Context, uri: Uri) {
      openLink(context, uri.toString())
    }

    // Both openLink overloads end up here, because the Uri version passes uri.toString().
    fun openLink(context: Context, url: String) {
      startActivitySafely(context, Intent(context, ChromeCustomTabActivity::class.java).apply {
        putExtra("intent_url", url)
      }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out)
    }

    // If isMyself is true or userId matches the session's real user, the view shakes and nothing
    // opens. If realUserDetail is null the comparison is false, so the profile opens unless
    // isMyself is set. If view is null and the user is the same, nothing happens at all.
    fun openUserProfile(context: Context, userId: String, isMyself: Boolean, view: ImageView?) {

      // GlobalContext.get() throws IllegalStateException if Koin has not been started.
      with(GlobalContext.get()) {
        val userSession = get<UserSession>()
        if (isMyself || userSession.realUserDetail?.userId == userId) {
          view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_shake))
        } else {
          startActivitySafely(
              context, Intent(context, UserProfileActivity::class.java).apply {
            putExtra("intent_user_id", userId)
          }, R.anim.anim_right_slide_in, R.anim.anim_right_slide_out)
        }
      }
    }


    // 실행에 실패하면 FLAG_ACTIVITY_NEW_TASK 를 붙여 다시 시도하고, 실행된 뒤에는 전환 애니메이션을 적용합니다.
    fun startActivitySafely(
      context: Context,
      intent: Intent,
      enterAnim: Int? = null,
      exitAnim: Int? = null,
      onFailure: (() -> Unit)? = null
    ) {

      // The transition needs both animation ids to be non-null and the context to be an Activity;
      // any other context skips it without an error. An exception here is logged and passed to
      // onFailure even though the activity has already started.
      fun overridePendingTransitionSafely(enterAnim: Int? = null, exitAnim: Int? = null) {
        try {
          if (enterAnim != null && exitAnim != null) {
            (context as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
          }
        } catch (e: Exception) {
          Log.d(simpleClassName(), "e: " + e)
          onFailure?.invoke()
        }
      }
      // Adds NEW_TASK to the caller's own Intent object, so the flag stays on that intent
      // afterwards. If this retry also throws, onFailure runs and the early return skips the
      // transition.
      fun startActivityWithNewTaskAndOverrideTransition(context: Context, intent: Intent, enterAnim: Int?, exitAnim: Int?) {
        try {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          context.startActivity(intent)
        } catch (e: Exception) {
          Log.d(simpleClassName(), "e: " + e)
          onFailure?.invoke()
          return
        }
        overridePendingTransitionSafely(enterAnim, exitAnim)
      }
      try {
        context.startActivity(intent) // Activity 실행을 시도합니다.
      } catch (e: Exception) {
        // The return is needed because the retry helper already applies the transition, and
        // without it the transition would be applied a second time.
        startActivityWithNewTaskAndOverrideTransition(context, intent, enterAnim, exitAnim)
        return
      }
      // For example, openMain called from an Activity starts on the first try and gets fade_in and
      // fade_out here; openLanding called with an Application also starts on the first try, but
      // the Activity cast fails and no transition is applied.
      overridePendingTransitionSafely(enterAnim, exitAnim)
    }
  }

}
