package com.obtefen.desla.mvvm.view.profile

import android.widget.ImageView
import app.core.extension.findBaseActivity

/** Loads url into this view with the host activity's image loader. */
fun ImageView.setImageUrl(url: String?) = findBaseActivity()?.imageLoader?.loadUrl(url, this)

/** Loads a drawable or mipmap into this view with the host activity's image loader. */
fun ImageView.loadImageRes(res: Int) = findBaseActivity()?.imageLoader?.load(res, this)
