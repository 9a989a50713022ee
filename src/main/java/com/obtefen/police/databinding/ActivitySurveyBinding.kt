/*
 * Binds activity_survey, a FrameLayout root holding a fragment container and a progress bar.
 * inflate hands the inflated tree to bind, which looks up both children and throws a
 * NullPointerException naming the first one that is absent. The root is cast to FrameLayout only
 * after both children are found.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.obtefen.police.R

class ActivitySurveyBinding private constructor(
    private val rootView: FrameLayout,
    val fragmentContainerView: FragmentContainerView,
    val progressBar: ProgressBar
) : ViewBinding {

    override fun getRoot(): FrameLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySurveyBinding {
            return inflate(inflater, null, false)
        }

        /**
         * The view is inflated without attaching and added to parent only when attachToParent is
         * true, which requires parent to be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySurveyBinding {
            val root: View = inflater.inflate(R.layout.activity_survey, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySurveyBinding {
            // If fragmentContainerView is found but progressBar is not, id has already moved on to
            // R.id.progressBar, so the error names progressBar.
            var id: Int = R.id.fragmentContainerView
            // Leaving this block means a required view is missing; id holds its resource id
            run missingId@{
                val fragmentContainerView: FragmentContainerView =
                    ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.progressBar
                val progressBar: ProgressBar = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                return ActivitySurveyBinding(rootView as FrameLayout, fragmentContainerView, progressBar)
            }
            val name: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
