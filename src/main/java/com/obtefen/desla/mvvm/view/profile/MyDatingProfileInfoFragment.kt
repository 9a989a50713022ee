/*
 * Shows the user's own dating profile as rows inside a sheet fragment and sends taps on each row
 * to the matching edit or verify screen. bindProfile reads the current profile from the injected
 * repository and refills every view. It runs when the views are built, on every resume, when the
 * fragment is shown again, and whenever the shared account view model reports a Loaded update
 * state. Optional fields left unset show a bold red hint, and a short intro or incomplete personal
 * info tints its section. The character-list row's click reads characterListDialog, so
 * initCharacterListDialog must run before that row is tapped.
 */
package com.obtefen.desla.mvvm.view.profile

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obtefen.desla.databinding.FragmentMyDatingProfileInfoItemBinding
import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.desla.mvvm.model.data.getPersonalInfoPercentage
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.desla.mvvm.view.verify.DatingVerifyCharacterActivity
import com.obtefen.police.R
import app.model.Gender
import app.ui.BaseSheetFragment
import app.dating.filter.DatingCharacterListDialog
import dating2.DatingInfoSection
import dating2.ProductType
import dating.navigation.DatingNavigation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import app.dating.DatingRepository
import app.pages.PageState
import app.billing2.DatingAccountViewModel
import java.util.Calendar
import java.util.TimeZone

