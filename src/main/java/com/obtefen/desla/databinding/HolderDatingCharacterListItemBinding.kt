/*
 * Wraps an inflated holder_dating_character_list_item view tree and exposes its LinearLayout root
 * plus four typed child views. Both inflate overloads build the tree and pass it to bind. bind
 * looks up every child by id, throws a NullPointerException naming the first id it cannot find,
 * and then casts the root. The binding only holds view references, so one instance serves the
 * single view tree it was bound to.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.obtefen.police.R

/**
 * The constructor is private, so instances come only from bind. Every field is therefore a
 * non-null view found in the same tree as rootView.
 */
class HolderDatingCharacterListItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val ivCompanyImage: ImageView,
    @JvmField val tvCharacterEmailDomain: TextView,
    @JvmField val tvCharacterName: TextView,
    @JvmField val tvCharacterType: TextView
) : ViewBinding {
    /**
     * Returns the exact view that was passed to bind, narrowed to LinearLayout, so callers such as
     * a list holder can hand it straight to a container.
     */
    override fun getRoot(): LinearLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingCharacterListItemBinding {
            // Passes a null parent and false, so the view is built without parent-derived layout
            // params and stays detached until the caller adds it.
            return inflate(inflater, null, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): HolderDatingCharacterListItemBinding {
            // The inflater is always called with attachToRoot false, even when attaching is
            // requested. With true it would return the parent instead of the inflated view, and
            // bind would search and cast the wrong view. The parent is still passed so the
            // inflated root gets layout params that suit that parent.
            val root = inflater.inflate(R.layout.holder_dating_character_list_item, parent, false)
            if (attachToParent) {
                // A true flag with a null parent fails here through the non-null assertion before
                // any binding happens.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderDatingCharacterListItemBinding {
            // Each required child must be present; the first missing one is reported by resource name.
            val ivCompanyImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivCompanyImage)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.ivCompanyImage))
                )
            val tvCharacterEmailDomain = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvCharacterEmailDomain)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvCharacterEmailDomain))
                )
            val tvCharacterName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvCharacterName)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvCharacterName))
                )
            val tvCharacterType = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvCharacterType)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(rootView.resources.getResourceName(R.id.tvCharacterType))
                )
            // The root cast runs only after all four lookups succeed. A missing child is reported
            // first, and a root that is not a LinearLayout then fails with a ClassCastException.
            return HolderDatingCharacterListItemBinding(
                rootView as LinearLayout, ivCompanyImage, tvCharacterEmailDomain, tvCharacterName,
                tvCharacterType
            )
        }
    }
}
