/*
 * Gives typed access to the 31 child views of the fragment_profile layout, whose root is a
 * LinearLayout. Both inflate overloads hand the inflated tree to bind. A caller with an existing
 * tree can also call bind directly. bind looks up each child by ID in a fixed order and builds the
 * holder only when every lookup succeeds. The first lookup that returns null stops the chain, and
 * the ID tried last becomes the resource name in the NullPointerException message. The holder
 * keeps no state beyond the views it was given, so it refers to exactly the tree passed to bind.
 */
package com.obtefen.police.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentContainerView
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class FragmentProfileBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cvFacebook: CardView,
    @JvmField val cvInstagram: CardView,
    @JvmField val cvLink: CardView,
    @JvmField val cvTwitter: CardView,
    @JvmField val flUserAvatar: FrameLayout,
    @JvmField val fragmentContainerView: FragmentContainerView,
    @JvmField val ivBack: ImageView,
    @JvmField val ivFacebook: ImageView,
    @JvmField val ivInstagram: ImageView,
    @JvmField val ivLink: ImageView,
    @JvmField val ivOptions: ImageView,
    @JvmField val ivSuperLike: ImageView,
    @JvmField val ivTwitter: ImageView,
    @JvmField val ivUserAvatar: ImageView,
    @JvmField val ivUserAvatarBackground: ImageView,
    @JvmField val ivUserCover: ImageView,
    @JvmField val linearLayout: LinearLayout,
    @JvmField val llAlmaMater: LinearLayout,
    @JvmField val llCareerInfo: LinearLayout,
    @JvmField val llDepartment: LinearLayout,
    @JvmField val llEditInfo: LinearLayout,
    @JvmField val llFacility: LinearLayout,
    @JvmField val llLink: LinearLayout,
    @JvmField val llMessage: LinearLayout,
    @JvmField val llSuperLikeScore: LinearLayout,
    @JvmField val tvAlmaMater: TextView,
    @JvmField val tvFacility: TextView,
    @JvmField val tvPosition: TextView,
    @JvmField val tvSuperLike: TextView,
    @JvmField val tvUserBio: TextView,
    @JvmField val tvUserName: TextView
) : ViewBinding {
    /**
     * Returns the view that bind received, typed as LinearLayout. That type holds because bind
     * casts rootView before building the holder. If the top element were some other type, all the
     * lookups would pass and that cast would then fail with ClassCastException.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and without attaching. With no parent, the inflater has no
         * container from which to build LayoutParams for the root's layout_ attributes, so those
         * attributes are dropped. A later addView gives the root its container's default params
         * instead.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentProfileBinding {
            // Delegates with parent null and attachToParent false, the one combination that needs
            // no container.
            return inflate(inflater, null, false)
        }

        /**
         * Inflates fragment_profile, attaches it to parent if asked, then binds it. parent may be
         * null only when attachToParent is false. With a null parent and attachToParent true, the
         * non-null assertion below throws NullPointerException before any lookup runs.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentProfileBinding {
            // attachToRoot is always false here, even when attachToParent is true. When
            // LayoutInflater attaches, it returns the parent rather than the inflated view.
            // Inflating detached and then calling addView keeps root pointing at the layout's own
            // top view, which is what bind and getRoot need. The parent is still passed so that
            // the root's layout_ attributes become LayoutParams of the parent's type.
            val root = inflater.inflate(R.layout.fragment_profile, parent, false)
            if (attachToParent) {
                // Adds the root as parent's last child, with the LayoutParams created during
                // inflation.
                parent!!.addView(root)
            }
            // bind runs after the optional attach, so it searches the same tree either way,
            // because attaching does not change which descendants exist.
            return bind(root)
        }

        /**
         * Looks up every required child of rootView by ID and returns a holder only if all of them
         * are present. rootView may come from anywhere, so each lookup serves as both a null check
         * and a runtime cast. A view found under a matching ID but of the wrong class fails its
         * cast with ClassCastException and never reaches the missing-view message. Nothing is
         * cached, so each call repeats the full search.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentProfileBinding {
            // id always holds the ID of the lookup being tried. It is reassigned just before each
            // lookup, and the nested ifs stop at the first null, so when control falls out of the
            // chain id names the view that was missing. Example: if cvFacebook and cvInstagram are
            // found but cvLink is null, id is R.id.cvLink and no later lookup runs.
            var id = R.id.cvFacebook
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when rootView is not a ViewGroup. In that case this first
            // lookup fails, and the message names cvFacebook. The nullable cast lets a missing
            // view reach the if check instead of failing here.
            val cvFacebook = ViewBindings.findChildViewById(rootView, R.id.cvFacebook) as CardView?
            if (cvFacebook != null) {
                id = R.id.cvInstagram
                val cvInstagram = ViewBindings.findChildViewById(rootView, R.id.cvInstagram) as CardView?
                if (cvInstagram != null) {
                    id = R.id.cvLink
                    val cvLink = ViewBindings.findChildViewById(rootView, R.id.cvLink) as CardView?
                    if (cvLink != null) {
                        id = R.id.cvTwitter
                        val cvTwitter = ViewBindings.findChildViewById(rootView, R.id.cvTwitter) as CardView?
                        if (cvTwitter != null) {
                            // The check order shows only in the error. If flUserAvatar and
                            // tvUserName are both absent, flUserAvatar is reported because it is
                            // reached first, and tvUserName is never looked up.
                            id = R.id.flUserAvatar
                            val flUserAvatar = ViewBindings.findChildViewById(rootView, R.id.flUserAvatar) as FrameLayout?
                            if (flUserAvatar != null) {
                                // The container view is only located and stored here. This binding
                                // places no fragment in it.
                                id = R.id.fragmentContainerView
                                val fragmentContainerView =
                                    ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView) as FragmentContainerView?
                                if (fragmentContainerView != null) {
                                    id = R.id.ivBack
                                    val ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack) as ImageView?
                                    if (ivBack != null) {
                                        // Each card ID and its icon ID (cvFacebook and ivFacebook,
                                        // and so on) is checked separately. A layout that keeps a
                                        // card but drops its icon therefore still fails bind,
                                        // naming the icon's ID.
                                        id = R.id.ivFacebook
                                        val ivFacebook = ViewBindings.findChildViewById(rootView, R.id.ivFacebook) as ImageView?
                                        if (ivFacebook != null) {
                                            id = R.id.ivInstagram
                                            val ivInstagram =
                                                ViewBindings.findChildViewById(rootView, R.id.ivInstagram) as ImageView?
                                            if (ivInstagram != null) {
                                                id = R.id.ivLink
                                                val ivLink = ViewBindings.findChildViewById(rootView, R.id.ivLink) as ImageView?
                                                if (ivLink != null) {
                                                    id = R.id.ivOptions
                                                    val ivOptions =
                                                        ViewBindings.findChildViewById(rootView, R.id.ivOptions) as ImageView?
                                                    if (ivOptions != null) {
                                                        id = R.id.ivSuperLike
                                                        val ivSuperLike =
                                                            ViewBindings.findChildViewById(rootView, R.id.ivSuperLike) as ImageView?
                                                        if (ivSuperLike != null) {
                                                            id = R.id.ivTwitter
                                                            val ivTwitter =
                                                                ViewBindings.findChildViewById(rootView, R.id.ivTwitter) as ImageView?
                                                            if (ivTwitter != null) {
                                                                id = R.id.ivUserAvatar
                                                                val ivUserAvatar =
                                                                    ViewBindings.findChildViewById(rootView, R.id.ivUserAvatar) as ImageView?
                                                                if (ivUserAvatar != null) {
                                                                    // ivUserAvatar and ivUserAvatarBackground are
                                                                    // separate IDs with separate lookups. Each must
                                                                    // exist on its own, and a layout with only one of
                                                                    // them fails on the other.
                                                                    id = R.id.ivUserAvatarBackground
                                                                    val ivUserAvatarBackground =
                                                                        ViewBindings.findChildViewById(rootView, R.id.ivUserAvatarBackground) as ImageView?
                                                                    if (ivUserAvatarBackground != null) {
                                                                        id = R.id.ivUserCover
                                                                        val ivUserCover =
                                                                            ViewBindings.findChildViewById(rootView, R.id.ivUserCover) as ImageView?
                                                                        if (ivUserCover != null) {
                                                                            // This child is found under the ID linearLayout and
                                                                            // is a different view from the root. The root is
                                                                            // also a LinearLayout but is reached only through
                                                                            // getRoot, since findChildViewById never matches
                                                                            // rootView itself.
                                                                            id = R.id.linearLayout
                                                                            val linearLayout =
                                                                                ViewBindings.findChildViewById(rootView, R.id.linearLayout) as LinearLayout?
                                                                            if (linearLayout != null) {
                                                                                id = R.id.llAlmaMater
                                                                                val llAlmaMater =
                                                                                    ViewBindings.findChildViewById(rootView, R.id.llAlmaMater) as LinearLayout?
                                                                                if (llAlmaMater != null) {
                                                                                    id = R.id.llCareerInfo
                                                                                    val llCareerInfo =
                                                                                        ViewBindings.findChildViewById(rootView, R.id.llCareerInfo) as LinearLayout?
                                                                                    if (llCareerInfo != null) {
                                                                                        id = R.id.llDepartment
                                                                                        val llDepartment =
                                                                                            ViewBindings.findChildViewById(rootView, R.id.llDepartment) as LinearLayout?
                                                                                        if (llDepartment != null) {
                                                                                            id = R.id.llEditInfo
                                                                                            val llEditInfo =
                                                                                                ViewBindings.findChildViewById(rootView, R.id.llEditInfo) as LinearLayout?
                                                                                            if (llEditInfo != null) {
                                                                                                id = R.id.llFacility
                                                                                                val llFacility =
                                                                                                    ViewBindings.findChildViewById(rootView, R.id.llFacility) as LinearLayout?
                                                                                                if (llFacility != null) {
                                                                                                    id = R.id.llLink
                                                                                                    val llLink =
                                                                                                        ViewBindings.findChildViewById(rootView, R.id.llLink) as LinearLayout?
                                                                                                    if (llLink != null) {
                                                                                                        id = R.id.llMessage
                                                                                                        val llMessage =
                                                                                                            ViewBindings.findChildViewById(rootView, R.id.llMessage) as LinearLayout?
                                                                                                        if (llMessage != null) {
                                                                                                            // Every lookup searches the whole tree under
                                                                                                            // rootView rather than inside an earlier result, so
                                                                                                            // how these views nest in the layout changes neither
                                                                                                            // the order nor the outcome of the checks.
                                                                                                            id = R.id.llSuperLikeScore
                                                                                                            val llSuperLikeScore =
                                                                                                                ViewBindings.findChildViewById(rootView, R.id.llSuperLikeScore) as LinearLayout?
                                                                                                            if (llSuperLikeScore != null) {
                                                                                                                // The TextView casts from here on also accept
                                                                                                                // subclasses such as EditText or Button, because a
                                                                                                                // Kotlin cast succeeds for any subtype.
                                                                                                                id = R.id.tvAlmaMater
                                                                                                                val tvAlmaMater =
                                                                                                                    ViewBindings.findChildViewById(rootView, R.id.tvAlmaMater) as TextView?
                                                                                                                if (tvAlmaMater != null) {
                                                                                                                    id = R.id.tvFacility
                                                                                                                    val tvFacility =
                                                                                                                        ViewBindings.findChildViewById(rootView, R.id.tvFacility) as TextView?
                                                                                                                    if (tvFacility != null) {
                                                                                                                        id = R.id.tvPosition
                                                                                                                        val tvPosition =
                                                                                                                            ViewBindings.findChildViewById(rootView, R.id.tvPosition) as TextView?
                                                                                                                        if (tvPosition != null) {
                                                                                                                            id = R.id.tvSuperLike
                                                                                                                            val tvSuperLike =
                                                                                                                                ViewBindings.findChildViewById(rootView, R.id.tvSuperLike) as TextView?
                                                                                                                            if (tvSuperLike != null) {
                                                                                                                                id = R.id.tvUserBio
                                                                                                                                val tvUserBio =
                                                                                                                                    ViewBindings.findChildViewById(rootView, R.id.tvUserBio) as TextView?
                                                                                                                                if (tvUserBio != null) {
                                                                                                                                    // This is the last lookup. If it succeeds, all
                                                                                                                                    // earlier ones have too, because each lookup sits
                                                                                                                                    // inside the previous non-null check.
                                                                                                                                    id = R.id.tvUserName
                                                                                                                                    val tvUserName =
                                                                                                                                        ViewBindings.findChildViewById(rootView, R.id.tvUserName) as TextView?
                                                                                                                                    if (tvUserName != null) {
                                                                                                                                        // Inside the innermost if, the compiler has
                                                                                                                                        // smart-cast every found view to its non-null type,
                                                                                                                                        // so the constructor receives no nulls. Arguments
                                                                                                                                        // follow the constructor's parameter order, which
                                                                                                                                        // matches the lookup order. Adjacent arguments of
                                                                                                                                        // the same type, such as the ImageViews, would still
                                                                                                                                        // compile if swapped, so that order has to be kept
                                                                                                                                        // by hand.
                                                                                                                                        return FragmentProfileBinding(
                                                                                                                                            rootView as LinearLayout,
                                                                                                                                            cvFacebook,
                                                                                                                                            cvInstagram,
                                                                                                                                            cvLink,
                                                                                                                                            cvTwitter,
                                                                                                                                            flUserAvatar,
                                                                                                                                            fragmentContainerView,
                                                                                                                                            ivBack,
                                                                                                                                            ivFacebook,
                                                                                                                                            ivInstagram,
                                                                                                                                            ivLink,
                                                                                                                                            ivOptions,
                                                                                                                                            ivSuperLike,
                                                                                                                                            ivTwitter,
                                                                                                                                            ivUserAvatar,
                                                                                                                                            ivUserAvatarBackground,
                                                                                                                                            ivUserCover,
                                                                                                                                            linearLayout,
                                                                                                                                            llAlmaMater,
                                                                                                                                            llCareerInfo,
                                                                                                                                            llDepartment,
                                                                                                                                            llEditInfo,
                                                                                                                                            llFacility,
                                                                                                                                            llLink,
                                                                                                                                            llMessage,
                                                                                                                                            llSuperLikeScore,
                                                                                                                                            tvAlmaMater,
                                                                                                                                            tvFacility,
                                                                                                                                            tvPosition,
                                                                                                                                            tvSuperLike,
                                                                                                                                            tvUserBio,
                                                                                                                                            tvUserName
                                                                                                                                        )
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
            // Reached only when some lookup returned null, and id names the first such view.
            // getResourceName gives the full package:type/entry form, so a missing tvUserBio is
            // reported as com.obtefen.police:id/tvUserBio.
            val missingId = rootView.resources.getResourceName(id)
            // The exception type is NullPointerException even though no null was dereferenced. A
            // missing view and a view of the wrong type therefore fail with different exception
            // types.
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
}
