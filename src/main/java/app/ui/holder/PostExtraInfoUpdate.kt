package app.ui.holder

import app.feed.PostExtraInfo

/**
 * Holds the holder and the possibly null extra info. Constructing it does nothing else.
 */
class PostExtraInfoUpdate(
    private val owner: PostInfoViewHolder,
    private val extraInfo: PostExtraInfo?
) {

}
