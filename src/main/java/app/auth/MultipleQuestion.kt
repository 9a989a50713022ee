package app.auth

/**
 * Overrides questions with type Nothing?, so it can only ever be null.
 */
data class MultipleQuestion(override val questions: Nothing? = null) : OnboardingBase()
