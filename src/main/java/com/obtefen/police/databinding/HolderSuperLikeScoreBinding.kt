/*
 * Binds a LinearLayout row holding three images and three text views, and exposes the root a
 * second time as llRoot. Either inflate overload ends in bind, which resolves the six children by
 * id. Because the constructor is private, every instance has all of them.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

class HolderSuperLikeScoreBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivOfficialBadge: ImageView,
    @JvmField val ivSuperLike: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val llRoot: LinearLayout,
    @JvmField val tvAuthorDepartment: TextView,
    @JvmField val tvAuthorName: TextView,
    @JvmField val tvSuperLikeScore: TextView
) : ViewBinding {
    /**
     * Returns the same object as llRoot, since bind passes one value to both parameters.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderSuperLikeScoreBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderSuperLikeScoreBinding {
            val root = inflater.inflate(R.layout.holder_super_like_score, parent, false)
            // With attachToParent true and a null parent, the call throws at parent!!. Otherwise
            // the row is added to parent before bind checks its children.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderSuperLikeScoreBinding {
            // Any required lookup that finds nothing throws a NullPointerException carrying the
            // id's resource name, stopping before later ids are checked.
            val ivOfficialBadge = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivOfficialBadge)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivOfficialBadge)}")
            val ivSuperLike = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivSuperLike)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivSuperLike)}")
            val ivUserAvatar = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivUserAvatar)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivUserAvatar)}")
            // llRoot is taken from the root itself instead of being searched for, so it needs no
            // null check. The cast runs after only three lookups, so a non-LinearLayout root that
            // has the first three ids throws ClassCastException before the other three are
            // checked.
            val llRoot = rootView as LinearLayout
            val tvAuthorDepartment = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvAuthorDepartment)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvAuthorDepartment)}")
            val tvAuthorName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvAuthorName)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvAuthorName)}")
            val tvSuperLikeScore = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvSuperLikeScore)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvSuperLikeScore)}")
            return HolderSuperLikeScoreBinding(
                rootView = llRoot,
                ivOfficialBadge = ivOfficialBadge,
                ivSuperLike = ivSuperLike,
                ivUserAvatar = ivUserAvatar,
                llRoot = llRoot,
                tvAuthorDepartment = tvAuthorDepartment,
                tvAuthorName = tvAuthorName,
                tvSuperLikeScore = tvSuperLikeScore
            )
        }
    }
}
