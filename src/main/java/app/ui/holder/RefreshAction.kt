/*
 * Reports a vote with the owner's adapter position, which may be null.
 */
package app.ui.holder

class RefreshAction(val owner: PollOptionViewHolder) : () -> Unit {

    override fun invoke() {
        owner.listener.onVoted(owner.adapterPositionOrNull)
    }
}
