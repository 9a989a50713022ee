package com.obtefen.desla.mvvm.model.datasource

import app.net.headers.AuthHeaderProvider

/**
 * The dating request headers for a token (null: the saved dating session), under the name the
 * dating data sources call.
 */
suspend fun AuthHeaderProvider.getAuthHeaders(accessToken: String?) = getHeaders(accessToken)
