package listener

/** The super-like list listener, under the name SuperLikeListDialog imports. */
typealias SuperLikeListener = notification.SuperLikeListener
