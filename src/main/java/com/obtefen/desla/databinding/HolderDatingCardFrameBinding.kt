/*
 * Binds the holder_dating_card_frame layout, a FrameLayout root that holds the ivCardFrame,
 * ivCheck, ivCheckActive and ivLock ImageViews. inflate creates the view tree and passes it to
 * bind, which can also bind a view inflated elsewhere. bind checks the four children in order and
 * either returns a binding with every field set or throws, naming the first missing ID.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class HolderDatingCardFrameBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val ivCardFrame: ImageView,
    @JvmField val ivCheck: ImageView,
    @JvmField val ivCheckActive: ImageView,
    @JvmField val ivLock: ImageView,
    @JvmField val llRoot: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingCardFrameBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): HolderDatingCardFrameBinding {
            // Passing the parent with attachToRoot false gives correct layout params without
            // adding the view. The add happens only when attachToParent is true, and it requires a
            // non-null parent.
            val root = inflater.inflate(R.layout.holder_dating_card_frame, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderDatingCardFrameBinding {
            // id is updated before each lookup, so a break always points at the view that was
            // missing. For example, a layout without ivLock passes the first three lookups and
            // then breaks with id set to R.id.ivLock.
            var id = R.id.ivCardFrame
            id@ do {
                val ivCardFrame = ViewBindings.findChildViewById(rootView, R.id.ivCardFrame) as ImageView? ?: break@id
                id = R.id.ivCheck
                val ivCheck = ViewBindings.findChildViewById(rootView, R.id.ivCheck) as ImageView? ?: break@id
                id = R.id.ivCheckActive
                val ivCheckActive = ViewBindings.findChildViewById(rootView, R.id.ivCheckActive) as ImageView? ?: break@id
                id = R.id.ivLock
                val ivLock = ViewBindings.findChildViewById(rootView, R.id.ivLock) as ImageView? ?: break@id
                // llRoot is the root itself, cast to FrameLayout after the four child lookups. A
                // root of another type is therefore reported as ClassCastException, and only once
                // all the children were found.
                val llRoot = rootView as FrameLayout
                return HolderDatingCardFrameBinding(
                    rootView = llRoot,
                    ivCardFrame = ivCardFrame,
                    ivCheck = ivCheck,
                    ivCheckActive = ivCheckActive,
                    ivLock = ivLock,
                    llRoot = llRoot,
                )
            } while (false)
            // The numeric ID is turned into its resource name, so the NullPointerException message
            // shows which layout entry is missing.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
