/*
 * Maps R.layout.activity_favorite_detail onto eight typed view fields plus its LinearLayout root.
 * inflate builds the tree and delegates to bind. bind looks up each ID below the root and throws
 * on the first one that is missing. It then casts the root and calls the private constructor, so a
 * returned binding always has every field filled.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

/**
 * Every field is non-null, because only bind calls this constructor, and it does so only after all
 * the lookups have succeeded.
 */
class ActivityFavoriteDetailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val clContent: CoordinatorLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivOptions: ImageView,
    @JvmField val llPrivatePlaylistBadge: LinearLayout,
    @JvmField val rvPlaylistEntity: RecyclerView,
    @JvmField val tvCount: TextView,
    @JvmField val tvPlaylistName: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFavoriteDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFavoriteDetailBinding {
            val root = inflater.inflate(R.layout.activity_favorite_detail, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent set to true throws here. The root is added
                // only after inflation, so the inflater can still derive layout parameters from
                // parent.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityFavoriteDetailBinding {
            val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
                ?: return throwMissingViewException(rootView, R.id.appBarLayout)
            // The cast to CoordinatorLayout means another container class under this ID throws
            // ClassCastException rather than the missing-view error.
            val clContent = ViewBindings.findChildViewById(rootView, R.id.clContent) as CoordinatorLayout?
                ?: return throwMissingViewException(rootView, R.id.clContent)
            val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivBack)
            val ivOptions = ViewBindings.findChildViewById(rootView, R.id.ivOptions) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivOptions)
            val llPrivatePlaylistBadge = ViewBindings.findChildViewById(rootView, R.id.llPrivatePlaylistBadge) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llPrivatePlaylistBadge)
            // bind sets no adapter or layout manager on this RecyclerView; it only stores the
            // reference.
            val rvPlaylistEntity = ViewBindings.findChildViewById(rootView, R.id.rvPlaylistEntity) as RecyclerView?
                ?: return throwMissingViewException(rootView, R.id.rvPlaylistEntity)
            val tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvCount)
            val tvPlaylistName = ViewBindings.findChildViewById(rootView, R.id.tvPlaylistName) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvPlaylistName)

            // The LinearLayout cast on the root runs only after all eight child lookups have
            // succeeded.
            return ActivityFavoriteDetailBinding(
                rootView as LinearLayout,
                appBarLayout,
                clContent,
                ivBack,
                ivOptions,
                llPrivatePlaylistBadge,
                rvPlaylistEntity,
                tvCount,
                tvPlaylistName
            )
        }

        /**
         * Returns Nothing, so each elvis branch above leaves bind by exception. The message
         * carries the ID's full resource name.
         */
        private fun throwMissingViewException(rootView: View, @IdRes missingId: Int): Nothing {
            val missingViewName = rootView.resources.getResourceName(missingId)
            throw NullPointerException(
                "Missing required view with ID: ".plus(missingViewName)
            )
        }
    }
}
