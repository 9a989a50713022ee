package app.auth

import com.obtefen.police.mvvm.model.data.rate.Question

/**
 * Several questions shown on one page.
 */
data class MultipleQuestion(val data: List<Question>) : OnboardingBase()
