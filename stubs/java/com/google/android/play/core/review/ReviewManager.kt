// Stands in for com.google.android.play:review (Play In-App Review), which is not served here.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void>
}
