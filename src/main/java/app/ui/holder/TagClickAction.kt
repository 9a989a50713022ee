/*
 * Wraps the captured tag in a FacilityFilter and passes it to the owner's onShare.
 */
package app.ui.holder

import app.feed.FacilityFilter

class TagClickAction(val owner: PostInfoViewHolder, val tag: String) : () -> Unit {

    override fun invoke() {
        owner.listener.onShare(FacilityFilter(tag))
    }
}
