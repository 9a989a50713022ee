/*
 * Makes the mocked database keep the user the app writes, by stubbing updateUserDetailInfo to copy
 * a few fields onto one stored object.
 */
package com.obtefen.police.mvvm.view.main

import com.obtefen.police.AppUnderTest
import com.obtefen.police.mvvm.model.data.realm.Database
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import kotlin.coroutines.Continuation

/**
 * The test's store (Realm is held by the test, see AppUnderTest) keeps what the app writes over
 * [stored], the user it gives back: the profile and notification fields these tests read.
 */
fun AppUnderTest.keepWrites(stored: RealmUserDetailInfo) {
    // updateUserDetailInfo is a suspend function, so Java reflection sees a trailing Continuation
    // parameter. Invoking it on the doAnswer stub with a null continuation registers the answer
    // without starting a coroutine.
    Database::class.java.getMethod("updateUserDetailInfo", UserDetailInfo::class.java, Continuation::class.java).invoke(
        doAnswer { call ->
            (call.arguments[0] as UserDetailInfo).let {
                stored.userName = it.userName; stored.bio = it.bio; stored.birthday = it.birthday
                stored.picture = it.picture; stored.notifType = it.notifType
            }
        }.`when`(database), any(UserDetailInfo::class.java), null)
}
