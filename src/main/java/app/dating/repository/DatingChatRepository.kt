/*
 * Forwards each chat operation to one chat data source and returns its result unchanged. Callers
 * reach listing, reading, sending, unsending and deleting through this class and never hold the
 * source directly.
 */
package app.dating.repository

import com.obtefen.desla.mvvm.model.datasource.DatingChatRemoteDataSource

class DatingChatRepository constructor(
    private val remote: DatingChatRemoteDataSource
) {
    fun getChatQuestions() = remote.getChatQuestions()
    fun answerChatQuestion(messageId: String, answer: String) =
        remote.answerChatQuestion(messageId, answer)

    fun getChats() = remote.getChats()
    fun getChatMessages(chatId: String) = remote.getChatMessages(chatId)
    /**
     * The source takes the same arguments in a different order: message first, then chatId,
     * socketId, images and questionId. A null socketId is passed through as is.
     */
    fun sendMessage(
        chatId: String,
        message: String,
        images: List<String>,
        questionId: String,
        socketId: String?,
    ) = remote.sendMessage(message, chatId, socketId, images, questionId)

    /**
     * Reorders the arguments the same way as sendMessage, but calls the source's sendUserMessage.
     */
    fun sendUserMessage(
        chatId: String,
        message: String,
        images: List<String>,
        questionId: String,
        socketId: String?,
    ) = remote.sendUserMessage(message, chatId, socketId, images, questionId)

    fun readMessages(chatId: String) = remote.readMessages(chatId)
    fun unsendMessage(messageId: String) = remote.unsendMessage(messageId)
    fun deleteMessage(messageId: String) = remote.deleteMessage(messageId)
    fun deleteChatroom(chatId: String) = remote.deleteChatroom(chatId)
    fun getChatInfo(chatId: String) = remote.getChatInfo(chatId)
    fun getSticker(stickerId: Int) = remote.getSticker(stickerId)
}
