/*
 * Builds the user-facing texts about a posting restriction from string resources. The simple form
 * fills in the formatted end time, and the full form adds the reason after it. The underlined form
 * wraps the simple text in a span. All three format the same expiredAt through formatTimestamp, so
 * they always show the same time.
 */
package com.obtefen.police.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import app.core.extension.formatTimestamp
import com.obtefen.police.R
import com.torletia.base.mvvm.model.data.user.BucketDetail

/**
 * Texts of a posting restriction (bucket): until when it lasts, and in the full form also why.
 * expiredAt is in seconds.
 */
fun BucketDetail.getSimpleDescription(context: Context): String =
    context.getString(R.string.bucket_detail_simple_description, expiredAt.formatTimestamp())

/**
 * The arguments follow the resource's placeholder order: the end time first, the reason second.
 */
fun BucketDetail.getFullDescription(context: Context): String =
    context.getString(R.string.bucket_detail_full_description, expiredAt.formatTimestamp(), bucketReason)

/**
 * The simple description underlined, marking it as tappable for the full one.
 */
fun BucketDetail.getSimpleDescriptionWithUnderline(context: Context): CharSequence {
    // The simple text is built once, and its length sets the end of the span below.
    val text = getSimpleDescription(context)
    return SpannableString(text).apply {
        // The span runs from 0 to text.length, covering the whole string; the exclusive flags keep
        // text inserted at either edge outside the underline.
        setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
