package com.obtefen.police.mvvm.model.data.login

import com.squareup.moshi.Json as JsonName

/**
 * The changed fields are wrapped in an "updater" object rather than sent at the top level.
 */
data class PatchMeReqBody(
    @JsonName(name = "updater") val updater: Updater
)
{
    /**
     * Every field defaults to null, so callers set only what changes. An unset field and a field
     * cleared to null look the same here.
     */
    data class Updater(
        @JsonName(name = "username") val userName: String? = null
        ,@JsonName(name = "bio") val bio: String? = null
        ,@JsonName(name = "link") val link: String? = null
        ,@JsonName(name = "gender") val gender: String? = null
        ,@JsonName(name = "real_id") val realId: String? = null
        ,@JsonName(name = "license_url") val licenseUrl: String? = null
        ,@JsonName(name = "alma_mater") val almaMater: String? = null
        ,@JsonName(name = "facility") val facility: String? = null
        ,@JsonName(name = "department") val department: String? = null
        ,@JsonName(name = "position") val position: String? = null
        ,@JsonName(name = "push_token") val pushToken: String? = null
        ,@JsonName(name = "notif_type") val notifType: String? = null
        ,@JsonName(name = "notif_badge") val notifBadge: Int? = null
        ,@JsonName(name = "picture") val picture: String? = null
        ,@JsonName(name = "birthday") val birthday: Long? = null
        ,@JsonName(name = "cover") val cover: String? = null
    )
}
