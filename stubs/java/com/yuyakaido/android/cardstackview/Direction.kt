// Stands in for com.yuyakaido.android:card-stack-view (Direction), which no served repository holds.
package com.yuyakaido.android.cardstackview

/** The side a card is swiped towards; the order is the library's. */
enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField val HORIZONTAL: List<Direction> = listOf(Left, Right)
        @JvmField val VERTICAL: List<Direction> = listOf(Top, Bottom)
        @JvmField val FREEDOM: List<Direction> = values().toList()
    }
}
