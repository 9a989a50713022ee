/*
 * Gives typed access to the root of the upload dialog layout. inflate builds it and may add it to
 * a parent, then passes the root to bind, which casts it to LinearLayout and wraps it. No child is
 * looked up, so bind fails only on a root of the wrong type.
 */
package com.torletia.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R

/**
 * Wraps dialog_upload_images, the upload-progress dialog; it binds only its root.
 */
class DialogUploadImagesBinding private constructor(
    private val rootView: LinearLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUploadImagesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUploadImagesBinding {
            // attachToRoot stays false, so this returns the layout root that bind expects.
            val root = inflater.inflate(R.layout.dialog_upload_images, parent, false)
            if (attachToParent) {
                // parent!! throws NullPointerException if attaching was requested without a
                // parent.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogUploadImagesBinding {
            // Throws ClassCastException if the root is not a LinearLayout.
            return DialogUploadImagesBinding(rootView as LinearLayout)
        }
    }
}
