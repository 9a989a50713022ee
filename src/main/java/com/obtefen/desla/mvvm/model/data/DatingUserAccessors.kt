/*
 * Pure delegates with no logic of their own, so each call returns whatever zoneId and
 * getFirstPhoto give at that moment.
 */
package com.obtefen.desla.mvvm.model.data

import dating.CardUser

/**
 * The call forms other files use for the helpers in DatingUserKt: getZoneId() for zoneId, and
 * firstPhoto for getFirstPhoto().
 */
fun getZoneId() = zoneId

val CardUser.firstPhoto: String?
    get() = getFirstPhoto()
