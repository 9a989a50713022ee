/*
 * Binds the holder_chat_question_title_item layout, whose CardView root is exposed both as the
 * root and as llRoot and holds one required child, tvQuestionTitle. inflate creates the view tree
 * and hands it to bind, and bind also works on a view inflated elsewhere.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class HolderChatQuestionTitleItemBinding private constructor(
    private val rootView: CardView,
    @JvmField val llRoot: CardView,
    @JvmField val tvQuestionTitle: TextView,
) : ViewBinding {
    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderChatQuestionTitleItemBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): HolderChatQuestionTitleItemBinding {
            val root = inflater.inflate(R.layout.holder_chat_question_title_item, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderChatQuestionTitleItemBinding {
            // The root is taken by a cast, not a lookup, because findChildViewById searches only
            // below rootView. A root of another type throws ClassCastException.
            val llRoot = rootView as CardView
            // With only one required child, a miss throws here directly instead of going through
            // the labeled-loop pattern.
            val tvQuestionTitle = ViewBindings.findChildViewById(rootView, R.id.tvQuestionTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tvQuestionTitle)))
            return HolderChatQuestionTitleItemBinding(
                rootView = llRoot,
                llRoot = llRoot,
                tvQuestionTitle = tvQuestionTitle,
            )
        }
    }
}
