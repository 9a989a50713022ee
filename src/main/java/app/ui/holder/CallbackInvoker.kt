/*
 * Forwards a no-argument call to the owning holder's next-click callback, doing nothing when that
 * callback is null.
 */
package app.ui.holder

class CallbackInvoker(private val owner: QuestionViewHolder) : () -> Unit {
    override fun invoke() {
        owner.onNextClick?.invoke()
    }
}
