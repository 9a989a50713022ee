/*
 * Keeps at most one prefetched ReviewInfo between the two calls. requestReviewFlow has to complete
 * before triggerPromptForReview can show anything, and each prompt uses up the stored info.
 */
package review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Wraps the Play in-app review flow: requestReviewFlow() fetches a ReviewInfo ahead of time and
 * triggerPromptForReview() shows the prompt once with it. Without a fetched ReviewInfo nothing is
 * shown.
 */
class InAppReviewManager(context: Context) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    private var reviewInfo: ReviewInfo? = null

    fun requestReviewFlow() {
        // The result arrives asynchronously; a trigger that comes before it finds no ReviewInfo
        // and returns.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            } else {
                Log.d("InAppReviewManager", "requestReviewFlow failed: ${task.exception}")
            }
        }
    }

    fun triggerPromptForReview(activity: Activity) {
        val info = reviewInfo ?: return
        // Each fetched ReviewInfo is used for one prompt only.
        reviewInfo = null
        // The outcome is not observed, because Play does not report whether the prompt was shown
        // or rated.
        reviewManager.launchReviewFlow(activity, info)
    }
}
