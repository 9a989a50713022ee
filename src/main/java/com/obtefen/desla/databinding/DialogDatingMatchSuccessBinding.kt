/*
 * Inflates the dialog_dating_match_success layout and resolves five required child views once, so
 * callers use typed fields instead of repeated lookups. Both inflate overloads lead into bind.
 * bind looks the children up in a fixed order and calls the private constructor only when every
 * one is found. A missing view stops the chain and throws a NullPointerException that names it.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * The constructor is private, so every instance has come through bind and all of its fields passed
 * the null checks.
 */
class DialogDatingMatchSuccessBinding private constructor(
    private val rootView: LinearLayout,
    val ivContent: TextView,
    val ivMatchedUserAvatar: ImageView,
    val ivUserAvatar: ImageView,
    val rvChatQuestions: RecyclerView,
    val tvContinue: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): DialogDatingMatchSuccessBinding {
            return inflate(inflater, null, false)
        }
        /**
         * The parent goes to the inflater with attachToRoot false, so it only supplies layout
         * params. Attaching happens afterwards through addView. If attachToParent is true and
         * parent is null, the !! throws a NullPointerException before bind runs.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDatingMatchSuccessBinding {
            val root = inflater.inflate(R.layout.dialog_dating_match_success, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }
        fun bind(rootView: View): DialogDatingMatchSuccessBinding {
            // id always holds the last ID looked up, so a null result falls through to the throw
            // with that ID. For example, if ivContent is found but ivMatchedUserAvatar is not, the
            // message names ivMatchedUserAvatar.
            var id = R.id.ivContent
            val ivContent: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
            if (ivContent != null) {
                id = R.id.ivMatchedUserAvatar
                val ivMatchedUserAvatar: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                if (ivMatchedUserAvatar != null) {
                    id = R.id.ivUserAvatar
                    val ivUserAvatar: ImageView? = ViewBindings.findChildViewById(rootView, id) as ImageView?
                    if (ivUserAvatar != null) {
                        id = R.id.rvChatQuestions
                        val rvChatQuestions: RecyclerView? = ViewBindings.findChildViewById(rootView, id) as RecyclerView?
                        if (rvChatQuestions != null) {
                            id = R.id.tvContinue
                            val tvContinue: TextView? = ViewBindings.findChildViewById(rootView, id) as TextView?
                            if (tvContinue != null) {
                                return DialogDatingMatchSuccessBinding((rootView as LinearLayout), ivContent, ivMatchedUserAvatar, ivUserAvatar, rvChatQuestions, tvContinue)
                            }
                        }
                    }
                }
            }
            val missingId = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
