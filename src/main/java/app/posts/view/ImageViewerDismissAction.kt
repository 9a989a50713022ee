/*
 * Close action that dismisses the fragment's current imageViewer when invoked.
 */
package app.posts.view

class ImageViewerDismissAction(
    private val fragment: BasePostsFragment<*>
) : () -> Unit {
    override fun invoke() {
        fragment.imageViewer.dismiss()
    }
}
