/*
 * Wraps the fragment_registration_gender_item layout, whose FrameLayout root must contain
 * TextViews with the IDs tvBtnFemale, tvBtnMale and tvBtnNext. Both inflate overloads go through
 * bind. bind looks these views up in that order and throws NullPointerException naming the first
 * one that is absent.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentRegistrationGenderItemBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tvBtnFemale: TextView,
    @JvmField val tvBtnMale: TextView,
    @JvmField val tvBtnNext: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRegistrationGenderItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentRegistrationGenderItemBinding {
            val root = inflater.inflate(R.layout.fragment_registration_gender_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRegistrationGenderItemBinding {
            // Example: if tvBtnFemale is found but tvBtnMale is not, id has just been set to
            // R.id.tvBtnMale and tvBtnNext is never looked up, so the message names tvBtnMale.
            var id = R.id.tvBtnFemale
            val tvBtnFemale = ViewBindings.findChildViewById(rootView, R.id.tvBtnFemale) as TextView?
            if (tvBtnFemale != null) {
                id = R.id.tvBtnMale
                val tvBtnMale = ViewBindings.findChildViewById(rootView, R.id.tvBtnMale) as TextView?
                if (tvBtnMale != null) {
                    id = R.id.tvBtnNext
                    val tvBtnNext = ViewBindings.findChildViewById(rootView, R.id.tvBtnNext) as TextView?
                    if (tvBtnNext != null) {
                        // rootView is cast to FrameLayout only after all three lookups succeed. A
                        // root of another type therefore fails with ClassCastException instead of
                        // the missing-view message.
                        return FragmentRegistrationGenderItemBinding(
                            rootView as FrameLayout,
                            tvBtnFemale,
                            tvBtnMale,
                            tvBtnNext
                        )
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
