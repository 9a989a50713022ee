/*
 * Holds typed references to the views of one survey question row, so callers never call
 * findViewById themselves. inflate builds the view tree and hands its root to bind. bind looks up
 * every child by id in a fixed order and builds the binding only if all ten are found. Otherwise
 * it throws with the resource name of the first one that is missing. The binding keeps no state
 * beyond these references, and all of them come from the same root.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.rate.survey.CustomRatingBarView

/**
 * Wraps holder_question_item: a survey question (order and text) with its answer area (rating
 * bar, options list or comment box) and the next and submit buttons.
 */
class HolderQuestionItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val customRatingBarView: CustomRatingBarView,
    @JvmField val etComment: EditText,
    @JvmField val llCommentArea: LinearLayout,
    @JvmField val llScoreArea: LinearLayout,
    @JvmField val nsvChoiceArea: NestedScrollView,
    @JvmField val rvOptions: RecyclerView,
    @JvmField val tvBtnNextQuestion: TextView,
    @JvmField val tvBtnSubmit: TextView,
    @JvmField val tvOrder: TextView,
    @JvmField val tvQuestion: TextView
) : ViewBinding {

    /**
     * This is the same view passed to bind, already cast to LinearLayout there.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the inflater has nothing to resolve the root's XML layout params
         * against, and the view is not added anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderQuestionItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderQuestionItemBinding {
            // attachToRoot is always false here, and the view is added by hand below, so inflate
            // returns the layout's own root rather than the parent; bind needs that root.
            val root = inflater.inflate(R.layout.holder_question_item, parent, false)
            if (attachToParent) {
                // parent!! throws NullPointerException when attachToParent is true but parent is
                // null.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderQuestionItemBinding {
            // id is updated before each lookup so that, on failure, it names the view that was not
            // found. For example, if etComment is absent, id still holds R.id.etComment when the
            // throw runs.
            var id: Int = R.id.customRatingBarView
            // return@missingId leaves only this block, skipping the constructor call and falling
            // through to the throw below.
            run missingId@{
                val customRatingBarView: CustomRatingBarView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.etComment
                val etComment: EditText = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llCommentArea
                val llCommentArea: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.llScoreArea
                val llScoreArea: LinearLayout = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.nsvChoiceArea
                val nsvChoiceArea: NestedScrollView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.rvOptions
                val rvOptions: RecyclerView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvBtnNextQuestion
                val tvBtnNextQuestion: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvBtnSubmit
                val tvBtnSubmit: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvOrder
                val tvOrder: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                id = R.id.tvQuestion
                val tvQuestion: TextView = ViewBindings.findChildViewById(rootView, id) ?: return@missingId
                // The cast throws ClassCastException if the layout root is not a LinearLayout.
                return HolderQuestionItemBinding(
                    rootView as LinearLayout, customRatingBarView, etComment, llCommentArea, llScoreArea,
                    nsvChoiceArea, rvOptions, tvBtnNextQuestion, tvBtnSubmit, tvOrder, tvQuestion
                )
            }
            // Reached only when a lookup returned null; getResourceName gives the full
            // package:type/name form of that id.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
    }
}
