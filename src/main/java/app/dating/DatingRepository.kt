/*
 * Holds the dating session state (user id, token, profile, matching expiry, device ids) and
 * decides whether the current user counts as a member. Membership combines the product type, the
 * profile's VIP expiry checked against the current time, and two billing purchases that outside
 * code sets. Location is saved to private SharedPreferences as floats and read back through
 * latitude and longitude. The alias block exposes the same fields under other names, so a write
 * through either name lands in one place.
 */
package app.dating

import android.app.Application
import android.content.Context
import app.core.extension.md5
import app.core.extension.moshi
import app.core.extension.readAssetText
import com.android.billingclient.api.Purchase
import com.obtefen.desla.mvvm.model.data.DatingTagData
import com.obtefen.desla.mvvm.model.data.MyDatingUserProfile
import com.obtefen.desla.mvvm.model.data.getZoneId
import dating2.ProductType
import java.util.Calendar
import java.util.TimeZone
import koin.KoinComponent

/**
 * 這支程式 (repository) 存放跟「交友系統」有關的資料，像是帳號Id、token以及使用者資料，
 * 並且決定目前使用者有沒有有效的會員資格。
 */
class DatingRepository(val context: Application, val product: ProductType) : KoinComponent {

    // Nstation 一律視為有效會員；其他則看 VIP 到期時間或購買紀錄
    val hasActiveMembership: Boolean
        get() = if (product == ProductType.Nstation) true else when {
            (profile?.vipExpiredAt ?: 0L) > Calendar.getInstance(TimeZone.getTimeZone(getZoneId())).timeInMillis / 1000 -> true
            // The expiry check above works in epoch seconds (timeInMillis / 1000). A missing
            // profile or expiry becomes 0 and never passes, so expiry 1_700_000_100 against now
            // 1_700_000_000 gives true.
            vipPurchase != null -> true
            matchingPurchase != null -> true
            else -> false
        }

    /**
     * Either purchase being non-null grants membership whatever the profile expiry says. They are
     * plain vars, so callers must set and clear them.
     */
    var vipPurchase: Purchase? = null
    var matchingPurchase: Purchase? = null

    // region shared state (variable)
    var userId = ""
    var token = ""
    var profile: MyDatingUserProfile? = null
    /**
     * Also read and written as matchingExpiredAt.
     */
    var expiredAt: Long = 0
    var lastUserId: String? = null
    var deviceId: String? = null

    // endregion
    // region shared preferences
    val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The Double is narrowed to Float, which keeps about 7 significant digits, so 25.0339639 comes
     * back near 25.033964. commit() writes synchronously.
     */
    fun saveLatitude(latitude: Double) {
        with(sharedPreferences.edit()) {
            putFloat(KEY_USER_LATITUDE, latitude.toFloat())
            commit()
        }
    }

    /**
     * Stored the same way as latitude, with the same float precision loss.
     */
    fun saveLongitude(longitude: Double) {
        with(sharedPreferences.edit()) {
            putFloat(KEY_USER_LONGITUDE, longitude.toFloat())
            commit()
        }
    }

    // endregion
    // region the same state under the names other screens read
    var userProfile: MyDatingUserProfile? get() = profile; set(value) { profile = value }
    /**
     * These aliases read the same backing fields, so no state is duplicated.
     */
    val myProfile: MyDatingUserProfile? get() = profile
    val view: ProductType get() = product
    val appToken: String get() = token
    val isVip: Boolean get() = hasActiveMembership
    fun hasActiveMembership() = hasActiveMembership
    val preferences get() = sharedPreferences
    var matchingExpiredAt: Long get() = expiredAt; set(value) { expiredAt = value }
    /**
     * Gives 0.0 when nothing has been saved yet.
     */
    val longitude: Double get() = sharedPreferences.getFloat(KEY_USER_LONGITUDE, 0f).toDouble()
    val latitude: Double get() = sharedPreferences.getFloat(KEY_USER_LATITUDE, 0f).toDouble()
    /**
     * Each access re-reads and re-parses the asset file.
     */
    val allTags get() = loadDatingTags()
    // endregion
    companion object {
        // The preference file name and keys are computed once by calling md5() on readable names.
        val PREFS_NAME = "dating".md5()
        val KEY_MATCHING_EXPIRED_AT = "get_matching_users_expired_at".md5()
        val KEY_USER_LATITUDE = "user_latitude".md5()
        val KEY_USER_LONGITUDE = "user_longitude".md5()
    }

    /**
     * Flattens every tag group's items into one list, in file order. A parse exception or null
     * data gives an empty list. An error from reading the asset is not caught.
     */
    fun loadDatingTags(): List<DatingTagData.TagType.Tag> {
        val json = context.readAssetText("desla_tags.json")
        return try {
            moshi.adapter(DatingTagData::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }?.data?.fold(mutableListOf<DatingTagData.TagType.Tag>()) { acc, tagType ->
            acc.apply { addAll(tagType.items) }
        } ?: listOf()
    }

}
