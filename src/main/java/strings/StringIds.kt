package strings

/**
 * Whether two ids name the same thing (exact match).
 */
fun String.isSameId(other: String?): Boolean = this == other

/**
 * Pads the text on the left with '0' up to length characters, e.g. "1".leftPad(2) is "01".
 */
fun String.leftPad(length: Int): String = padStart(length, '0')
