package text

import util.formatUserName

/** The format arguments of a notification text naming this user. */
fun String.toContentArgs(): List<String> = formatUserName(this)
