/*
 * Inflates the holder_my_dating_card layout and wraps its CardView root together with nineteen
 * required descendant views, so callers reach them as typed properties instead of repeated
 * lookups. Both inflate overloads pass the inflated root to bind. bind looks each id up in a fixed
 * order and either builds the binding in one constructor call or throws as soon as one id is
 * absent. The binding holds only the references given to its private constructor and keeps no
 * other state.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.desla.mvvm.view.profile.DatingPhotoIndicatorView
import com.obtefen.police.R

/**
 * Only bind can create instances, since the constructor is private. Every property is non-null
 * because bind constructs the object only after all lookups succeed. The root CardView is passed
 * twice, as rootView and as flRoot, so both name the same object.
 */
class HolderMyDatingCardBinding private constructor(
    private val rootView: CardView,
    val datingPhotoIndicatorView: DatingPhotoIndicatorView,
    val flRoot: CardView,
    val flSelfTags: FlexboxLayout,
    val ivCardFrame: ImageView,
    val ivIconWork: ImageView,
    val ivUserDetailProfile: ImageView,
    val ivUserStatus: ImageView,
    val llBasicInfo: LinearLayout,
    val llUserIntro: LinearLayout,
    val llUserJob: LinearLayout,
    val llUserSelfTags: LinearLayout,
    val llUserStatus: LinearLayout,
    val llZodiacSign: LinearLayout,
    val tvUserAge: TextView,
    val tvUserIntro: TextView,
    val tvUserJob: TextView,
    val tvUserName: TextView,
    val tvUserStatus: TextView,
    val tvUserZodiacSign: TextView,
    val vp2Photos: ViewPager2,
) : ViewBinding {

    /**
     * Narrows the ViewBinding return type to CardView so callers can use CardView members on the
     * root without a cast.
     */
    override fun getRoot(): CardView = rootView

    companion object {

        /**
         * Creates a detached view. With a null parent the inflater has no container to build
         * layout params from, so the root's layout_ attributes become LayoutParams only when some
         * parent later adds it.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater): HolderMyDatingCardBinding =
                inflate(inflater, null, false)

        /**
         * parent is used even when attachToParent is false, because the inflater derives the
         * root's LayoutParams from it. A true flag with a null parent fails at the parent!! below
         * before any lookup runs.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HolderMyDatingCardBinding {
            // Always passes false so the inflater returns the inflated root itself rather than the
            // parent. Attaching is done by hand below, so bind receives the CardView in both
            // cases.
            val view = inflater.inflate(R.layout.holder_my_dating_card, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            return bind(view)
        }

        /**
         * Walks the required ids one at a time, each lookup nested inside the success of the
         * previous one. At most one id is recorded as missing: the first in this order, which is
         * alphabetical by id. Example: if both tvUserJob and vp2Photos are absent, the walk stops
         * at tvUserJob and the exception names only that id.
         */
        fun bind(view: View): HolderMyDatingCardBinding {
            // Each failing branch assigns this exactly once. Definite assignment guarantees it is
            // initialised whenever control falls through to the throw.
            val id: Int
            // findChildViewById searches the children of the given view and their subtrees, not
            // the view itself. It yields null when no descendant has the id or when the view is
            // not a ViewGroup.
            val datingPhotoIndicatorView = ViewBindings.findChildViewById<DatingPhotoIndicatorView>(view, R.id.datingPhotoIndicatorView)
            if (datingPhotoIndicatorView == null) {
                id = R.id.datingPhotoIndicatorView
            } else {
                // The cast sits after the first lookup. A layout lacking datingPhotoIndicatorView
                // reports that id. A layout that has it but has the wrong root type ends in
                // ClassCastException instead of the missing-view message.
                val rootView = view as CardView
                val flSelfTags = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.flSelfTags)
                if (flSelfTags == null) {
                    id = R.id.flSelfTags
                } else {
                    val ivCardFrame = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCardFrame)
                    if (ivCardFrame == null) {
                        id = R.id.ivCardFrame
                    } else {
                        val ivIconWork = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIconWork)
                        if (ivIconWork == null) {
                            id = R.id.ivIconWork
                        } else {
                            val ivUserDetailProfile = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUserDetailProfile)
                            if (ivUserDetailProfile == null) {
                                id = R.id.ivUserDetailProfile
                            } else {
                                val ivUserStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.ivUserStatus)
                                if (ivUserStatus == null) {
                                    id = R.id.ivUserStatus
                                } else {
                                    val llBasicInfo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBasicInfo)
                                    if (llBasicInfo == null) {
                                        id = R.id.llBasicInfo
                                    } else {
                                        val llUserIntro = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUserIntro)
                                        if (llUserIntro == null) {
                                            id = R.id.llUserIntro
                                        } else {
                                            val llUserJob = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUserJob)
                                            if (llUserJob == null) {
                                                id = R.id.llUserJob
                                            } else {
                                                val llUserSelfTags = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUserSelfTags)
                                                if (llUserSelfTags == null) {
                                                    id = R.id.llUserSelfTags
                                                } else {
                                                    val llUserStatus = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llUserStatus)
                                                    if (llUserStatus == null) {
                                                        id = R.id.llUserStatus
                                                    } else {
                                                        val llZodiacSign = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llZodiacSign)
                                                        if (llZodiacSign == null) {
                                                            id = R.id.llZodiacSign
                                                        } else {
                                                            val tvUserAge = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserAge)
                                                            if (tvUserAge == null) {
                                                                id = R.id.tvUserAge
                                                            } else {
                                                                val tvUserIntro = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserIntro)
                                                                if (tvUserIntro == null) {
                                                                    id = R.id.tvUserIntro
                                                                } else {
                                                                    val tvUserJob = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserJob)
                                                                    if (tvUserJob == null) {
                                                                        id = R.id.tvUserJob
                                                                    } else {
                                                                        val tvUserName = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserName)
                                                                        if (tvUserName == null) {
                                                                            id = R.id.tvUserName
                                                                        } else {
                                                                            val tvUserStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserStatus)
                                                                            if (tvUserStatus == null) {
                                                                                id = R.id.tvUserStatus
                                                                            } else {
                                                                                val tvUserZodiacSign = ViewBindings.findChildViewById<TextView>(view, R.id.tvUserZodiacSign)
                                                                                if (tvUserZodiacSign == null) {
                                                                                    id = R.id.tvUserZodiacSign
                                                                                } else {
                                                                                    // This is the last of nineteen lookups. Only when it
                                                                                    // succeeds is every local non-null and the
                                                                                    // constructor reachable.
                                                                                    val vp2Photos = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vp2Photos)
                                                                                    if (vp2Photos == null) {
                                                                                        id = R.id.vp2Photos
                                                                                    } else {
                                                                                        // rootView is passed a second time to fill flRoot.
                                                                                        // That property is taken straight from the root, not
                                                                                        // looked up, because findChildViewById never returns
                                                                                        // the root itself.
                                                                                        return HolderMyDatingCardBinding(rootView, datingPhotoIndicatorView, rootView, flSelfTags, ivCardFrame, ivIconWork, ivUserDetailProfile, ivUserStatus, llBasicInfo, llUserIntro, llUserJob, llUserSelfTags, llUserStatus, llZodiacSign, tvUserAge, tvUserIntro, tvUserJob, tvUserName, tvUserStatus, tvUserZodiacSign, vp2Photos)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message ends in something such as id/vp2Photos rather than a number. An id unknown
            // to these resources throws Resources.NotFoundException here instead.
            val missingId = view.resources.getResourceName(id)
            // Throwing at bind time surfaces a layout mismatch immediately instead of at a later
            // property access.
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
