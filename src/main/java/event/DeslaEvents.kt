/*
 * The aliases are the same types, so code using UserEvent or RefreshEvent matches LikedMeEvent and
 * LogoutEvent.
 */
package event

import com.obtefen.desla.mvvm.model.data.DatingUser

/** A swiped user who had already liked the current user. */
data class LikedMeEvent(val user: DatingUser)

/** The user confirmed logging out of dating. */
object LogoutEvent

typealias UserEvent = LikedMeEvent

typealias RefreshEvent = LogoutEvent
