// Stands in for com.github.stfalcon-studio:StfalconImageViewer (ImageLoader), which no served
// repository holds.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/** Loads one image of the viewer into its ImageView. */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
