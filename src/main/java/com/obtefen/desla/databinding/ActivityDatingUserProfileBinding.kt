/*
 * Gives typed access to the views of the activity_dating_user_profile layout, so callers use
 * properties instead of repeated id lookups. Both inflate overloads build the view tree from the
 * layout resource, may add its root to a parent, and then pass that root to bind. bind resolves
 * every required child id under the root and throws NullPointerException for the first id it
 * cannot find. It then passes the root and all found views, by position, to the private
 * constructor. The resulting object holds only those view references and keeps no other state.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2

import com.google.android.flexbox.FlexboxLayout
import com.obtefen.desla.mvvm.view.profile.DatingPhotoIndicatorView
import com.obtefen.police.R

import androidx.viewbinding.ViewBindings

import androidx.viewbinding.ViewBinding

class ActivityDatingUserProfileBinding private constructor(
	private val rootView: LinearLayout,
	@JvmField val datingPhotoIndicatorView: DatingPhotoIndicatorView,
	val flBook: FlexboxLayout,
	val flEating: FlexboxLayout,
	val flMovie: FlexboxLayout,
	val flMusic: FlexboxLayout,
	val flOther: FlexboxLayout,
	val flSports: FlexboxLayout,
	val flTravel: FlexboxLayout,
	val flexboxLayout: FlexboxLayout,
	val guideline: Guideline,
	val ivBack: ImageView,
	val ivIconWork: ImageView,
	val ivOfficialBadge: ImageView,
	val ivOptions: ImageView,
	val ivUserStatus: ImageView,
	val llAcademicDegree: LinearLayout,
	val llAlmaMater: LinearLayout,
	val llBasicInfo: LinearLayout,
	val llBloodType: LinearLayout,
	val llBook: LinearLayout,
	val llDistance: LinearLayout,
	val llDrinking: LinearLayout,
	val llEating: LinearLayout,
	val llEatingHabit: LinearLayout,
	val llFitness: LinearLayout,
	val llMovie: LinearLayout,
	val llMusic: LinearLayout,
	val llOffDay: LinearLayout,
	val llOther: LinearLayout,
	val llPersonalInfo: LinearLayout,
	val llPet: LinearLayout,
	val llSearchRelationship: LinearLayout,
	val llSelfTags: LinearLayout,
	val llSmoking: LinearLayout,
	val llSports: LinearLayout,
	val llTravel: LinearLayout,
	val llUserIntro: LinearLayout,
	val llUserJob: LinearLayout,
	val llZodiacSign: LinearLayout,
	val tvAcademicDegree: TextView,
	val tvAlmaMater: TextView,
	val tvBloodType: TextView,
	val tvDrinking: TextView,
	val tvEatingHabit: TextView,
	val tvFitness: TextView,
	val tvOffDay: TextView,
	val tvPet: TextView,
	val tvRelationship: TextView,
	val tvSmoking: TextView,
	val tvUserAge: TextView,
	val tvUserDistance: TextView,
	val tvUserIntro: TextView,
	val tvUserJob: TextView,
	val tvUserName: TextView,
	val tvUserStatus: TextView,
	val tvUserZodiacSign: TextView,
	@JvmField val vp2Photos: ViewPager2
) : ViewBinding {
	// Narrows the return type of ViewBinding.getRoot from View to LinearLayout. This is possible
	// because bind has already cast the root to LinearLayout before construction.
	override fun getRoot(): LinearLayout = rootView

	// @JvmStatic lets Java call these factories as static methods on the class, as well as through
	// the companion.
	companion object {
		/**
		 * Inflates with no parent and no attaching. With a null parent, LayoutInflater ignores the
		 * layout_* attributes of the root, so a caller that adds the root somewhere later must
		 * supply its own LayoutParams.
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

		/**
		 * parent may be null only when attachToParent is false. With attachToParent true and a
		 * null parent, parent!! throws NullPointerException after the layout has already been
		 * inflated.
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDatingUserProfileBinding {
			// Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for
			// the root from the parent without adding it. The call then returns the layout root
			// itself rather than the parent, which is what bind casts to LinearLayout. If
			// attachToRoot were true, the returned view would be the parent.
			val view = inflater.inflate(R.layout.activity_dating_user_profile, parent, false)
			// Attaching is done by hand after inflation, and addView appends the root as the
			// parent's last child.
			if (attachToParent) {
				parent!!.addView(view)
			}
			// bind runs after the optional addView, so with attachToParent true the root is
			// already a child of parent while the lookups run.
			return bind(view)
		}

		/**
		 * Works on any inflated view whose tree matches this layout. bind performs 57 lookups in
		 * the order written, followed by a cast of the root. The first id that is absent stops the
		 * method with NullPointerException. The message holds the full resource name from
		 * getResourceName, so later ids are never checked.
		 */
		@JvmStatic
		fun bind(view: View): ActivityDatingUserProfileBinding {
			val id = R.id.datingPhotoIndicatorView
			// findChildViewById searches the views below view, not view itself, and returns null
			// on no match. The nullable cast lets that null reach the elvis throw. A match of the
			// wrong type fails the cast with ClassCastException instead.
			val datingPhotoIndicatorView = ViewBindings.findChildViewById(view, id) as DatingPhotoIndicatorView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
			// Eight FlexboxLayout lookups start here, and each later view follows the same
			// pattern. Adding a view means adding its id to the layout, a lookup in this style, a
			// constructor parameter, and an argument in the matching position.
			val id2 = R.id.flBook
			val flBook = ViewBindings.findChildViewById(view, id2) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
			val id3 = R.id.flEating
			val flEating = ViewBindings.findChildViewById(view, id3) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
			val id4 = R.id.flMovie
			val flMovie = ViewBindings.findChildViewById(view, id4) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")
			val id5 = R.id.flMusic
			val flMusic = ViewBindings.findChildViewById(view, id5) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
			val id6 = R.id.flOther
			val flOther = ViewBindings.findChildViewById(view, id6) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")
			val id7 = R.id.flSports
			val flSports = ViewBindings.findChildViewById(view, id7) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id7)}")
			val id8 = R.id.flTravel
			val flTravel = ViewBindings.findChildViewById(view, id8) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id8)}")
			val id9 = R.id.flexboxLayout
			val flexboxLayout = ViewBindings.findChildViewById(view, id9) as FlexboxLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id9)}")
			// Guideline is a ConstraintLayout helper view, but it is still required here. Removing
			// it from the layout makes bind throw even if no code reads the field.
			val id10 = R.id.guideline
			val guideline = ViewBindings.findChildViewById(view, id10) as Guideline?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id10)}")
			// Five ImageView lookups follow. A match of any ImageView subclass also passes the
			// cast.
			val id11 = R.id.ivBack
			val ivBack = ViewBindings.findChildViewById(view, id11) as ImageView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id11)}")
			val id12 = R.id.ivIconWork
			val ivIconWork = ViewBindings.findChildViewById(view, id12) as ImageView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id12)}")
			val id13 = R.id.ivOfficialBadge
			val ivOfficialBadge = ViewBindings.findChildViewById(view, id13) as ImageView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id13)}")
			val id14 = R.id.ivOptions
			val ivOptions = ViewBindings.findChildViewById(view, id14) as ImageView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id14)}")
			val id15 = R.id.ivUserStatus
			val ivUserStatus = ViewBindings.findChildViewById(view, id15) as ImageView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id15)}")
			// Twenty-four LinearLayout lookups follow. None of them can resolve to the root
			// LinearLayout, because the search skips view itself.
			val id16 = R.id.llAcademicDegree
			val llAcademicDegree = ViewBindings.findChildViewById(view, id16) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id16)}")
			val id17 = R.id.llAlmaMater
			val llAlmaMater = ViewBindings.findChildViewById(view, id17) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id17)}")
			val id18 = R.id.llBasicInfo
			val llBasicInfo = ViewBindings.findChildViewById(view, id18) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id18)}")
			val id19 = R.id.llBloodType
			val llBloodType = ViewBindings.findChildViewById(view, id19) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id19)}")
			val id20 = R.id.llBook
			val llBook = ViewBindings.findChildViewById(view, id20) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id20)}")
			val id21 = R.id.llDistance
			val llDistance = ViewBindings.findChildViewById(view, id21) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id21)}")
			val id22 = R.id.llDrinking
			val llDrinking = ViewBindings.findChildViewById(view, id22) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id22)}")
			val id23 = R.id.llEating
			val llEating = ViewBindings.findChildViewById(view, id23) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id23)}")
			val id24 = R.id.llEatingHabit
			val llEatingHabit = ViewBindings.findChildViewById(view, id24) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id24)}")
			val id25 = R.id.llFitness
			val llFitness = ViewBindings.findChildViewById(view, id25) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id25)}")
			val id26 = R.id.llMovie
			val llMovie = ViewBindings.findChildViewById(view, id26) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id26)}")
			val id27 = R.id.llMusic
			val llMusic = ViewBindings.findChildViewById(view, id27) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id27)}")
			val id28 = R.id.llOffDay
			val llOffDay = ViewBindings.findChildViewById(view, id28) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id28)}")
			val id29 = R.id.llOther
			val llOther = ViewBindings.findChildViewById(view, id29) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id29)}")
			val id30 = R.id.llPersonalInfo
			val llPersonalInfo = ViewBindings.findChildViewById(view, id30) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id30)}")
			val id31 = R.id.llPet
			val llPet = ViewBindings.findChildViewById(view, id31) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id31)}")
			val id32 = R.id.llSearchRelationship
			val llSearchRelationship = ViewBindings.findChildViewById(view, id32) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id32)}")
			val id33 = R.id.llSelfTags
			val llSelfTags = ViewBindings.findChildViewById(view, id33) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id33)}")
			val id34 = R.id.llSmoking
			val llSmoking = ViewBindings.findChildViewById(view, id34) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id34)}")
			val id35 = R.id.llSports
			val llSports = ViewBindings.findChildViewById(view, id35) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id35)}")
			val id36 = R.id.llTravel
			val llTravel = ViewBindings.findChildViewById(view, id36) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id36)}")
			val id37 = R.id.llUserIntro
			val llUserIntro = ViewBindings.findChildViewById(view, id37) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id37)}")
			val id38 = R.id.llUserJob
			val llUserJob = ViewBindings.findChildViewById(view, id38) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id38)}")
			val id39 = R.id.llZodiacSign
			val llZodiacSign = ViewBindings.findChildViewById(view, id39) as LinearLayout?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id39)}")
			// Seventeen TextView lookups follow. A match of any TextView subclass passes the cast.
			val id40 = R.id.tvAcademicDegree
			val tvAcademicDegree = ViewBindings.findChildViewById(view, id40) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id40)}")
			val id41 = R.id.tvAlmaMater
			val tvAlmaMater = ViewBindings.findChildViewById(view, id41) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id41)}")
			val id42 = R.id.tvBloodType
			val tvBloodType = ViewBindings.findChildViewById(view, id42) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id42)}")
			val id43 = R.id.tvDrinking
			val tvDrinking = ViewBindings.findChildViewById(view, id43) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id43)}")
			val id44 = R.id.tvEatingHabit
			val tvEatingHabit = ViewBindings.findChildViewById(view, id44) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id44)}")
			val id45 = R.id.tvFitness
			val tvFitness = ViewBindings.findChildViewById(view, id45) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id45)}")
			val id46 = R.id.tvOffDay
			val tvOffDay = ViewBindings.findChildViewById(view, id46) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id46)}")
			val id47 = R.id.tvPet
			val tvPet = ViewBindings.findChildViewById(view, id47) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id47)}")
			val id48 = R.id.tvRelationship
			val tvRelationship = ViewBindings.findChildViewById(view, id48) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id48)}")
			val id49 = R.id.tvSmoking
			val tvSmoking = ViewBindings.findChildViewById(view, id49) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id49)}")
			val id50 = R.id.tvUserAge
			val tvUserAge = ViewBindings.findChildViewById(view, id50) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id50)}")
			val id51 = R.id.tvUserDistance
			val tvUserDistance = ViewBindings.findChildViewById(view, id51) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id51)}")
			val id52 = R.id.tvUserIntro
			val tvUserIntro = ViewBindings.findChildViewById(view, id52) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id52)}")
			val id53 = R.id.tvUserJob
			val tvUserJob = ViewBindings.findChildViewById(view, id53) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id53)}")
			val id54 = R.id.tvUserName
			val tvUserName = ViewBindings.findChildViewById(view, id54) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id54)}")
			val id55 = R.id.tvUserStatus
			val tvUserStatus = ViewBindings.findChildViewById(view, id55) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id55)}")
			val id56 = R.id.tvUserZodiacSign
			val tvUserZodiacSign = ViewBindings.findChildViewById(view, id56) as TextView?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id56)}")
			// This is the last lookup. Once it passes, every constructor argument except the root
			// has been checked for presence and type.
			val id57 = R.id.vp2Photos
			val vp2Photos = ViewBindings.findChildViewById(view, id57) as ViewPager2?
				?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id57)}")
			// Arguments are matched by position, and many share a type. Swapping two arguments of
			// the same type still compiles but binds each field to the other's view, so the order
			// must match the parameter list. The root cast throws ClassCastException if the layout
			// root is not a LinearLayout. It runs only after all 57 child lookups succeed.
			return ActivityDatingUserProfileBinding(
				view as LinearLayout, datingPhotoIndicatorView, flBook, flEating, flMovie, flMusic, flOther, flSports, flTravel, flexboxLayout, guideline,
				ivBack, ivIconWork, ivOfficialBadge, ivOptions, ivUserStatus, llAcademicDegree, llAlmaMater, llBasicInfo, llBloodType, llBook, llDistance, llDrinking,
				llEating, llEatingHabit, llFitness, llMovie, llMusic, llOffDay, llOther, llPersonalInfo, llPet, llSearchRelationship, llSelfTags, llSmoking, llSports,
				llTravel, llUserIntro, llUserJob, llZodiacSign, tvAcademicDegree, tvAlmaMater, tvBloodType, tvDrinking, tvEatingHabit, tvFitness, tvOffDay, tvPet,
				tvRelationship, tvSmoking, tvUserAge, tvUserDistance, tvUserIntro, tvUserJob, tvUserName, tvUserStatus, tvUserZodiacSign, vp2Photos)
		}
	}
}
