/*
 * Wraps one rating Question as an onboarding item, with data class value equality.
 */
package app.auth

import com.obtefen.police.mvvm.model.data.rate.Question

data class SingleQuestion(val question: Question) : OnboardingBase()
