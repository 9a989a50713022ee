/*
 * Moshi model of a Facebook profile, where email, gender and birthday may be null and the picture
 * URL sits nested under picture, then data, then url.
 */
package com.torletia.core.auth.facebook

import com.squareup.moshi.Json

data class FacebookProfile(
    @Json(name = "email") val email: String?,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "picture") val picture: Picture,
    @Json(name = "gender") val gender: String?,
    @Json(name = "birthday") val birthday: String?
) {
    data class Picture(
        @Json(name = "data") val data: Data,
    ) {
        data class Data(
            @Json(name = "url") val url: String
        )
    }
}
