/*
 * Extension functions that turn raw numbers and strings into display text. They format a
 * seconds-based timestamp as a local date, hash text to a lowercase hex MD5 string, and classify a
 * URL as image or video by the MIME type of its extension. They also render millisecond values as
 * a localized relative age or as hours, minutes and seconds. Each function stands alone, with no
 * shared state.
 */
package app.core.extension

import android.text.format.DateFormat
import android.webkit.MimeTypeMap
import android.content.Context as BaseComponent
import app.callback2.BaseActivity
import com.obtefen.police.R
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone

/** 格式化为年月日时分 */
fun Long.formatTimestamp(): String {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    // The receiver is in seconds, so it is scaled to milliseconds: 1 becomes 1000 ms past the
    // epoch.
    calendar.timeInMillis = this * 1000
    return DateFormat.format("yyyy/MM/dd HH:mm", calendar).toString()
}

/**
 * 获取文本的md5字符串
 */
fun String.md5(): String {
    val digest = try {
        MessageDigest.getInstance("MD5")
    } catch (e: Exception) {
        e.printStackTrace()
        // If the digest algorithm cannot be obtained, the caller gets an empty string instead of
        // an exception.
        return ""
    }
    // Kotlin's toByteArray encodes as UTF-8 by default, so equal text always gives equal digests.
    val result = digest.digest(this.toByteArray())
    val sb = StringBuffer()
    for (b in result) {
        // 获取低8位有效值
        val i = b.toInt() and 0xff
        // 将整数转化为16进制
        var hexString = Integer.toHexString(i)
        // A byte such as 0x0A yields "a" and is padded to "0a", keeping the 16-byte digest at
        // exactly 32 hex characters.
        if (hexString.length < 2) {
            // 如果是一位的话，补0
            hexString = "0$hexString"
        }
        sb.append(hexString)
    }
    return sb.toString()
}

fun String.isImageUrl(): Boolean {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this)
    // A URL without a recognised extension gets a null MIME type and so returns false.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.startsWith("image") ?: false
}

fun String.isVideoUrl(): Boolean {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.startsWith("video") ?: false
}

fun Long.timeAgo(activity: BaseActivity<*>): String {
    // Unlike formatTimestamp, this receiver is in milliseconds; diff is elapsed whole seconds, and
    // a future time gives a negative diff that lands in the just-now branch.
    val diff = (System.currentTimeMillis() - this) / 1000
    return when {
        diff <= 1 -> activity.getString(R.string.common_just_now)
        diff <= 60 -> activity.getString(R.string.common_seconds_ago, diff)
        diff <= 3600 -> activity.getString(R.string.common_minutes_ago, diff / 60)
        diff <= 86400 -> activity.getString(R.string.common_hours_ago, diff / 3600)
        // For example, a diff of 90000 gives 90000 / 86400 = 1 day.
        diff <= 604800 -> activity.getString(R.string.common_days_ago, diff / 86400)
        else -> {
            val week = diff / 604800
            // A diff from 604801 up to 2419199 seconds gives 1 to 3 weeks; 2419200 and above gets
            // a fixed string with no count.
            if (week <= 3) {
                activity.getString(R.string.common_weeks_ago, week)
            } else {
                activity.getString(R.string.common_several_weeks_ago)
            }
        }
    }
}

fun Long.formatDuration(activity: BaseComponent): String {
    // For example, 3725000 ms is 3725 s, giving 1 h, 2 min and 5 s; hours are not capped at 24.
    val totalSeconds = this / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return activity.getString(R.string.common_hours_minutes_seconds, hours, minutes, seconds)
}
