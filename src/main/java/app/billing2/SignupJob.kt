/*
 * Registers a new dating account: the caller's fields go into a signup body with appId and openId
 * taken from sessionHolder's product, and each emitted PageState is written to otherProfileState.
 * It suspends until the flow completes, and because otherProfileState is a MutableLiveData set
 * through value, it must run on the main thread.
 */
package app.billing2

import app.model.Gender
import com.obtefen.desla.mvvm.model.data.DatingSignupReqBody

suspend fun DatingAccountViewModel.signupJob(
    email: String,
    gender: Gender,
    convertVersion: String,
    birthday: Long,
    interests: List<String>,
    hobbies: List<String>,
    country: String,
    city: String,
    password: String,
    nickname: String
) {
    apiService
        .signup(
            DatingSignupReqBody(
                email = email,
                gender = gender,
                appId = sessionHolder.product.appId,
                convertVersion = convertVersion,
                openId = sessionHolder.product.job,
                birthday = birthday,
                interests = interests,
                hobbies = hobbies,
                country = country,
                city = city,
                password = password,
                nickname = nickname
            )
        )
        .collect {
            otherProfileState.value = it
        }
}
