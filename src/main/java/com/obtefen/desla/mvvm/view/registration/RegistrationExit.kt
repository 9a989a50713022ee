package com.obtefen.desla.mvvm.view.registration

import app.core.extension.finishSlideBottom

/**
 * Leaves the registration screen: after signing up (the dating home is opened first) or when
 * going back from the first step.
 */
fun DatingRegistrationActivity.finishRegistration() = finishSlideBottom()
