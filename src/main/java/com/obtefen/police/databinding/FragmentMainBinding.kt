/*
 * Binds the fragment_main layout, holding nine views under a LinearLayout root: a
 * BottomNavigationView, a ConstraintLayout, a FrameLayout, three ImageViews, a TextView, a plain
 * View and a ViewPager2. inflate always inflates unattached, optionally adds the root to parent,
 * and then calls bind. bind looks the views up one at a time in a fixed order and returns a
 * binding only when all nine are found, so every field is non-null.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * The constructor takes the root plus the nine views in the same order bind finds them.
 */
class FragmentMainBinding private constructor(
    private val rootView: LinearLayout,
    val bottomNavigationView: BottomNavigationView,
    val clMenu: ConstraintLayout,
    val flSearch: FrameLayout,
    val ivCreatePost: ImageView,
    val ivSearch: ImageView,
    val ivUserAvatar: ImageView,
    val tvTitle: TextView,
    val vChatBadge: View,
    val viewPager2: ViewPager2
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMainBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentMainBinding {
            // Passing parent with false keeps inflation from attaching, and the addView below does
            // that only on request. A null parent with attachToParent true throws at the !!.
            val root = inflater.inflate(R.layout.fragment_main, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentMainBinding {
            // The nine lookups start at bottomNavigationView and end at viewPager2, and id is
            // reassigned before each, so a null result leaves id pointing at the view that was
            // missing.
            var id = R.id.bottomNavigationView
            val bottomNavigationView = ViewBindings.findChildViewById(rootView, id) as BottomNavigationView?
            if (bottomNavigationView != null) {
              id = R.id.clMenu
              val clMenu = ViewBindings.findChildViewById(rootView, id) as ConstraintLayout?
              if (clMenu != null) {
                id = R.id.flSearch
                val flSearch = ViewBindings.findChildViewById(rootView, id) as FrameLayout?
                if (flSearch != null) {
                  id = R.id.ivCreatePost
                  val ivCreatePost = ViewBindings.findChildViewById(rootView, id) as ImageView?
                  if (ivCreatePost != null) {
                    id = R.id.ivSearch
                    val ivSearch = ViewBindings.findChildViewById(rootView, id) as ImageView?
                    if (ivSearch != null) {
                      id = R.id.ivUserAvatar
                      val ivUserAvatar = ViewBindings.findChildViewById(rootView, id) as ImageView?
                      if (ivUserAvatar != null) {
                        id = R.id.tvTitle
                        val tvTitle = ViewBindings.findChildViewById(rootView, id) as TextView?
                        if (tvTitle != null) {
                          id = R.id.vChatBadge
                          // Unlike the others, vChatBadge is taken as a plain View with no cast,
                          // so any view type with this id is accepted and only its absence fails.
                          val vChatBadge: View? = ViewBindings.findChildViewById(rootView, id)
                          if (vChatBadge != null) {
                            id = R.id.viewPager2
                            val viewPager2 = ViewBindings.findChildViewById(rootView, id) as ViewPager2?
                            if (viewPager2 != null) {
                              // Reached only when all nine views are found, and the root still has
                              // to be a LinearLayout or the cast throws ClassCastException.
                              return FragmentMainBinding((rootView as LinearLayout),
                                  bottomNavigationView, clMenu, flSearch, ivCreatePost, ivSearch,
                                  ivUserAvatar, tvTitle, vChatBadge, viewPager2)
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
            // Example: if ivSearch is absent, the first four lookups pass, id is R.id.ivSearch,
            // and the message ends in id/ivSearch, while later views are never looked up.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: "+missingId)
        }
    }
}
