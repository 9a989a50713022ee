/*
 * Declares one singleton per report reason, each handing its code string to the ValueHolder
 * constructor.
 */
package app.model

/*
 * The reasons a post or comment can be reported for; value is the reason code sent with the report.
 * They have to live beside the sealed ValueHolder.
 */

object GarbageContent : ValueHolder("garbage_content")

object BadContentOne : ValueHolder("bad_content_one")

object BadContentTwo : ValueHolder("bad_content_two")

object BadContentThree : ValueHolder("bad_content_three")
