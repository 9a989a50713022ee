package app.dating.ui

import dating2.PhotoFrame

/**
 * A card frame picked in the frame list (members only, checked by the holder).
 */
interface CardFrameListener {
    fun selectCardFrame(cardFrame: PhotoFrame)

    fun onFrameClick(frame: PhotoFrame) = selectCardFrame(frame)
}
