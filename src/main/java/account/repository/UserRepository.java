/*
 * Declares the user-account operations: suspending Kotlin calls that clear or replace the locally
 * stored detail record of the signed-in user, a direct read of that record, and request operations
 * such as login, sign-up, profile fetch and patch, blocking and logout. Each request returns a
 * Flow of PageState wrapping its response body, which callers collect to follow the request.
 */
package account.repository;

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

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.pages.PageState;

public interface UserRepository {
    /**
     * Kotlin suspend signature seen from Java, so the Object result may be the coroutine
     * suspension marker instead of Unit.
     */
    Object deleteAllUserDetailInfo(Continuation<? super Unit> continuation);

    /**
     * Unlike the other members this read neither suspends nor returns a Flow, so it returns the
     * record directly.
     */
    RealmUserDetailInfo getMyUserDetailInfo();

    Object updateMyUserDetailInfo(UserDetailInfo info, Continuation<? super Unit> continuation);

    Flow<PageState<LoginResBody>> login(LoginReqBody body);

    Flow<PageState<SignUpResBody>> signUp(SignUpReqBody body);

    Flow<PageState<GetMeResponseBody>> getMyUserInfo();

    Flow<PageState<Unit>> patchMyUserInfo(PatchMeReqBody body);

    Flow<PageState<UserInfo>> getUserInfo(String userId);

    Flow<PageState<List<SuperLikeScore>>> getMySuperLikeScore();

    Flow<PageState<Unit>> blockUser(String userId, boolean block);

    Flow<PageState<Unit>> logout();

    Flow<PageState<List<UserInfo>>> getBlockUsers();
}
