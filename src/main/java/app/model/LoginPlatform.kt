/*
 * Pairs login platforms with integer codes and names; from returns null for any code but 0 or 1.
 */
package app.model

enum class LoginPlatform(val value: Int, val string: String) {
    Facebook(0, "facebook"),
    Apple(1, "apple");

    companion object {
        fun from(value: Int): LoginPlatform? = when (value) {
            Facebook.value -> Facebook
            Apple.value -> Apple
            else -> null
        }
    }
}