class MyDatingProfileInfoFragment :
    BaseSheetFragment<FragmentMyDatingProfileInfoItemBinding>() {
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity; only its
     * updateState is used here, as a signal to rebind.
     */
    private val profileInfoViewModel: DatingAccountViewModel by sharedViewModel()

    /**
     * Koin-injected repository read on every bind for the profile, the product type and the tag
     * list.
     */
    private val myDatingViewModel: DatingRepository by inject()

    /**
     * Assigned only in initCharacterListDialog; a tap on the character-list row before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var characterListDialog: DatingCharacterListDialog

    override fun initData() {
    }

    /**
     * A fragment toggled by show/hide gets no onResume, so it refreshes here when it becomes
     * visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) bindProfile()
    }

    override fun onResume() {
        super.onResume()
        bindProfile()
    }

    override fun registerCallbacks() {
        // binding!! throws if the callbacks are registered while no view exists.
        with(binding!!) {
            llUserName.setThrottledClick {
                DatingNavigation.openEditProfile(baseActivity!!, EditMyDatingProfileActivity.Section.Name)
            }
            // Unlike the other rows, this one opens the verification activity with slide
            // animations rather than an edit screen.
            llCharacter.setThrottledClick {
                DatingNavigation.openActivity(
                    baseActivity!!,
                    Intent(baseActivity!!, DatingVerifyCharacterActivity::class.java),
                    R.anim.anim_right_slide_in,
                    R.anim.anim_right_slide_out
                )
            }
            llCharacterList.setThrottledClick {
                characterListDialog.showSafely()
            }
            tvIntro.setThrottledClick {
                DatingNavigation.openEditProfile(baseActivity!!, EditMyDatingProfileActivity.Section.Intro)
            }
            llSearchRelationship.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.Relation)
            }
            llPet.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.Pet)
            }
            llBloodType.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.BloodType)
            }
            llFitness.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.Fitness)
            }
            llSmoking.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.Smoking)
            }
            llDrinking.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.Drinking)
            }
            llOffDay.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.OffDay)
            }
            llEatingHabit.setThrottledClick {
                DatingNavigation.openEditInfo(baseActivity!!, DatingInfoSection.EatingHabit)
            }
            llUserSelfTags.setThrottledClick {
                DatingNavigation.openEditProfile(baseActivity!!, EditMyDatingProfileActivity.Section.SelfTags)
            }

        }
    }

    /**
     * The job row appears only for the MediTalk product and is hidden for any other.
     */
    override fun updateJobVisibility() {
        binding!!.llJob.isVisible = myDatingViewModel.product == ProductType.MediTalk
    }

    override fun initCharacterListDialog() {
        characterListDialog = DatingCharacterListDialog().apply {
            // The child fragment manager ties the dialog to this fragment rather than to the
            // activity.
            hostFragmentManager = this@MyDatingProfileInfoFragment.childFragmentManager
        }
    }

    override fun observeProfileState() {
        // Only Loaded triggers a rebind; Loading and Failed leave the shown values unchanged.
        profileInfoViewModel.updateState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PageState.Loading -> {
                }

                is PageState.Loaded -> {
                    bindProfile()
                }

                is PageState.Failed -> {
                }
            }
        }
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        super.initViews(inflater, container, savedInstanceState)
        // Binds once the views exist, so the content is filled before the first resume.
        bindProfile()
    }

    /**
     * Rebuilds every view from the repository each time it is called. With a null profile the name
     * is empty, gender is blank and all optional fields show their hints.
     */
    private fun bindProfile() {
        val profile = myDatingViewModel.profile
        with(binding!!) {
            tvName.text = profile?.name
            // Birthday is stored in seconds
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(getZoneId()))
            // Seconds become milliseconds; for example 86400 becomes 86400000, one day after the
            // epoch, and the printed day depends on the zone from getZoneId. A null birthday
            // becomes 0 and prints the epoch date rather than a blank.
            calendar.timeInMillis = (profile?.birthday ?: 0L) * 1000L
            tvBirthday.text = DateFormat.format("yyyy-MM-dd", calendar).toString()
            // The when covers null and both Gender values, so it yields text without an else
            // branch.
            tvGender.text = when (profile?.gender) {
                null -> ""
                Gender.Female -> getString(R.string.dating_filter_female)
                Gender.Male -> getString(R.string.dating_filter_male)
            }

            // The check icon stays active unless the profile has neither a character nor a job.
            var finalIcon = R.drawable.icon_dating_check_active
            // A character takes precedence over a job; the run branch handles only profiles
            // without one.
            profile?.character?.let { company ->
                tvCharacterName.text = company.nameSimple
                tvCharacterType.text = null
                ivCharacterImage.showImageUrl(company.img)
            } ?: run {
                val job = profile?.job
                // With no character and no job the row shows its title and hint, a disabled image
                // and the inactive check icon.
                if (job == null) {
                    tvCharacterName.text = baseActivity!!.getString(
                        R.string.dating_profile_info_character_title
                    )
                    tvCharacterType.text = baseActivity!!.getString(
                        R.string.dating_profile_info_character_hint
                    )
                    ivCharacterImage.loadImageRes(R.mipmap.icon_company_disable)
                    finalIcon = R.drawable.icon_dating_check
                } else {
                    tvCharacterName.text = job.getDisplayName(baseActivity!!)
                    tvCharacterType.text = null
                    ivCharacterImage.loadImageRes(R.drawable.icon_dating_avatar_placeholder)
                }
            }
            ivCharacterCheck.loadImageRes(finalIcon)
            tvIntro.text = profile?.intro
            val mandatoryTitle = baseActivity!!.getString(
                R.string.dating_profile_info_mandatory_hint
            )
            val shareTitle = baseActivity!!.getString(
                R.string.dating_profile_info_share_hint
            )
            // Each optional field goes through bindFieldText and falls back to the share hint when
            // its title is null.
            tvRelationship.bindFieldText(profile?.findRelation?.getTitle(baseActivity!!), shareTitle)
            tvPet.bindFieldText(profile?.pet?.getTitle(baseActivity!!), shareTitle)
            tvBloodType.bindFieldText(profile?.bloodType?.getTitle(baseActivity!!), shareTitle)
            tvFitness.bindFieldText(profile?.workout?.getTitle(baseActivity!!), shareTitle)
            tvSmoking.bindFieldText(profile?.smoke?.getTitle(baseActivity!!), shareTitle)
            tvDrinking.bindFieldText(profile?.drink?.getTitle(baseActivity!!), shareTitle)
            tvOffDay.bindFieldText(profile?.holiday?.getTitle(baseActivity!!), shareTitle)
            tvEatingHabit.bindFieldText(profile?.foodie?.getTitle(baseActivity!!), shareTitle)

            // An intro shorter than 30 characters is highlighted with a hint
            val introShort = (profile?.intro?.length ?: 0) < 30

            // The hint row and the tinted background toggle together off the same flag.
            llIntroHint.isVisible = introShort

            llUserIntro.setBackgroundColor(
                ContextCompat.getColor(
                    baseActivity!!,
                    if (introShort) R.color.color_ffe1e0
                    else android.R.color.white
                )
            )

            val score = profile?.getPersonalInfoPercentage()
            // Only a score of 100 or more counts as full, which hides the percentage badge and
            // leaves the section white; a null score counts as not full.
            val scoreFull = score != null && score >= 100

            tvPercentage.isVisible = !scoreFull
            llPersonalInfo.setBackgroundColor(
                ContextCompat.getColor(
                    baseActivity!!,
                    if (!scoreFull) R.color.color_ffe1e0
                    else android.R.color.white
                )
            )
            // The badge colours change above 70: a score of 71 shows grey text on a light tint,
            // while 70 shows white text on a red tint.
            score?.let { nonNullScore ->
                tvPercentage.text = baseActivity!!.getString(
                    R.string.dating_profile_info_personal_info_percentage, nonNullScore
                )
                tvPercentage.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            baseActivity!!,
                            if (nonNullScore > 70) R.color.color_979797
                            else android.R.color.white
                        )
                    )
                )
                tvPercentage.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        baseActivity!!,
                        if (nonNullScore > 70) R.color.color_f6f6f6
                        else R.color.color_ff7a7a
                    )
                )
            }
        }

        val selfTags = myDatingViewModel.profile?.selfTags
        // Clearing first keeps repeated binds from stacking duplicate tag chips.
        binding!!.flexboxLayout.removeAllViews()
        selfTags?.forEach { key ->
            val item = ViewHobbyTagBinding.inflate(layoutInflater)
            // Each stored key is matched against the loaded tag list, which is looked up again for
            // every key; a key with no match yields a chip with empty text.
            item.tvTagName.text = myDatingViewModel.loadDatingTags().find { it.key == key }
                ?.displayName.orEmpty()
            binding!!.flexboxLayout.addView(item.root)
        }
    }

    /**
     * A null field shows the hint in bold red; a set value shows in normal grey. The style is
     * applied on top of the view's current typeface.
     */
    private fun TextView.bindFieldText(field: String?, hint: String) {
        this.text = field ?: hint
        this.setTextColor(
            ColorStateList.valueOf(
                baseActivity!!.getColor(
                    if (field == null) R.color.color_ff7a7a
                    else R.color.color_979797
                )
            )
        )
        this.setTypeface(this.typeface, if (field == null) Typeface.BOLD else Typeface.NORMAL)
    }
}
