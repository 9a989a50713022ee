/*
 * Binds the views of R.layout.activity_edit_my_profile to typed fields, so callers can reach them
 * without repeated lookups. Callers use one of the inflate overloads, which build the view tree
 * and pass its root to bind, or they call bind on a tree that already exists. bind looks up every
 * required child by ID in a fixed order and casts each one to its widget type. It stops at the
 * first absent view by throwing through throwMissingViewException. Only after all lookups succeed
 * does it cast the root to LinearLayout and hand everything to the private constructor, so a
 * binding never holds a partial set of views.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes

import com.google.android.material.appbar.AppBarLayout
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityEditMyProfileBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val etUserBio: EditText,
    @JvmField val etUserLink: EditText,
    @JvmField val etUserName: EditText,
    @JvmField val flBadge: FrameLayout,
    @JvmField val flUserAvatar: FrameLayout,
    @JvmField val flUserCover: FrameLayout,
    @JvmField val ivFacilityLock: ImageView,
    @JvmField val ivFacilityNext: ImageView,
    @JvmField val ivLock: ImageView,
    @JvmField val ivPositionLock: ImageView,
    @JvmField val ivPositionNext: ImageView,
    @JvmField val ivStudent: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val ivUserAvatarBackground: ImageView,
    @JvmField val ivUserCover: ImageView,
    @JvmField val ivVendor: ImageView,
    @JvmField val llCareerInfo: LinearLayout,
    @JvmField val llCharacter: LinearLayout,
    @JvmField val llFacility: LinearLayout,
    @JvmField val llPosition: LinearLayout,
    @JvmField val llUserBio: LinearLayout,
    @JvmField val llUserBirthDay: LinearLayout,
    @JvmField val llUserGender: LinearLayout,
    @JvmField val llUserLink: LinearLayout,
    @JvmField val llUserName: LinearLayout,
    @JvmField val tvBirthday: TextView,
    @JvmField val tvCancel: TextView,
    @JvmField val tvCharacter: TextView,
    @JvmField val tvCharacterHint: TextView,
    @JvmField val tvFacility: TextView,
    @JvmField val tvFacilityTitle: TextView,
    @JvmField val tvGender: TextView,
    @JvmField val tvPosition: TextView,
    @JvmField val tvPositionTitle: TextView,
    @JvmField val tvPublish: TextView
) : ViewBinding {

    // Returns the same LinearLayout that bind received, typed more narrowly than View; this is the
    // view to hand to setContentView or to add to a container.
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Overload with no parent. The root is inflated detached, so the root element's layout_
         * attributes are not resolved against any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditMyProfileBinding = inflate(inflater, null, false)

        /**
         * Always inflates with attachToParent set to false and then adds the root by hand when
         * asked. Passing parent still lets the inflater build layout parameters that fit that
         * parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityEditMyProfileBinding {
            val root = inflater.inflate(R.layout.activity_edit_my_profile, parent, false)
            if (attachToParent) {
                // If attachToParent is true, parent must be non-null, otherwise the !! throws a
                // NullPointerException before bind runs.
                parent!!.addView(root)
            }
            // bind runs after the root may already have been added to parent, so a missing-view
            // failure here can leave that parent holding an unbound tree.
            return bind(root)
        }

        /**
         * Accepts any View, but every ID below must be present among its descendants, and the
         * final cast requires the root itself to be a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityEditMyProfileBinding {
            // Each lookup searches below rootView, not rootView itself. The `as T?` cast turns an
            // absent view into null so that the elvis branch can report it, but a view that exists
            // with an incompatible class still fails with ClassCastException. The checks run in
            // this order, so if both appBarLayout and tvPublish are missing, only appBarLayout is
            // named in the error.
            val appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout) as AppBarLayout?
                ?: return throwMissingViewException(rootView, R.id.appBarLayout)
            val etUserBio = ViewBindings.findChildViewById(rootView, R.id.etUserBio) as EditText?
                ?: return throwMissingViewException(rootView, R.id.etUserBio)
            val etUserLink = ViewBindings.findChildViewById(rootView, R.id.etUserLink) as EditText?
                ?: return throwMissingViewException(rootView, R.id.etUserLink)
            val etUserName = ViewBindings.findChildViewById(rootView, R.id.etUserName) as EditText?
                ?: return throwMissingViewException(rootView, R.id.etUserName)
            val flBadge = ViewBindings.findChildViewById(rootView, R.id.flBadge) as FrameLayout?
                ?: return throwMissingViewException(rootView, R.id.flBadge)
            val flUserAvatar = ViewBindings.findChildViewById(rootView, R.id.flUserAvatar) as FrameLayout?
                ?: return throwMissingViewException(rootView, R.id.flUserAvatar)
            val flUserCover = ViewBindings.findChildViewById(rootView, R.id.flUserCover) as FrameLayout?
                ?: return throwMissingViewException(rootView, R.id.flUserCover)
            val ivFacilityLock = ViewBindings.findChildViewById(rootView, R.id.ivFacilityLock) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivFacilityLock)
            val ivFacilityNext = ViewBindings.findChildViewById(rootView, R.id.ivFacilityNext) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivFacilityNext)
            val ivLock = ViewBindings.findChildViewById(rootView, R.id.ivLock) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivLock)
            val ivPositionLock = ViewBindings.findChildViewById(rootView, R.id.ivPositionLock) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivPositionLock)
            val ivPositionNext = ViewBindings.findChildViewById(rootView, R.id.ivPositionNext) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivPositionNext)
            val ivStudent = ViewBindings.findChildViewById(rootView, R.id.ivStudent) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivStudent)
            val ivUserAvatar = ViewBindings.findChildViewById(rootView, R.id.ivUserAvatar) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivUserAvatar)
            val ivUserAvatarBackground = ViewBindings.findChildViewById(rootView, R.id.ivUserAvatarBackground) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivUserAvatarBackground)
            val ivUserCover = ViewBindings.findChildViewById(rootView, R.id.ivUserCover) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivUserCover)
            val ivVendor = ViewBindings.findChildViewById(rootView, R.id.ivVendor) as ImageView?
                ?: return throwMissingViewException(rootView, R.id.ivVendor)
            val llCareerInfo = ViewBindings.findChildViewById(rootView, R.id.llCareerInfo) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llCareerInfo)
            val llCharacter = ViewBindings.findChildViewById(rootView, R.id.llCharacter) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llCharacter)
            val llFacility = ViewBindings.findChildViewById(rootView, R.id.llFacility) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llFacility)
            val llPosition = ViewBindings.findChildViewById(rootView, R.id.llPosition) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llPosition)
            val llUserBio = ViewBindings.findChildViewById(rootView, R.id.llUserBio) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llUserBio)
            val llUserBirthDay = ViewBindings.findChildViewById(rootView, R.id.llUserBirthDay) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llUserBirthDay)
            val llUserGender = ViewBindings.findChildViewById(rootView, R.id.llUserGender) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llUserGender)
            val llUserLink = ViewBindings.findChildViewById(rootView, R.id.llUserLink) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llUserLink)
            val llUserName = ViewBindings.findChildViewById(rootView, R.id.llUserName) as LinearLayout?
                ?: return throwMissingViewException(rootView, R.id.llUserName)
            // The TextView casts also accept subclasses, so an EditText or a Button carrying one
            // of these IDs would pass the check.
            val tvBirthday = ViewBindings.findChildViewById(rootView, R.id.tvBirthday) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvBirthday)
            val tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvCancel)
            val tvCharacter = ViewBindings.findChildViewById(rootView, R.id.tvCharacter) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvCharacter)
            val tvCharacterHint = ViewBindings.findChildViewById(rootView, R.id.tvCharacterHint) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvCharacterHint)
            val tvFacility = ViewBindings.findChildViewById(rootView, R.id.tvFacility) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvFacility)
            val tvFacilityTitle = ViewBindings.findChildViewById(rootView, R.id.tvFacilityTitle) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvFacilityTitle)
            val tvGender = ViewBindings.findChildViewById(rootView, R.id.tvGender) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvGender)
            val tvPosition = ViewBindings.findChildViewById(rootView, R.id.tvPosition) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvPosition)
            val tvPositionTitle = ViewBindings.findChildViewById(rootView, R.id.tvPositionTitle) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvPositionTitle)
            val tvPublish = ViewBindings.findChildViewById(rootView, R.id.tvPublish) as TextView?
                ?: return throwMissingViewException(rootView, R.id.tvPublish)

            // The root cast happens only here, after every child lookup has passed. A tree that
            // has all the IDs but a root other than LinearLayout therefore throws
            // ClassCastException, not the missing-view error. The arguments must follow the
            // constructor's parameter order exactly, because many neighbours share a type and a
            // swap would still compile.
            return ActivityEditMyProfileBinding(
                rootView as LinearLayout,
                appBarLayout,
                etUserBio,
                etUserLink,
                etUserName,
                flBadge,
                flUserAvatar,
                flUserCover,
                ivFacilityLock,
                ivFacilityNext,
                ivLock,
                ivPositionLock,
                ivPositionNext,
                ivStudent,
                ivUserAvatar,
                ivUserAvatarBackground,
                ivUserCover,
                ivVendor,
                llCareerInfo,
                llCharacter,
                llFacility,
                llPosition,
                llUserBio,
                llUserBirthDay,
                llUserGender,
                llUserLink,
                llUserName,
                tvBirthday,
                tvCancel,
                tvCharacter,
                tvCharacterHint,
                tvFacility,
                tvFacilityTitle,
                tvGender,
                tvPosition,
                tvPositionTitle,
                tvPublish
            )
        }

        /**
         * Declared to return Nothing, so `?: return throwMissingViewException(...)` type-checks
         * against every field type without ever actually returning.
         */
        private fun throwMissingViewException(rootView: View, @IdRes missingId: Int): Nothing {
            // getResourceName yields the ID's full package:type/entry name, so the message names
            // the layout ID rather than its integer value.
            val missingViewName = rootView.resources.getResourceName(missingId)
            // A caller that wants to tolerate a missing view must catch this around bind or
            // inflate, because no field is ever left null.
            throw NullPointerException(
                "Missing required view with ID: ".plus(missingViewName)
            )
        }
    }
}
