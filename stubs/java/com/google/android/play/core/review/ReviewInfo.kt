// Stands in for com.google.android.play:review (Play In-App Review), which is not served here.
package com.google.android.play.core.review

abstract class ReviewInfo
