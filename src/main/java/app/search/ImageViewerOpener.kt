/*
 * Callback that reloads the search result activity's image viewer when invoked.
 */
package app.search

import com.obtefen.police.mvvm.view.search.SearchResultActivity

class ImageViewerOpener(val activity: SearchResultActivity) : () -> Unit{
    override fun invoke() {
        activity.imageViewer.reload()
    }
}
