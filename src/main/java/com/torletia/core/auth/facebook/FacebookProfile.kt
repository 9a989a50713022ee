package com.torletia.core.auth.facebook

import com.squareup.moshi.Json as JsonName

/**
 * email, gender and birthday may be null; id, name and picture are required.
 */
data class FacebookProfile(
    @JsonName("email") val email: String?,
    @JsonName("id") val id: String,
    @JsonName("name") val name: String,
    @JsonName("picture") val picture: Picture,
    @JsonName("gender") val gender: String?,
    @JsonName("birthday") val birthday: String?
) {
    data class Picture(
        @JsonName("data") val data: Data,
    ) {
        data class Data(
            @JsonName("url") val url: String
        )
    }
}
