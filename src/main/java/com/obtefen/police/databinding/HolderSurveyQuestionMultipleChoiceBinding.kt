/*
 * Binds a LinearLayout question item made of tvOrder, tvQuestion and a nested RecyclerView,
 * rvOptions. inflate leads to bind, which finds all three by id before the private constructor
 * runs. The binding only holds references, and nothing here sets an adapter or layout manager on
 * rvOptions.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderSurveyQuestionMultipleChoiceBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val rvOptions: RecyclerView,
    @JvmField val tvOrder: TextView,
    @JvmField val tvQuestion: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderSurveyQuestionMultipleChoiceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderSurveyQuestionMultipleChoiceBinding {
            // The parent supplies layout params while attachToRoot stays false. Attaching happens
            // on the next line only when requested, and a null parent then throws at parent!!.
            val root = inflater.inflate(R.layout.holder_survey_question_multiple_choice, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderSurveyQuestionMultipleChoiceBinding {
            // rvOptions is looked up first, so if both it and tvOrder are missing, the exception
            // names rvOptions.
            val rvOptions = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvOptions)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rvOptions)}")
            val tvOrder = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvOrder)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvOrder)}")
            val tvQuestion = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvQuestion)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvQuestion)}")
            // The root cast comes last, after all three ids were found.
            return HolderSurveyQuestionMultipleChoiceBinding(
                rootView = rootView as LinearLayout,
                rvOptions = rvOptions,
                tvOrder = tvOrder,
                tvQuestion = tvQuestion
            )
        }
    }
}
