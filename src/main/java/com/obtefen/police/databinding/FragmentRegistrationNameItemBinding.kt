/*
 * Binds fragment_registration_name_item, a FrameLayout root holding an EditText and a TextView.
 * bind looks up etUserName and then tvBtnNext, and either returns the holder or throws
 * NullPointerException naming the missing ID.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentRegistrationNameItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val etUserName: EditText,
    @JvmField val tvBtnNext: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRegistrationNameItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentRegistrationNameItemBinding {
            val root = inflater.inflate(R.layout.fragment_registration_name_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRegistrationNameItemBinding {
            // id is a val assigned on exactly one branch, and only on a failing path, rather than
            // reassigned before each lookup. The compiler checks that it is set before its use
            // below.
            val id: Int
            val etUserName = ViewBindings.findChildViewById(rootView, R.id.etUserName) as EditText?
            if (etUserName != null) {
                val tvBtnNext = ViewBindings.findChildViewById(rootView, R.id.tvBtnNext) as TextView?
                if (tvBtnNext != null) {
                    return FragmentRegistrationNameItemBinding(
                        rootView as FrameLayout,
                        etUserName,
                        tvBtnNext
                    )
                }
                // Reached when etUserName exists but tvBtnNext does not. If etUserName is also
                // missing, the else branch reports etUserName and tvBtnNext is never looked up.
                id = R.id.tvBtnNext
            } else {
                id = R.id.etUserName
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
