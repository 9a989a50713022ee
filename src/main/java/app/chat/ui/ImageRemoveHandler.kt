/*
 * Removes one image from a ChatImageAdapter when invoked with its position, then informs the
 * adapter's listener and the RecyclerView.
 */
package app.chat.ui

import kotlin.jvm.internal.Lambda

class ImageRemoveHandler(val adapter: ChatImageAdapter) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        // An argument that is not a Number throws ClassCastException, and an out-of-range position
        // makes removeAt throw.
        val position = (any as Number).toInt()

        val mutableList = adapter.imageUriList.toMutableList()
        mutableList.removeAt(position)
        adapter.imageUriList = mutableList
        adapter.onImagesChanged?.invoke(mutableList)
        adapter.notifyItemRangeRemoved(position, 1)
    }
}
