/*
 * Gives typed access to 29 child views of the view_nav_drawer layout: ImageViews, LinearLayouts,
 * TextViews and one FrameLayout, under a LinearLayout root. Callers go through inflate, which
 * always ends in bind, or call bind on a root they already hold. bind checks every ID in a fixed
 * order and either returns a fully populated binding or throws, naming the first absent view.
 * Nothing in the class changes after construction; any state in the views themselves is managed by
 * whoever holds the binding.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class ViewNavDrawerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val flBadge: FrameLayout,
    @JvmField val ivCheckIconForum: ImageView,
    @JvmField val ivCheckIconMain: ImageView,
    @JvmField val ivCheckIconMediTalk: ImageView,
    @JvmField val ivEdit: ImageView,
    @JvmField val ivSettings: ImageView,
    @JvmField val ivStudent: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val ivVendor: ImageView,
    @JvmField val ivVip: ImageView,
    @JvmField val llBody: LinearLayout,
    @JvmField val llFooter: LinearLayout,
    @JvmField val llForum: LinearLayout,
    @JvmField val llHeader: LinearLayout,
    @JvmField val llMain: LinearLayout,
    @JvmField val llMediTalk: LinearLayout,
    @JvmField val llMediTalkBadge: LinearLayout,
    @JvmField val llMediTalkComingSoon: LinearLayout,
    @JvmField val llMyFavorite: LinearLayout,
    @JvmField val llPersonalInfo: LinearLayout,
    @JvmField val llSuperLike: LinearLayout,
    @JvmField val tvBucketDetail: TextView,
    @JvmField val tvFacility: TextView,
    @JvmField val tvMediTalkBadge: TextView,
    @JvmField val tvMediTalkDescription: TextView,
    @JvmField val tvPassWithExpiredHint: TextView,
    @JvmField val tvPersonalInfoHint: TextView,
    @JvmField val tvSuperLike: TextView,
    @JvmField val tvUserName: TextView
) : ViewBinding {
    /**
     * The return type is narrowed from View to LinearLayout, so callers get the concrete root
     * without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Uses no parent, so layout params declared on the root are not applied and nothing is
         * attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewNavDrawerBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ViewNavDrawerBinding {
            // Attach is kept false so inflate returns the layout root; with true it would return
            // parent, and bind would search the wrong view.
            val root = inflater.inflate(R.layout.view_nav_drawer, parent, false)
            if (attachToParent) {
                // attachToParent set to true with a null parent throws here, before any lookup.
                parent!!.addView(root)
            }
            return bind(root)
        }

        /**
         * bind does no inflation; it only needs a view whose subtree contains all 29 IDs.
         */
        @JvmStatic
        fun bind(rootView: View): ViewNavDrawerBinding {
            // Tracks the view being looked up so a missing one can be reported by name
            var id = R.id.flBadge
            run {
                // A view that exists but has a different type throws ClassCastException from the
                // cast, not the NullPointerException below.
                val flBadge = ViewBindings.findChildViewById(rootView, R.id.flBadge) as FrameLayout? ?: return@run
                // Each id assignment must come before its lookup; putting it after would make the
                // error name the previous view instead of the missing one.
                id = R.id.ivCheckIconForum
                val ivCheckIconForum = ViewBindings.findChildViewById(rootView, R.id.ivCheckIconForum) as ImageView? ?: return@run
                id = R.id.ivCheckIconMain
                val ivCheckIconMain = ViewBindings.findChildViewById(rootView, R.id.ivCheckIconMain) as ImageView? ?: return@run
                id = R.id.ivCheckIconMediTalk
                val ivCheckIconMediTalk = ViewBindings.findChildViewById(rootView, R.id.ivCheckIconMediTalk) as ImageView? ?: return@run
                id = R.id.ivEdit
                val ivEdit = ViewBindings.findChildViewById(rootView, R.id.ivEdit) as ImageView? ?: return@run
                id = R.id.ivSettings
                val ivSettings = ViewBindings.findChildViewById(rootView, R.id.ivSettings) as ImageView? ?: return@run
                id = R.id.ivStudent
                val ivStudent = ViewBindings.findChildViewById(rootView, R.id.ivStudent) as ImageView? ?: return@run
                id = R.id.ivUserAvatar
                val ivUserAvatar = ViewBindings.findChildViewById(rootView, R.id.ivUserAvatar) as ImageView? ?: return@run
                id = R.id.ivVendor
                val ivVendor = ViewBindings.findChildViewById(rootView, R.id.ivVendor) as ImageView? ?: return@run
                id = R.id.ivVip
                val ivVip = ViewBindings.findChildViewById(rootView, R.id.ivVip) as ImageView? ?: return@run
                id = R.id.llBody
                // Every lookup starts from rootView, not from a container found earlier such as
                // llBody, so the lookups do not depend on how the views are nested.
                val llBody = ViewBindings.findChildViewById(rootView, R.id.llBody) as LinearLayout? ?: return@run
                id = R.id.llFooter
                val llFooter = ViewBindings.findChildViewById(rootView, R.id.llFooter) as LinearLayout? ?: return@run
                id = R.id.llForum
                val llForum = ViewBindings.findChildViewById(rootView, R.id.llForum) as LinearLayout? ?: return@run
                id = R.id.llHeader
                val llHeader = ViewBindings.findChildViewById(rootView, R.id.llHeader) as LinearLayout? ?: return@run
                id = R.id.llMain
                val llMain = ViewBindings.findChildViewById(rootView, R.id.llMain) as LinearLayout? ?: return@run
                id = R.id.llMediTalk
                val llMediTalk = ViewBindings.findChildViewById(rootView, R.id.llMediTalk) as LinearLayout? ?: return@run
                id = R.id.llMediTalkBadge
                val llMediTalkBadge = ViewBindings.findChildViewById(rootView, R.id.llMediTalkBadge) as LinearLayout? ?: return@run
                id = R.id.llMediTalkComingSoon
                // Because return@run stops at the first miss, only one missing view is reported
                // even when several are absent; the later ones are not checked.
                val llMediTalkComingSoon = ViewBindings.findChildViewById(rootView, R.id.llMediTalkComingSoon) as LinearLayout? ?: return@run
                id = R.id.llMyFavorite
                val llMyFavorite = ViewBindings.findChildViewById(rootView, R.id.llMyFavorite) as LinearLayout? ?: return@run
                id = R.id.llPersonalInfo
                val llPersonalInfo = ViewBindings.findChildViewById(rootView, R.id.llPersonalInfo) as LinearLayout? ?: return@run
                id = R.id.llSuperLike
                val llSuperLike = ViewBindings.findChildViewById(rootView, R.id.llSuperLike) as LinearLayout? ?: return@run
                id = R.id.tvBucketDetail
                val tvBucketDetail = ViewBindings.findChildViewById(rootView, R.id.tvBucketDetail) as TextView? ?: return@run
                id = R.id.tvFacility
                val tvFacility = ViewBindings.findChildViewById(rootView, R.id.tvFacility) as TextView? ?: return@run
                id = R.id.tvMediTalkBadge
                val tvMediTalkBadge = ViewBindings.findChildViewById(rootView, R.id.tvMediTalkBadge) as TextView? ?: return@run
                id = R.id.tvMediTalkDescription
                val tvMediTalkDescription = ViewBindings.findChildViewById(rootView, R.id.tvMediTalkDescription) as TextView? ?: return@run
                id = R.id.tvPassWithExpiredHint
                val tvPassWithExpiredHint = ViewBindings.findChildViewById(rootView, R.id.tvPassWithExpiredHint) as TextView? ?: return@run
                id = R.id.tvPersonalInfoHint
                val tvPersonalInfoHint = ViewBindings.findChildViewById(rootView, R.id.tvPersonalInfoHint) as TextView? ?: return@run
                id = R.id.tvSuperLike
                val tvSuperLike = ViewBindings.findChildViewById(rootView, R.id.tvSuperLike) as TextView? ?: return@run
                id = R.id.tvUserName
                // This is the last assignment to id, so after a successful lookup here the
                // tracking value is no longer used.
                val tvUserName = ViewBindings.findChildViewById(rootView, R.id.tvUserName) as TextView? ?: return@run

                // Runs only after all 29 lookups succeed; the root cast throws ClassCastException
                // if the layout root is not a LinearLayout.
                return ViewNavDrawerBinding(
                    rootView as LinearLayout,
                    flBadge,
                    ivCheckIconForum,
                    ivCheckIconMain,
                    ivCheckIconMediTalk,
                    ivEdit,
                    ivSettings,
                    ivStudent,
                    ivUserAvatar,
                    ivVendor,
                    ivVip,
                    llBody,
                    llFooter,
                    llForum,
                    llHeader,
                    llMain,
                    llMediTalk,
                    llMediTalkBadge,
                    llMediTalkComingSoon,
                    llMyFavorite,
                    llPersonalInfo,
                    llSuperLike,
                    tvBucketDetail,
                    tvFacility,
                    tvMediTalkBadge,
                    tvMediTalkDescription,
                    tvPassWithExpiredHint,
                    tvPersonalInfoHint,
                    tvSuperLike,
                    tvUserName
                )
            }
            // Example: if every view up to llMediTalk is found but llMediTalkBadge is not, id
            // equals R.id.llMediTalkBadge, and the message names that resource.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
