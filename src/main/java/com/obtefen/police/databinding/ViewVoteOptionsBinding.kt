/*
 * Inflates the vote options layout and exposes three typed fields: its root LinearLayout, a delete
 * ImageView and a RecyclerView of poll options. Both inflate overloads lead into bind, which
 * resolves each child by ID. A missing child makes bind throw a NullPointerException that names
 * the ID's resource, so a built binding never holds a null view.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings

class ViewVoteOptionsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivDeleteVoteOptions: ImageView,
    @JvmField val llRoot: LinearLayout,
    @JvmField val rvPollOptions: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewVoteOptionsBinding {
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewVoteOptionsBinding {
            // The view is inflated unattached and added afterwards. addView needs parent to be
            // non-null whenever attachToParent is true.
            val root = inflater.inflate(R.layout.view_vote_options, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewVoteOptionsBinding {
            val ivDeleteVoteOptions = ViewBindings.findChildViewById(rootView, R.id.ivDeleteVoteOptions) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivDeleteVoteOptions))

            // llRoot is the root itself, not a looked-up child, so llRoot and getRoot return the
            // same view. A root that is not a LinearLayout fails here with a ClassCastException.
            val llRoot = rootView as LinearLayout

            val rvPollOptions = ViewBindings.findChildViewById(rootView, R.id.rvPollOptions) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvPollOptions))

            return ViewVoteOptionsBinding(
                rootView,
                ivDeleteVoteOptions,
                llRoot,
                rvPollOptions
            )
        }
    }
}
