package app.posts.view

import app.di6.UserSession
import com.obtefen.police.AppUnderTest
import com.obtefen.police.mvvm.model.data.realm.RealmUserDetailInfo
import org.koin.core.context.GlobalContext
import server.PostRoutes

/** The posts state of the test's server. */
val AppUnderTest.posts: PostRoutes get() = PostRoutes.of(server)

/** A signed-in user, as Landing makes one: the server knows them, the session holds them. */
fun AppUnderTest.signIn(userId: String = "u1"): String {
    val token = server.addUser(mapOf("user_id" to userId, "username" to "Officer $userId", "review_status" to "passed"))
    GlobalContext.get().get<UserSession>().updateUserInfo(RealmUserDetailInfo().apply {
        this.userId = userId; this.token = token; _reviewStatus = "passed"
    }, null)
    return token
}

