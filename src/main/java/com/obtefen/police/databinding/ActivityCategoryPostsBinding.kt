/*
 * Gives typed access to the category-posts layout's five required child views. inflate produces
 * the view tree and delegates to bind, which checks them one at a time and builds the wrapper only
 * when all are present, so callers never see a partly filled binding.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ActivityCategoryPostsBinding private constructor(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val fragmentContainerView: FragmentContainerView,
    val ivBack: ImageView,
    val ivCreatePost: ImageView,
    val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The inflater is always given false, so the returned view is the layout root itself,
         * which bind needs. With attachToParent true the root is then added to parent, which must
         * not be null.
         */
        @JvmStatic @JvmOverloads fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCategoryPostsBinding {
            val root = inflater.inflate(R.layout.activity_category_posts, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }
        fun bind(view: View): ActivityCategoryPostsBinding {
            // The checks stop at the first absent ID, so a layout missing both ivBack and tvTitle
            // reports only ivBack.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appBarLayout)}")
            val fragmentContainerView = ViewBindings.findChildViewById(view, R.id.fragmentContainerView) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fragmentContainerView)}")
            val ivBack = ViewBindings.findChildViewById(view, R.id.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivBack)}")
            val ivCreatePost = ViewBindings.findChildViewById(view, R.id.ivCreatePost) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivCreatePost)}")
            val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvTitle)}")
            // The two ImageView arguments share a type, so swapping ivBack and ivCreatePost here
            // would still compile but bind each field to the wrong icon.
            return ActivityCategoryPostsBinding(view as LinearLayout, appBarLayout, fragmentContainerView, ivBack, ivCreatePost, tvTitle)
        }
    }
}
