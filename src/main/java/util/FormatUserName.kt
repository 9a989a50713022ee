package util

/** The user name as the argument list a notification text template is formatted with. */
fun formatUserName(userName: String): List<String> = listOf(userName)
