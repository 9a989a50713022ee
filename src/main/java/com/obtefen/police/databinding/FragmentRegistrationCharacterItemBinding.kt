/*
 * Gives typed access to the views of fragment_registration_character_item, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which checks four IDs in order and throws
 * NullPointerException naming the first one not found. The fourth lookup is not stored as a plain
 * view: it is passed to ViewRegistrationLicenseBinding.bind, and the resulting binding is kept.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * viewUploadLicense holds a ViewRegistrationLicenseBinding built from the view found under that
 * ID, not the view itself.
 */
class FragmentRegistrationCharacterItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val etRealId: EditText,
    @JvmField val llUploadLicense: LinearLayout,
    @JvmField val tvBtnSubmit: TextView,
    @JvmField val viewUploadLicense: ViewRegistrationLicenseBinding
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRegistrationCharacterItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentRegistrationCharacterItemBinding {
            val root = inflater.inflate(R.layout.fragment_registration_character_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRegistrationCharacterItemBinding {
            var id = R.id.etRealId
            val etRealId = ViewBindings.findChildViewById(rootView, R.id.etRealId) as EditText?
            if (etRealId != null) {
                id = R.id.llUploadLicense
                val llUploadLicense = ViewBindings.findChildViewById(rootView, R.id.llUploadLicense) as LinearLayout?
                if (llUploadLicense != null) {
                    id = R.id.tvBtnSubmit
                    val tvBtnSubmit = ViewBindings.findChildViewById(rootView, R.id.tvBtnSubmit) as TextView?
                    if (tvBtnSubmit != null) {
                        id = R.id.viewUploadLicense
                        // This lookup is typed as a plain View because the result is handed to
                        // another binding rather than stored, so no cast happens here.
                        val viewUploadLicense = ViewBindings.findChildViewById<View>(rootView, R.id.viewUploadLicense)
                        if (viewUploadLicense != null) {
                            // Any exception thrown by this nested bind leaves this method
                            // directly. The missing-view message below is then not built, even
                            // though id still holds R.id.viewUploadLicense.
                            val licenseBinding = ViewRegistrationLicenseBinding.bind(viewUploadLicense)
                            return FragmentRegistrationCharacterItemBinding(
                                rootView as FrameLayout,
                                etRealId,
                                llUploadLicense,
                                tvBtnSubmit,
                                licenseBinding
                            )
                        }
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
