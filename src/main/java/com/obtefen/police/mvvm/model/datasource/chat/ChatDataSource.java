/*
 * Contract for chat operations. Lists of chat rooms and messages come as Flows of PagingData for
 * incremental loading. Single actions on rooms, messages and stickers return a Flow of PageState,
 * with Unit where only the outcome matters.
 */
package com.obtefen.police.mvvm.model.datasource.chat;

import com.torletia.base.mvvm.model.data.chat.ChatInfo;
import com.torletia.base.mvvm.model.data.chat.MessageInfo;
import com.torletia.base.mvvm.model.data.chat.StickerData;

import java.util.List;

import androidx.paging.PagingData;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.pages.PageState;

public interface ChatDataSource {
  Flow<PageState<StickerData>> getSticker(int stickerId);

  Flow<PageState<ChatInfo>> createChatroom(String userId);

  Flow<PageState<ChatInfo>> getChatInfo(String chatroomId);

  Flow<PagingData<ChatInfo>> getChats();

  Flow<PageState<Unit>> deleteChatroom(String chatroomId);

  Flow<PagingData<MessageInfo>> getChatMessages(String chatroomId);

  /**
   * One call carries text, image URLs and a sticker id together, so every kind of outgoing message
   * goes through this method.
   */
  Flow<PageState<Unit>> sendMessage(String chatroomId, String message, List<String> imageUrls, String stickerId);

  Flow<PageState<Unit>> unsendMessage(String messageId);

  Flow<PageState<Unit>> deleteMessage(String messageId);

  Flow<PageState<Unit>> readMessages(String chatroomId);
}
