/*
 * Binds the holder_dating_card layout, a CardView root that holds a photo ViewPager2 with its
 * DatingPhotoIndicatorView, user detail rows and text, a FlexboxLayout of self tags, and four
 * FrameLayout overlays (top, bottom, left, right), each with its own TextView. inflate creates the
 * view tree and passes it to bind. bind resolves every required child in a fixed order inside a
 * single-pass labeled loop, and the first missing one stops the pass. A miss ends in a
 * NullPointerException naming that view's ID, so a binding that is returned always has every field
 * set.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.desla.mvvm.view.profile.DatingPhotoIndicatorView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class HolderDatingCardBinding private constructor(
    private val rootView: CardView,
    @JvmField val bottomOverlay: FrameLayout,
    @JvmField val datingPhotoIndicatorView: DatingPhotoIndicatorView,
    @JvmField val flRoot: CardView,
    @JvmField val flSelfTags: FlexboxLayout,
    @JvmField val ivCardFrame: ImageView,
    @JvmField val ivIconWork: ImageView,
    @JvmField val ivUserDetailProfile: ImageView,
    @JvmField val ivUserStatus: ImageView,
    @JvmField val leftOverlay: FrameLayout,
    @JvmField val llBasicInfo: LinearLayout,
    @JvmField val llDistance: LinearLayout,
    @JvmField val llUserIntro: LinearLayout,
    @JvmField val llUserJob: LinearLayout,
    @JvmField val llUserSelfTags: LinearLayout,
    @JvmField val llUserStatus: LinearLayout,
    @JvmField val llZodiacSign: LinearLayout,
    @JvmField val rightOverlay: FrameLayout,
    @JvmField val topOverlay: FrameLayout,
    @JvmField val tvBottomOverlay: TextView,
    @JvmField val tvLeftOverlay: TextView,
    @JvmField val tvRightOverlay: TextView,
    @JvmField val tvTopOverlay: TextView,
    @JvmField val tvUserAge: TextView,
    @JvmField val tvUserDistance: TextView,
    @JvmField val tvUserIntro: TextView,
    @JvmField val tvUserJob: TextView,
    @JvmField val tvUserName: TextView,
    @JvmField val tvUserStatus: TextView,
    @JvmField val tvUserZodiacSign: TextView,
    @JvmField val vp2Photos: ViewPager2,
) : ViewBinding {
    /**
     * The override narrows ViewBinding's View return type to CardView, so callers get the card's
     * methods without casting.
     */
    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HolderDatingCardBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): HolderDatingCardBinding {
            // The parent is used only for layout params at inflation. Attaching happens by hand on
            // the next line, and attachToParent with a null parent throws at the !!.
            val root = inflater.inflate(R.layout.holder_dating_card, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HolderDatingCardBinding {
            // The do-while(false) runs exactly once, and id always holds the ID currently being
            // looked up. Example: if bottom_overlay and datingPhotoIndicatorView are found but
            // flSelfTags is not, the break leaves id at R.id.flSelfTags, and the message after the
            // loop names flSelfTags.
            var id = R.id.bottom_overlay
            id@ do {
                // Layout IDs written with underscores, such as bottom_overlay, are exposed as
                // camelCase fields such as bottomOverlay. A search of the layout must use the
                // underscore form.
                val bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay) as FrameLayout? ?: break@id
                id = R.id.datingPhotoIndicatorView
                // If a view exists under this ID but is not a DatingPhotoIndicatorView, the cast
                // throws ClassCastException instead of breaking to the missing-view error.
                val datingPhotoIndicatorView = ViewBindings.findChildViewById(rootView, R.id.datingPhotoIndicatorView) as DatingPhotoIndicatorView? ?: break@id
                // flRoot comes from casting rootView itself, because findChildViewById searches
                // only the root's descendants. id is not updated here: a failed cast throws
                // ClassCastException at once and never reaches the break.
                val flRoot = rootView as CardView
                id = R.id.flSelfTags
                // flSelfTags must be a FlexboxLayout from the flexbox library. A plain ViewGroup
                // under this ID fails the cast.
                val flSelfTags = ViewBindings.findChildViewById(rootView, R.id.flSelfTags) as FlexboxLayout? ?: break@id
                id = R.id.ivCardFrame
                val ivCardFrame = ViewBindings.findChildViewById(rootView, R.id.ivCardFrame) as ImageView? ?: break@id
                id = R.id.ivIconWork
                val ivIconWork = ViewBindings.findChildViewById(rootView, R.id.ivIconWork) as ImageView? ?: break@id
                id = R.id.ivUserDetailProfile
                val ivUserDetailProfile = ViewBindings.findChildViewById(rootView, R.id.ivUserDetailProfile) as ImageView? ?: break@id
                id = R.id.ivUserStatus
                val ivUserStatus = ViewBindings.findChildViewById(rootView, R.id.ivUserStatus) as ImageView? ?: break@id
                // The left_overlay, right_overlay and top_overlay IDs follow the same
                // underscore-to-camelCase mapping as bottom_overlay.
                id = R.id.left_overlay
                val leftOverlay = ViewBindings.findChildViewById(rootView, R.id.left_overlay) as FrameLayout? ?: break@id
                id = R.id.llBasicInfo
                val llBasicInfo = ViewBindings.findChildViewById(rootView, R.id.llBasicInfo) as LinearLayout? ?: break@id
                id = R.id.llDistance
                val llDistance = ViewBindings.findChildViewById(rootView, R.id.llDistance) as LinearLayout? ?: break@id
                id = R.id.llUserIntro
                val llUserIntro = ViewBindings.findChildViewById(rootView, R.id.llUserIntro) as LinearLayout? ?: break@id
                id = R.id.llUserJob
                val llUserJob = ViewBindings.findChildViewById(rootView, R.id.llUserJob) as LinearLayout? ?: break@id
                id = R.id.llUserSelfTags
                val llUserSelfTags = ViewBindings.findChildViewById(rootView, R.id.llUserSelfTags) as LinearLayout? ?: break@id
                id = R.id.llUserStatus
                val llUserStatus = ViewBindings.findChildViewById(rootView, R.id.llUserStatus) as LinearLayout? ?: break@id
                id = R.id.llZodiacSign
                val llZodiacSign = ViewBindings.findChildViewById(rootView, R.id.llZodiacSign) as LinearLayout? ?: break@id
                id = R.id.right_overlay
                val rightOverlay = ViewBindings.findChildViewById(rootView, R.id.right_overlay) as FrameLayout? ?: break@id
                id = R.id.top_overlay
                val topOverlay = ViewBindings.findChildViewById(rootView, R.id.top_overlay) as FrameLayout? ?: break@id
                id = R.id.tvBottomOverlay
                val tvBottomOverlay = ViewBindings.findChildViewById(rootView, R.id.tvBottomOverlay) as TextView? ?: break@id
                id = R.id.tvLeftOverlay
                val tvLeftOverlay = ViewBindings.findChildViewById(rootView, R.id.tvLeftOverlay) as TextView? ?: break@id
                id = R.id.tvRightOverlay
                val tvRightOverlay = ViewBindings.findChildViewById(rootView, R.id.tvRightOverlay) as TextView? ?: break@id
                id = R.id.tvTopOverlay
                val tvTopOverlay = ViewBindings.findChildViewById(rootView, R.id.tvTopOverlay) as TextView? ?: break@id
                id = R.id.tvUserAge
                val tvUserAge = ViewBindings.findChildViewById(rootView, R.id.tvUserAge) as TextView? ?: break@id
                id = R.id.tvUserDistance
                val tvUserDistance = ViewBindings.findChildViewById(rootView, R.id.tvUserDistance) as TextView? ?: break@id
                id = R.id.tvUserIntro
                val tvUserIntro = ViewBindings.findChildViewById(rootView, R.id.tvUserIntro) as TextView? ?: break@id
                id = R.id.tvUserJob
                val tvUserJob = ViewBindings.findChildViewById(rootView, R.id.tvUserJob) as TextView? ?: break@id
                id = R.id.tvUserName
                val tvUserName = ViewBindings.findChildViewById(rootView, R.id.tvUserName) as TextView? ?: break@id
                id = R.id.tvUserStatus
                val tvUserStatus = ViewBindings.findChildViewById(rootView, R.id.tvUserStatus) as TextView? ?: break@id
                id = R.id.tvUserZodiacSign
                val tvUserZodiacSign = ViewBindings.findChildViewById(rootView, R.id.tvUserZodiacSign) as TextView? ?: break@id
                id = R.id.vp2Photos
                // vp2Photos is the last lookup, so reaching the constructor means that every
                // required child was found with the expected type.
                val vp2Photos = ViewBindings.findChildViewById(rootView, R.id.vp2Photos) as ViewPager2? ?: break@id
                // rootView and flRoot get the same CardView instance, so getRoot() and flRoot
                // refer to one view.
                return HolderDatingCardBinding(
                    rootView = flRoot,
                    bottomOverlay = bottomOverlay,
                    datingPhotoIndicatorView = datingPhotoIndicatorView,
                    flRoot = flRoot,
                    flSelfTags = flSelfTags,
                    ivCardFrame = ivCardFrame,
                    ivIconWork = ivIconWork,
                    ivUserDetailProfile = ivUserDetailProfile,
                    ivUserStatus = ivUserStatus,
                    leftOverlay = leftOverlay,
                    llBasicInfo = llBasicInfo,
                    llDistance = llDistance,
                    llUserIntro = llUserIntro,
                    llUserJob = llUserJob,
                    llUserSelfTags = llUserSelfTags,
                    llUserStatus = llUserStatus,
                    llZodiacSign = llZodiacSign,
                    rightOverlay = rightOverlay,
                    topOverlay = topOverlay,
                    tvBottomOverlay = tvBottomOverlay,
                    tvLeftOverlay = tvLeftOverlay,
                    tvRightOverlay = tvRightOverlay,
                    tvTopOverlay = tvTopOverlay,
                    tvUserAge = tvUserAge,
                    tvUserDistance = tvUserDistance,
                    tvUserIntro = tvUserIntro,
                    tvUserJob = tvUserJob,
                    tvUserName = tvUserName,
                    tvUserStatus = tvUserStatus,
                    tvUserZodiacSign = tvUserZodiacSign,
                    vp2Photos = vp2Photos,
                )
            } while (false)
            // The ID here is whichever one was set just before the failed lookup. getResourceName
            // turns it into its package:type/entry name for the message.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
