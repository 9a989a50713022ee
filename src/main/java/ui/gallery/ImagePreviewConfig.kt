/*
 * Holds the images and their ImageBinder for a preview, with a mutable start position and anchor
 * view; display options are fixed values.
 */
package ui.gallery

import android.view.View
import app.image2.ImageBinder

class ImagePreviewConfig<T> (
    val images: List<T>,
    val listener: ImageBinder<T>
) {
    // 預設背景色
    val backgroundColor: Int = 0xFF000000.toInt()

    var currentPosition: Int = 0

    var anchorView: View? = null

    val margins: IntArray = intArrayOf(0, 0, 0, 0)

    // 是否開啟圖片放大縮小功能
    val zoomEnabled: Boolean = true

    // 是否開啟滑動退出
    val swipeEnabled: Boolean = true

    // 是否開啟無限滑動
    val loopEnabled: Boolean = true

}
