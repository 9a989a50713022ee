/*
 * Gives typed access to the views of the introduction-text registration layout: an app bar, a back
 * icon, an EditText for the intro and a next button. inflate produces the view tree from the
 * layout resource and passes it to bind. bind confirms that each of the four children exists
 * before building the object. Callers read or watch the entered text through etIntro; the binding
 * keeps no copy of it.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * Only the companion can construct this class. rootView is private and reached through getRoot,
 * while the four child views are public fields.
 */
class FragmentDatingRegistrationIntroItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val etIntro: EditText,
    @JvmField val ivBack: ImageView,
    @JvmField val tvBtnNext: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDatingRegistrationIntroItemBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentDatingRegistrationIntroItemBinding {
            // Passing parent while attachToRoot is false gives the root LayoutParams of the
            // parent's type without adding it yet. The add, if wanted, happens just below.
            val root = inflater.inflate(
                R.layout.fragment_dating_registration_intro_item,
                parent,
                false
            )
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentDatingRegistrationIntroItemBinding {
            val appBarLayout =
                ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout == null) {
                val missingId = rootView.resources.getResourceName(R.id.appBarLayout)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            // etIntro is cast to EditText. A view with this ID but of a different class throws
            // ClassCastException, not the NullPointerException used when the view is absent.
            val etIntro =
                ViewBindings.findChildViewById(rootView, R.id.etIntro) as EditText?
            if (etIntro == null) {
                val missingId = rootView.resources.getResourceName(R.id.etIntro)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val ivBack =
                ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
            if (ivBack == null) {
                val missingId = rootView.resources.getResourceName(R.id.ivBack)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            val tvBtnNext =
                ViewBindings.findChildViewById(rootView, R.id.tvBtnNext) as TextView?
            if (tvBtnNext == null) {
                val missingId = rootView.resources.getResourceName(R.id.tvBtnNext)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }

            return FragmentDatingRegistrationIntroItemBinding(
                rootView as LinearLayout,
                appBarLayout, etIntro, ivBack, tvBtnNext
            )
        }
    }
}
