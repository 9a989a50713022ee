package com.torletia.core.auth.facebook

import com.squareup.moshi.Json as JsonName

/**
 * email, gender and birthday may be null; id, name and picture are required.
 */
data class FacebookProfile(
    @JsonName(name = "email") val email: String?,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "picture") val picture: Picture,
    @JsonName(name = "gender") val gender: String?,
    @JsonName(name = "birthday") val birthday: String?
) {
    data class Picture(
        @JsonName(name = "data") val data: Data,
    ) {
        data class Data(
            @JsonName(name = "url") val url: String
        )
    }
}
