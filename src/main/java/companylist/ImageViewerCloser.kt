/*
 * Function object that, when invoked, reloads the given activity's image viewer.
 */
package companylist

import com.obtefen.police.mvvm.view.rate.review.CompanyInfoActivity

class ImageViewerCloser(private val activity: CompanyInfoActivity) : () -> Unit {

    override fun invoke() {
        activity.imageViewer.reload()
    }
}
