/*
 * Moshi request body for a profile update, with every changed field nested under one "updater"
 * JSON object.
 */
package com.obtefen.police.mvvm.model.data.login

import com.squareup.moshi.Json

data class PatchMeReqBody(
    @Json(name = "updater") val updater: Updater
)
{
    /**
     * Every field defaults to null, so callers construct it with only the fields they mean to
     * change; Moshi by default leaves null properties out of the JSON it writes, so unset fields
     * are not sent unless the adapter is configured to serialize nulls.
     */
    data class Updater(
        @Json(name = "username") val userName: String? = null
        ,@Json(name = "bio") val bio: String? = null
        ,@Json(name = "link") val link: String? = null
        ,@Json(name = "gender") val gender: String? = null
        ,@Json(name = "real_id") val realId: String? = null
        ,@Json(name = "license_url") val licenseUrl: String? = null
        ,@Json(name = "alma_mater") val almaMater: String? = null
        ,@Json(name = "facility") val facility: String? = null
        ,@Json(name = "department") val department: String? = null
        ,@Json(name = "position") val position: String? = null
        ,@Json(name = "push_token") val pushToken: String? = null
        ,@Json(name = "notif_type") val notifType: String? = null
        ,@Json(name = "notif_badge") val notifBadge: Int? = null
        ,@Json(name = "picture") val picture: String? = null
        ,@Json(name = "birthday") val birthday: Long? = null
        ,@Json(name = "cover") val cover: String? = null
    )
}
