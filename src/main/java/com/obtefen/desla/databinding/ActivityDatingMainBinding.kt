/*
 * Binds the main dating layout, rooted in a LinearLayout, to typed fields for its app bar, avatar
 * frame and images, filter and pro icons, exposure text and a FragmentContainerView. inflate
 * creates the tree, and bind looks up the nine children by id in order. bind throws at the first
 * child that is missing or has another type.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

/**
 * The constructor is private, so only bind creates instances, and only after all nine views were
 * found.
 */
class ActivityDatingMainBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val flUserAvatar: FrameLayout,
    val fragmentContainerView: FragmentContainerView,
    val ivBack: FloatingActionButton,
    val ivFilter: ImageView,
    val ivPro: ImageView,
    val ivUserAvatar: ImageView,
    val ivVipUserFrame: ImageView,
    val tvUserExposure: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): ActivityDatingMainBinding = inflate(inflater, null, false)
        @JvmStatic fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ActivityDatingMainBinding {
            val root = inflater.inflate(R.layout.activity_dating_main, parent, false)
            // The root is inflated unattached and added by hand, so the binding's root is always
            // the layout root. A null parent with attachToParent set to true throws
            // NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        fun bind(view: View): ActivityDatingMainBinding {
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.appBarLayout
                ))

            val flUserAvatar = ViewBindings.findChildViewById(view, R.id.flUserAvatar) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.flUserAvatar
                ))

            // The fragment host is cast to FragmentContainerView, so the layout must use that
            // class under this id and not a plain FrameLayout.
            val fragmentContainerView = ViewBindings.findChildViewById(view, R.id.fragmentContainerView) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.fragmentContainerView
                ))

            // Despite its iv prefix, ivBack is cast to FloatingActionButton here, unlike the
            // ImageView back icons of the other bindings. An ImageView under this id fails with
            // ClassCastException.
            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as FloatingActionButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivBack
                ))

            val ivFilter = ViewBindings.findChildViewById(view, R.id.ivFilter) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivFilter
                ))

            val ivPro = ViewBindings.findChildViewById(view, R.id.ivPro) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivPro
                ))

            val ivUserAvatar = ViewBindings.findChildViewById(view, R.id.ivUserAvatar) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivUserAvatar
                ))

            // ivVipUserFrame and ivUserAvatar are separate required ImageViews, and both must
            // exist in the layout.
            val ivVipUserFrame = ViewBindings.findChildViewById(view, R.id.ivVipUserFrame) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.ivVipUserFrame
                ))

            val tvUserExposure = ViewBindings.findChildViewById(view, R.id.tvUserExposure) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                    R.id.tvUserExposure
                ))

            // The root must itself be a LinearLayout, and this cast runs last, after all the child
            // lookups.
            return ActivityDatingMainBinding(
                view as LinearLayout,
                appBarLayout,
                flUserAvatar,
                fragmentContainerView,
                ivBack,
                ivFilter,
                ivPro,
                ivUserAvatar,
                ivVipUserFrame,
                tvUserExposure
            )
        }
    }
}
