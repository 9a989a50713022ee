/*
 * Extension checks on a card stack's allowed swipe directions: horizontal if Left or Right is
 * present, vertical if Top or Bottom is present.
 */
package dating

import com.yuyakaido.android.cardstackview.Direction as ActionDirection

fun List<ActionDirection>.canScrollHorizontally(): Boolean {
    return contains(ActionDirection.Right) || contains(ActionDirection.Left)
}

fun List<ActionDirection>.canScrollVertically(): Boolean {
    return contains(ActionDirection.Top) || contains(ActionDirection.Bottom)
}
