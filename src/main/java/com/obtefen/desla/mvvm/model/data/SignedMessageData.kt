package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json

/**
 * Moshi model holding one nullable signed string read from the key signed.
 */
data class SignedMessageData(@Json(name = "signed") val signed: String?)
