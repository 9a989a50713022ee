/*
 * Wraps the view tree of the fragment_my_dating_profile_info_item layout so callers reach its
 * child views through typed properties instead of repeated lookups. Control flows one way: either
 * inflate overload builds the tree and hands it to bind, and bind resolves each child id under the
 * root, checks that it is present, then passes the results and the root to the private
 * constructor. Because the constructor is private, bind is the only route to an instance, so every
 * property of a returned binding is non-null. The binding keeps no state beyond these view
 * references.
 */
package com.obtefen.desla.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.obtefen.police.R
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

/**
 * Holds the root NestedScrollView privately and each child view as a public read-only property;
 * the parameter order here must match the argument order in bind's final call, because many
 * parameters share a type and a swapped pair would still compile but bind the wrong views.
 */
class FragmentMyDatingProfileInfoItemBinding private constructor(
	private val rootView: NestedScrollView, 
	val flBook: FlexboxLayout, 
	val flEating: FlexboxLayout, 
	val flMovie: FlexboxLayout, 
	val flMusic: FlexboxLayout, 
	val flOther: FlexboxLayout, 
	val flSports: FlexboxLayout, 
	val flTravel: FlexboxLayout, 
	val flexboxLayout: FlexboxLayout, 
	val ivCharacterCheck: ImageView, 
	val ivCharacterImage: ImageView, 
	val llAcademicDegree: LinearLayout, 
	val llAlmaMater: LinearLayout, 
	val llBasicInfo: LinearLayout, 
	val llBloodType: LinearLayout, 
	val llBook: LinearLayout, 
	val llCharacter: LinearLayout, 
	val llCharacterList: LinearLayout, 
	val llDrinking: LinearLayout, 
	val llEating: LinearLayout, 
	val llEatingHabit: LinearLayout, 
	val llFitness: LinearLayout, 
	val llGender: LinearLayout, 
	val llIntroHint: LinearLayout, 
	val llJob: LinearLayout, 
	val llMovie: LinearLayout, 
	val llMusic: LinearLayout, 
	val llOffDay: LinearLayout, 
	val llOther: LinearLayout, 
	val llPersonalInfo: LinearLayout, 
	val llPet: LinearLayout, 
	val llSearchRelationship: LinearLayout, 
	val llSmoking: LinearLayout, 
	val llSports: LinearLayout, 
	val llTravel: LinearLayout, 
	val llUserBirthDate: LinearLayout, 
	val llUserIntro: LinearLayout, 
	val llUserName: LinearLayout, 
	val llUserSelfTags: LinearLayout, 
	val tvAcademicDegree: TextView, 
	val tvAlmaMater: TextView, 
	val tvBirthday: TextView, 
	val tvBloodType: TextView, 
	val tvCharacterName: TextView, 
	val tvCharacterType: TextView, 
	val tvDrinking: TextView, 
	val tvEatingHabit: TextView, 
	val tvFitness: TextView, 
	val tvGender: TextView, 
	val tvIntro: TextView, 
	val tvName: TextView, 
	val tvOffDay: TextView, 
	val tvPercentage: TextView, 
	val tvPet: TextView, 
	val tvRelationship: TextView, 
	val tvSmoking: TextView
) : ViewBinding {
	// Narrows the interface's View return type to NestedScrollView, so callers can use scrolling
	// methods on the root without a cast; the value is the view bind received, after its cast
	// succeeded.
	override fun getRoot(): NestedScrollView = rootView

	// @JvmStatic on each factory lets Java callers use them as static methods on the binding class
	// rather than through Companion.
	companion object {
		/**
		 * Produces a detached tree: with a null parent the inflater has no container from which to
		 * build layout params for the root, so the root's layout_ attributes are not applied until
		 * the caller adds it to a container.
		 */
		@JvmStatic
		fun inflate(inflater: LayoutInflater): FragmentMyDatingProfileInfoItemBinding =
				inflate(inflater, null, false)

		/**
		 * When attachToParent is true, parent must be non-null, or the !! below throws
		 * NullPointerException before bind runs.
		 */
		@JvmStatic
		fun inflate(
			inflater: LayoutInflater,
			parent: ViewGroup?,
			attachToParent: Boolean
		): FragmentMyDatingProfileInfoItemBinding {
			// Passing parent with attachToRoot false lets the inflater build layout params for the
			// root from parent while leaving attachment to the explicit step below; inflate then
			// returns the layout's own root, whereas with true it would return parent, and bind
			// would then search and cast the wrong view.
			val root = inflater.inflate(R.layout.fragment_my_dating_profile_info_item, parent, false)
			// Adding the view here ends in the same hierarchy as inflating with attachToRoot true,
			// but root still refers to the inflated layout.
			if (attachToParent) {
				parent!!.addView(root)
			}
			// Binding runs after the attach, so if bind throws for a missing view, root has
			// already been added to parent.
			return bind(root)
		}

		/**
		 * Also accepts a tree inflated elsewhere, as long as its root is a NestedScrollView and it
		 * contains every id looked up below. Lookups run in the constructor's parameter order, so
		 * when several views are missing, the exception names the earliest one in that order; for
		 * example, with both llPet and tvName absent, the message cites llPet. A view that is
		 * found but has an incompatible class fails its nullable cast with ClassCastException
		 * instead of reaching the missing-view branch.
		 */
		@JvmStatic
		fun bind(rootView: View): FragmentMyDatingProfileInfoItemBinding {
			// Every child view is required; the first one missing aborts binding with its resource name.
			var viewId: Int = R.id.flBook
			// findChildViewById searches the descendants of rootView, not rootView itself, so an
			// id set on the root element would not satisfy this check.
			val flBook: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flBook == null) {
				// viewId still holds the id of the lookup that just failed, so the resolved name
				// always matches the missing view; the name comes back in the package:type/entry
				// form, ending in id/flBook for this block.
				val missingId: String = rootView.getResources().getResourceName(viewId)
				// Throwing aborts the whole bind: no binding object is ever built for a partly
				// matched tree, so the caller gets either every view or none.
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// Each later block repeats the same three steps, setting viewId, looking up and
			// casting, then throwing with the resolved name if absent; only the id and the
			// declared type change.
			viewId = R.id.flEating
			// The nullable cast lets a null result through to the check below, but a non-null view
			// of another class fails here with ClassCastException, whose message names the class
			// rather than the id.
			val flEating: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flEating == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.flMovie
			val flMovie: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flMovie == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.flMusic
			val flMusic: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flMusic == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.flOther
			val flOther: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flOther == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.flSports
			val flSports: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flSports == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.flTravel
			val flTravel: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flTravel == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// As with the FlexboxLayouts above, the layout's view must be a FlexboxLayout from the
			// flexbox library or a subclass of it; a plain ViewGroup with this id would fail the
			// cast.
			viewId = R.id.flexboxLayout
			val flexboxLayout: FlexboxLayout? = ViewBindings.findChildViewById(rootView, viewId) as FlexboxLayout?
			if (flexboxLayout == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// The cast checks type compatibility rather than the exact class, so any ImageView
			// subclass declared in the layout is accepted.
			viewId = R.id.ivCharacterCheck
			val ivCharacterCheck: ImageView? = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
			if (ivCharacterCheck == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.ivCharacterImage
			val ivCharacterImage: ImageView? = ViewBindings.findChildViewById(rootView, viewId) as ImageView?
			if (ivCharacterImage == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// Because many of these lookups share the LinearLayout type, pairing the wrong id
			// constant with a variable would compile and run without error, yet store one row's
			// view under another row's name.
			viewId = R.id.llAcademicDegree
			val llAcademicDegree: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llAcademicDegree == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llAlmaMater
			val llAlmaMater: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llAlmaMater == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llBasicInfo
			val llBasicInfo: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llBasicInfo == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llBloodType
			val llBloodType: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llBloodType == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llBook
			val llBook: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llBook == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llCharacter
			val llCharacter: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llCharacter == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llCharacterList
			val llCharacterList: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llCharacterList == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llDrinking
			val llDrinking: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llDrinking == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llEating
			val llEating: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llEating == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llEatingHabit
			val llEatingHabit: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llEatingHabit == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llFitness
			val llFitness: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llFitness == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llGender
			val llGender: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llGender == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// Visibility does not affect the lookup: a view declared GONE or INVISIBLE in the
			// layout is still found, so hiding a row keeps binding working, whereas deleting it
			// from the XML makes bind throw.
			viewId = R.id.llIntroHint
			val llIntroHint: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llIntroHint == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llJob
			val llJob: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llJob == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llMovie
			val llMovie: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llMovie == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llMusic
			val llMusic: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llMusic == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llOffDay
			val llOffDay: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llOffDay == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llOther
			val llOther: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llOther == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llPersonalInfo
			val llPersonalInfo: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llPersonalInfo == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llPet
			val llPet: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llPet == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// Each lookup walks the tree below rootView afresh; the search cost is paid once per
			// bind call, and the stored properties can then be read repeatedly without further
			// searching.
			viewId = R.id.llSearchRelationship
			val llSearchRelationship: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llSearchRelationship == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llSmoking
			val llSmoking: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llSmoking == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llSports
			val llSports: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llSports == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llTravel
			val llTravel: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llTravel == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llUserBirthDate
			val llUserBirthDate: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llUserBirthDate == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llUserIntro
			val llUserIntro: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llUserIntro == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.llUserName
			val llUserName: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llUserName == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// Ids in a layout need not be unique; if two descendants share an id, the lookup
			// returns the first one its traversal reaches, and only that view is bound.
			viewId = R.id.llUserSelfTags
			val llUserSelfTags: LinearLayout? = ViewBindings.findChildViewById(rootView, viewId) as LinearLayout?
			if (llUserSelfTags == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// TextView lookups also accept subclasses such as EditText or Button, since both
			// extend TextView.
			viewId = R.id.tvAcademicDegree
			val tvAcademicDegree: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvAcademicDegree == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvAlmaMater
			val tvAlmaMater: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvAlmaMater == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvBirthday
			val tvBirthday: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvBirthday == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvBloodType
			val tvBloodType: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvBloodType == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvCharacterName
			val tvCharacterName: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvCharacterName == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvCharacterType
			val tvCharacterType: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvCharacterType == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvDrinking
			val tvDrinking: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvDrinking == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvEatingHabit
			val tvEatingHabit: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvEatingHabit == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvFitness
			val tvFitness: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvFitness == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvGender
			val tvGender: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvGender == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvIntro
			val tvIntro: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvIntro == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvName
			val tvName: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvName == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvOffDay
			val tvOffDay: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvOffDay == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvPercentage
			val tvPercentage: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvPercentage == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvPet
			val tvPet: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvPet == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			viewId = R.id.tvRelationship
			val tvRelationship: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvRelationship == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// Reaching the return after this block means every required child was found with a
			// compatible type.
			viewId = R.id.tvSmoking
			val tvSmoking: TextView? = ViewBindings.findChildViewById(rootView, viewId) as TextView?
			if (tvSmoking == null) {
				val missingId: String = rootView.getResources().getResourceName(viewId)
				throw NullPointerException("Missing required view with ID: ".plus(missingId))
			}
			// The root cast runs only after all child checks pass, so a root of the wrong type
			// surfaces as ClassCastException and never as the missing-view error. Arguments are
			// positional and must stay in the constructor's order; for example, swapping llBook
			// and llCharacter here would compile, since both are LinearLayout, yet each property
			// would point at the other's view.
			return FragmentMyDatingProfileInfoItemBinding(rootView as NestedScrollView, flBook,
					flEating, flMovie, flMusic, flOther, flSports, flTravel, flexboxLayout,
					ivCharacterCheck, ivCharacterImage, llAcademicDegree, llAlmaMater, llBasicInfo,
					llBloodType, llBook, llCharacter, llCharacterList, llDrinking, llEating,
					llEatingHabit, llFitness, llGender, llIntroHint, llJob, llMovie, llMusic,
					llOffDay, llOther, llPersonalInfo, llPet, llSearchRelationship, llSmoking,
					llSports, llTravel, llUserBirthDate, llUserIntro, llUserName, llUserSelfTags,
					tvAcademicDegree, tvAlmaMater, tvBirthday, tvBloodType, tvCharacterName,
					tvCharacterType, tvDrinking, tvEatingHabit, tvFitness, tvGender, tvIntro, tvName,
					tvOffDay, tvPercentage, tvPet, tvRelationship, tvSmoking)
		}
	}
}
