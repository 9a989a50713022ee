/*
 * Gathers the taps a dating chat list can report. Implementers write onChatOpen,
 * onChatDeleteRequested and openUserProfile, and the default methods forward the alternate names
 * to them.
 */
package callback

import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingUserProfile

/**
 * Clicks from the dating chat list: open a chat, ask to delete it, or open the other user's
 * profile. The chat row holder calls
 * the onChatInfo* forms.
 */
interface ChatListener {
    fun onChatOpen(chatInfo: DatingChatInfo)

    fun onChatDeleteRequested(chatInfo: DatingChatInfo)

    /**
     * Each default form is a straight call, so one override of the primary method covers both
     * names.
     */
    fun onChatInfoSelected(chatInfo: DatingChatInfo) = onChatOpen(chatInfo)

    fun onChatInfoDismissed(chatInfo: DatingChatInfo) = onChatDeleteRequested(chatInfo)

    fun openUserProfile(datingUserProfile: DatingUserProfile)

    fun onChatUserClick(user: DatingUserProfile) = openUserProfile(user)
}
