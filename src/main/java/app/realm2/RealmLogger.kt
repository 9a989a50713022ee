/*
 * Formats messages and writes them to Android logcat under one fixed tag, choosing the Log call
 * from the level's priority. Messages of 4000 characters or more are logged line by line, with
 * each line cut into pieces of at most 4000 characters.
 */
package app.realm2

import android.util.Log
import java.util.Locale
import kotlin.math.min
import logging.LogLevel
import logging.Logger

class RealmLogger(config: LogLevel) : Logger {
    private val tag: String = "REALM"

    override fun log(level: LogLevel, message: String?, vararg args: Any?) {
        // Formatting with the US locale is applied only when arguments are given, so a message
        // without arguments is logged unchanged.
        val s = (message.orEmpty()).let { base ->
            if (args.isEmpty()) base else String.format(Locale.US, base, *args)
        }

        val maxTag = tag
        val msgLen = s.length
        val priority = level.priority

        fun printChunk(tag: String, msg: String, priority: Int) {
            when {
                priority <= 1 -> Log.v(tag, msg)
                priority == 2 -> Log.d(tag, msg)
                priority == 6 -> Log.wtf(tag, msg)
                else -> Log.println(priority, tag, msg)
            }
        }

        if (msgLen < 4000) {
            printChunk(maxTag, s, priority)
        } else {
            // Long messages are split at line breaks and into pieces of at most 4000 characters
            var i = 0
            while (i < msgLen) {
                val newline = s.indexOf('\n', i)
                var end = if (newline != -1) newline else msgLen
                while (true) {
                    val next = min(end, i + 4000)
                    val part = s.substring(i, next)
                    printChunk(maxTag, part, priority)
                    if (next >= end) break
                    i = next
                }
                // Skipping past the newline ends the line. For example, a single 9000-character
                // line logs pieces of 4000, 4000 and 1000 characters, then i becomes 9001 and the
                // loop stops.
                i = end + 1
            }
        }
    }
}
