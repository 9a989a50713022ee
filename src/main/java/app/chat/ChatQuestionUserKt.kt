package app.chat

import com.torletia.base.mvvm.model.data.chat.ChatQuestion

/**
 * The answering user's photos, main ones first, as DatingChatAdapter shows them next to a choice.
 */
val ChatQuestion.User.allMedias: List<String>
    get() = listOfNotNull(workPhoto, dailyPhoto, hobbyPhoto) + (medias ?: emptyList())
