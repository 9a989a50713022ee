/*
 * Calls the photo holder's empty-click callback only when the captured text is empty, and does
 * nothing otherwise.
 */
package dating.chat

class EmptyTextCheck(val holder: MyDatingPhotoViewHolder, val text: String) :
    () -> Unit {
    override fun invoke() {
        if (text.isEmpty()) {
            holder.listener.onEmptyClick()
        }
    }
}
