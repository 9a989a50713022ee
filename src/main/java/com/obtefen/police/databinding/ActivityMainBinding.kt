/*
 * Binds R.layout.activity_main: a DrawerLayout root holding a fragment container, a NavigationView
 * and a view with the ID navLayout. Unlike the other bindings in this package, bind casts the root
 * first, so a root of the wrong type fails before any child lookup. The navLayout view is passed
 * to ViewNavDrawerBinding.bind, and the result is stored as a nested binding rather than as a raw
 * view.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView

import com.google.android.material.navigation.NavigationView
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

/**
 * rootView and drawerLayout are the same object. drawerLayout is a public field, while rootView is
 * reachable only through getRoot.
 */
class ActivityMainBinding private constructor(
    private val rootView: DrawerLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val fragmentContainerView: FragmentContainerView,
    @JvmField val navLayout: ViewNavDrawerBinding,
    @JvmField val navigationView: NavigationView
) : ViewBinding {

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding {
            // The root view is the drawer itself
            val drawerLayout = rootView as DrawerLayout
            val fragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
                ?: return throwMissingViewException(rootView, R.id.fragmentContainerView)
            // The view is looked up as a plain View and handed to ViewNavDrawerBinding.bind, and
            // any exception from that call propagates out of this bind. The elvis branch fires
            // only when the lookup itself returns null.
            val navLayout = (ViewBindings.findChildViewById(rootView, R.id.navLayout) as View?)
                ?.let(ViewNavDrawerBinding::bind)
                ?: return throwMissingViewException(rootView, R.id.navLayout)
            val navigationView = ViewBindings.findChildViewById(rootView, R.id.navigationView) as NavigationView?
                ?: return throwMissingViewException(rootView, R.id.navigationView)

            // No root cast is needed here, because drawerLayout was already cast before the
            // lookups.
            return ActivityMainBinding(
                drawerLayout,
                drawerLayout,
                fragmentContainerView,
                navLayout,
                navigationView
            )
        }

        /**
         * Returns Nothing, so the elvis branches above exit by exception. The message carries the
         * ID's full resource name.
         */
        private fun throwMissingViewException(rootView: View, @IdRes missingId: Int): Nothing {
            val missingViewName = rootView.resources.getResourceName(missingId)
            throw NullPointerException(
                "Missing required view with ID: ".plus(missingViewName)
            )
        }
    }
}
