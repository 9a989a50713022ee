package app.dating.ui

import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingUser

/**
 * Clicks from the dating user lists (liked-me, recommended, new matches). The holders call the
 * on*Click / onUsersSubmitted forms, which lead to the screen's handlers.
 */
interface DatingUserListener {
    fun onUserClick(datingUser: DatingUser) {}

    fun openMyDatingUsers(users: List<DatingUser>) {}

    fun onChatClick(chatInfo: DatingChatInfo) {}

    fun onAdapterAction() {}

    fun onDatingUserClick(user: DatingUser) = onUserClick(user)

    fun onUsersSubmitted(users: List<DatingUser>) = openMyDatingUsers(users)

    fun onChatInfoClick(info: DatingChatInfo) = onChatClick(info)
}
