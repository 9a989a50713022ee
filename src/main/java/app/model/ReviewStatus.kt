/*
 * Parses review status strings; null or any unrecognised string, not just "inreview", falls back
 * to InReview, so parsing never throws.
 */
package app.model

enum class ReviewStatus(val value: String) {
    InReview("inreview"),
    Passed("passed"),
    Rejected("rejected"),
    PassWithExpired("pass_with_expired");

    companion object {
        fun from(s: String?): ReviewStatus = when (s) {
            Passed.value -> Passed
            Rejected.value -> Rejected
            PassWithExpired.value -> PassWithExpired
            else -> InReview
        }
    }
}
