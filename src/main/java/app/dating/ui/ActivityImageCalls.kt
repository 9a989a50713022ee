package app.dating.ui

import android.widget.ImageView
import app.callback2.BaseActivity

/** Loads url into imageView with the activity's image loader (the screens' two-argument call form). */
fun BaseActivity<*>.loadImageUrl(imageView: ImageView?, url: String?) = app.image.loadImageUrl(this, imageView, url)
