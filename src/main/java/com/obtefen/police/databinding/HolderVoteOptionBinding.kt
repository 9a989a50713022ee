/*
 * Gives typed access to seven child views of the holder_vote_option layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind resolves every child by ID once and stores them in read-only fields, so
 * the views are never looked up again.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.skydoves.progressview.ProgressView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * already non-null when the object exists.
 */
class HolderVoteOptionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val flAfterVoted: ConstraintLayout,
    @JvmField val ivVoted: ImageView,
    @JvmField val llBeforeVote: LinearLayout,
    @JvmField val progressView: ProgressView,
    @JvmField val tvOptionNameCenter: TextView,
    @JvmField val tvOptionNameLeft: TextView,
    @JvmField val tvOptionPercent: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Passes a null parent, so the root is left detached and gets no layout params from any
         * parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderVoteOptionBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderVoteOptionBinding {
            // Attach is fixed to false even when attachToParent is true, so inflate returns the
            // layout root rather than parent, and bind receives that root; the parent only
            // supplies layout params here.
            val root = inflater.inflate(R.layout.holder_vote_option, parent, false)
            if (attachToParent) {
                // If attachToParent is true while parent is null, this throws before any binding
                // happens.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderVoteOptionBinding {
            // Tracks the view being looked up so a missing one can be reported by name
            var id = R.id.flAfterVoted
            run {
                // A missing view makes return@run leave the block with id still naming that view;
                // a view of the wrong type instead fails the cast with ClassCastException.
                val flAfterVoted = ViewBindings.findChildViewById(rootView, R.id.flAfterVoted) as ConstraintLayout? ?: return@run
                id = R.id.ivVoted
                val ivVoted = ViewBindings.findChildViewById(rootView, R.id.ivVoted) as ImageView? ?: return@run
                id = R.id.llBeforeVote
                val llBeforeVote = ViewBindings.findChildViewById(rootView, R.id.llBeforeVote) as LinearLayout? ?: return@run
                id = R.id.progressView
                val progressView = ViewBindings.findChildViewById(rootView, R.id.progressView) as ProgressView? ?: return@run
                id = R.id.tvOptionNameCenter
                val tvOptionNameCenter = ViewBindings.findChildViewById(rootView, R.id.tvOptionNameCenter) as TextView? ?: return@run
                id = R.id.tvOptionNameLeft
                val tvOptionNameLeft = ViewBindings.findChildViewById(rootView, R.id.tvOptionNameLeft) as TextView? ?: return@run
                id = R.id.tvOptionPercent
                val tvOptionPercent = ViewBindings.findChildViewById(rootView, R.id.tvOptionPercent) as TextView? ?: return@run

                // Reached only when all seven lookups found a view; the root cast throws if the
                // layout root is not a LinearLayout.
                return HolderVoteOptionBinding(
                    rootView as LinearLayout,
                    flAfterVoted,
                    ivVoted,
                    llBeforeVote,
                    progressView,
                    tvOptionNameCenter,
                    tvOptionNameLeft,
                    tvOptionPercent
                )
            }
            // Example: if flAfterVoted and ivVoted are found but llBeforeVote is not, id was last
            // set to R.id.llBeforeVote, so the message names that resource.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
