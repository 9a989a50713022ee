/*
 * Zero-padded month and day with a 24-hour clock, e.g. HourToMinute gives 09:05 at five past nine.
 */
package app.model

/**
 * Date-time patterns (java.time) used to label chat messages and matches.
 */
enum class DateTimeFormat(val value: String) {
    MonthToDay("MM/dd"),
    HourToMinute("HH:mm"),
    MonthToMinute("MM/dd HH:mm"),
}
