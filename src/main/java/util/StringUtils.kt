/*
 * All three names produce the same text, and a null argument is written as "null"; for example,
 * concat(null, 1) gives "null1".
 */
package util

/**
 * Plain string concatenation, under the names the constants and upload code call it by.
 */
object StringUtils {
    fun concat(first: String?, second: Any?): String = first + second

    fun join(first: String?, second: Any?): String = concat(first, second)

    fun buildFileName(first: String?, second: Any?): String = concat(first, second)
}
