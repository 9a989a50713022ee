/*
 * Binds R.layout.activity_login, whose only looked-up child is a FragmentContainerView under a
 * LinearLayout root. inflate creates the tree and calls bind, which throws a NullPointerException
 * naming the ID if that container is absent.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentContainerView

import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

/**
 * Exposes only the fragment container; the root is reachable through getRoot.
 */
class ActivityLoginBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val fragmentContainerView: FragmentContainerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLoginBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLoginBinding {
            val root = inflater.inflate(R.layout.activity_login, parent, false)
            if (attachToParent) {
                // Throws if attachToParent is true but parent is null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityLoginBinding {
            // The search starts below rootView, so the root itself cannot satisfy this ID even if
            // it carried it.
            val fragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
                ?: return throwMissingViewException(rootView, R.id.fragmentContainerView)

            return ActivityLoginBinding(
                rootView as LinearLayout,
                fragmentContainerView
            )
        }

        /**
         * Returns Nothing and reports the missing ID by its full resource name.
         */
        private fun throwMissingViewException(rootView: View, @IdRes missingId: Int): Nothing {
            val missingViewName = rootView.resources.getResourceName(missingId)
            throw NullPointerException(
                "Missing required view with ID: ".plus(missingViewName)
            )
        }
    }
}
