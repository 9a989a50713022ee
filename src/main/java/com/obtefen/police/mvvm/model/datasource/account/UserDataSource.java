/*
 * Contract for user-account operations such as profile reads, login, sign-up, blocking and profile
 * patches, most of which return a Flow that wraps each result in PageState. The
 * RealmUserDetailInfo record is written and cleared through Kotlin suspend-style methods and read
 * back with a direct call.
 */
package com.obtefen.police.mvvm.model.datasource.account;

import kotlin.coroutines.Continuation;

import com.torletia.base.mvvm.model.data.user.UserDetailInfo;
import com.torletia.base.mvvm.model.data.user.UserInfo;
import com.obtefen.police.mvvm.model.data.login.GetMeResponseBody;
import com.obtefen.police.mvvm.model.data.login.LoginReqBody;
import com.obtefen.police.mvvm.model.data.login.LoginResBody;
import com.obtefen.police.mvvm.model.data.login.PatchMeReqBody;
import com.obtefen.police.mvvm.model.data.login.SignUpReqBody;
import com.obtefen.police.mvvm.model.data.login.SignUpResBody;
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo;
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore;

import app.pages.PageState;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface UserDataSource {
  Flow<PageState<UserInfo>> getUserInfo(String userId);

  Flow<PageState<List<SuperLikeScore>>> getMySuperLikeScore();

  Flow<PageState<GetMeResponseBody>> getMyUserInfo();

  Flow<PageState<List<UserInfo>>> getBlockUsers();

  Flow<PageState<LoginResBody>> login(LoginReqBody body);

  Flow<PageState<SignUpResBody>> signUp(SignUpReqBody body);

  /**
   * A single boolean carries the requested state for userId, and the emitted value is Unit, so the
   * PageState wrapper alone carries the outcome.
   */
  Flow<PageState<Unit>> blockUser(String userId, boolean block);

  Flow<PageState<Unit>> patchMyUserInfo(PatchMeReqBody body);

  /**
   * Kotlin suspend signature: the result arrives through the continuation, and the Object return
   * may be the suspension marker rather than a value.
   */
  Object updateUserDetailInfo(UserDetailInfo userDetailInfo, Continuation<? super Unit> continuation);

  Object deleteAllUserDetailInfo(Continuation<? super Unit> continuation);

  /**
   * Returns directly instead of through a Flow, so callers get whatever record is stored at call
   * time.
   */
  RealmUserDetailInfo getUserDetailInfo();
}
