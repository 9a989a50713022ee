/*
 * Keeps the signed-in user's detail and bucket, UI flags and a Remote Config instance with
 * defaults. updateUserInfo stores a new detail and copies its userId and token into
 * DatingRepository, so both objects agree on the session. The repository is fetched from Koin
 * lazily, only when first used.
 */
package app.di6

import android.app.Application
import android.content.Context
import app.core.extension.md5
import app.dating.DatingRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.torletia.base.mvvm.model.data.user.BucketDetail
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import koin.KoinComponent
import org.koin.core.component.get

class UserSession(context: Application) : KoinComponent {
    /**
     * Lazy, so DatingRepository only has to be resolvable in Koin by the first updateUserInfo
     * call, not when UserSession is built.
     */
    private val repositoryLazy = lazy { get<DatingRepository>() }

    /**
     * The preference file name and keys come from calling md5() on readable names.
     */
    companion object {
        val PREFS_USER_INFO = "user_info".md5()
        val KEY_USER_REAL_ID = "user_real_id".md5()
        val KEY_SHOW_TOOLTIP_CREATE_POST = "show_tooltip_at_create_post_page".md5()
        val KEY_SHOW_TOOLTIP_COMMENT = "show_tooltip_at_comment_page".md5()
        val KEY_SHOW_APP_UPDATE_TIMESTAMP = "show_app_update_timestamp".md5()
        val KEY_LATEST_BUCKET_ID = "latest_bucket_id".md5()

        val KEY_CATEGORY_ASK_INTERNAL = "category_ask_internal".md5()
        val KEY_CATEGORY_ASK_ADMIN = "category_ask_admin".md5()
        val KEY_CATEGORY_ASK_TRANSPORTATION = "category_ask_transportation".md5()
        val KEY_CATEGORY_ASK_CRIMINAL = "category_ask_criminal".md5()
        val KEY_CATEGORY_GOSSIP = "category_gossip".md5()
        val KEY_CATEGORY_VENT = "category_vent".md5()
        val KEY_CATEGORY_PLAY = "category_play".md5()
        val KEY_CATEGORY_HIHI = "category_hihi".md5()
        val KEY_CATEGORY_OTHER = "category_other".md5()

    }

    // region shared preferences
    val sharedPreferences = context.getSharedPreferences(PREFS_USER_INFO, Context.MODE_PRIVATE)

    //endregion

    var isInitialized = false
    /**
     * Private setters make updateUserInfo the only way to change the detail and the bucket.
     */
    var realUserDetail: RealmUserDetailInfo? = null
        private set
    var bucketDetail: BucketDetail? = null
        private set
    var onChangeListener: ((Boolean) -> Unit)? = null
    var isFirstLaunch: Boolean = true
    var isTooltipShown = false
    /**
     * The Task returned by setDefaultsAsync is not awaited, so reads made right after construction
     * may not see the defaults yet.
     */
    val remoteConfig = Firebase.remoteConfig.apply {
        setDefaultsAsync(R.xml.dating_remote_config_defaults)
    }
    /**
     * isSurveyDone delegates to this property, so writing either one changes both.
     */
    var hasPendingUpdate = false
    var isMediaTalkOn = false
    var onMediaTalkChanged: ((Boolean) -> Unit)? = null
    /** The survey is done: the server's has_reviewed (RateUserStatus), kept as hasPendingUpdate. */
    var isSurveyDone by ::hasPendingUpdate
    /** Set when a login reply says this build is still in store review. */
    var isPreReview = false
    /** A license image is on file for the signed-in user. */
    val isLicenseVerified: Boolean get() = !realUserDetail?.licenseUrl.isNullOrEmpty()
    /**
     * The fields are assigned first, so the reads below see the new detail. A null detail or null
     * fields write "" into the repository, clearing its id and token.
     */
    fun updateUserInfo(realUserDetail: RealmUserDetailInfo?, bucketDetail: BucketDetail?) {
        this.realUserDetail = realUserDetail
        this.bucketDetail = bucketDetail
        repositoryLazy.value.userId = this.realUserDetail?.userId.orEmpty()
        repositoryLazy.value.token = this.realUserDetail?.token.orEmpty()
    }
}
