/*
 * Pairs each photo frame style with two drawable resource ids, a small one and a big one, plus a
 * stored string code. from turns the code back into a style and never yields null, so callers
 * always get a drawable pair to show.
 */
package dating2

import com.obtefen.police.R

enum class PhotoFrame(
    val smallFrame: Int,
    val bigFrame: Int,
    val value: String,
) {
    /**
     * This constant reuses one dotted-border drawable for both sizes instead of a frame image.
     */
    None(
        smallFrame = R.drawable.background_ffffff_border_dotted_2dp_7a7a78_corner_10dp,
        bigFrame = R.drawable.background_ffffff_border_dotted_2dp_7a7a78_corner_10dp,
        value = "none",
    ),
    Style1(
        smallFrame = R.drawable.image_dating_small_frame_1,
        bigFrame = R.drawable.image_dating_frame_1,
        value = "style1",
    ),
    Style2(
        smallFrame = R.drawable.image_dating_small_frame_2,
        bigFrame = R.drawable.image_dating_frame_2,
        value = "style2",
    ),
    Style3(
        smallFrame = R.drawable.image_dating_small_frame_3,
        bigFrame = R.drawable.image_dating_frame_3,
        value = "style3",
    ),
    Style4(
        smallFrame = R.drawable.image_dating_small_frame_4,
        bigFrame = R.drawable.image_dating_frame_4,
        value = "style4",
    ),
    ;

    companion object {
        // Unknown values fall back to no frame.
        fun from(
            value: String?,
        ): PhotoFrame {
            // Null is handled like any unknown code, so both null and "Style1" (wrong case)
            // resolve to None.
            return when (value) {
                None.value -> None
                Style1.value -> Style1
                Style2.value -> Style2
                Style3.value -> Style3
                Style4.value -> Style4
                else -> None
            }
        }
    }
}
