/*
 * Shows one dating user's profile, passed in as an intent extra, with a photo pager, hobby tags
 * and rows for job, distance, relationship, intro and personal habits. It also lets the user
 * report or block that profile. The options button opens a report-or-block dialog, which leads to
 * a content-report dialog or a block confirmation. Both of those call the view model, whose report
 * and block results are observed here. All view filling reads the profile held in userProfile, so
 * that field must be set before onCreate binds the views.
 */
package com.obtefen.desla.mvvm.view.user

import app.dating.ui.MatchingPhotoAdapter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.chat2.BaseChatFragment
import com.obtefen.desla.databinding.ActivityDatingUserProfileBinding
import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.desla.mvvm.model.data.DatingUserProfile
import com.obtefen.desla.mvvm.model.data.getAge
import com.obtefen.desla.mvvm.model.data.getAllMedias
import com.obtefen.desla.mvvm.model.data.getDisplayDistance
import com.obtefen.desla.mvvm.model.data.getJobType
import com.obtefen.desla.mvvm.model.data.getZodiacSign
import com.obtefen.desla.mvvm.model.data.hasPersonalInfo
import com.obtefen.police.R
import chat.dialogs.ReportContentDialog
import chat.dialogs.ReportUserDialog
import app.core.extension.finishSlideBottom
import app.core.extension.setStatusBarStyle
import app.core.extension.showToast
import kotlinx.coroutines.launch
import dating.navigation.DatingNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import dating.likedme.PhotoPagerListener
import app.billing2.DatingViewModel
import app.pages.PageState
import app.dating.ui.loadImageUrl
import app.callback2.onThrottledClick
import app.dating.filter.CommonDialog

class DatingUserProfileActivity : BaseChatFragment<ActivityDatingUserProfileBinding>() {
    /**
     * Stays null when the intent carries no usable extra; every use is null-safe, so a null
     * profile leaves texts empty and optional rows hidden.
     */
    private var userProfile: DatingUserProfile? = null

    private val viewModel: DatingViewModel by viewModel()

    /**
     * Created in onViewCreated and wired in onLoadData, so onViewCreated must run first or these
     * lateinit fields throw on access.
     */
    private lateinit var reportUserDialog: ReportUserDialog
    private lateinit var confirmBlockUserDialog: CommonDialog
    private lateinit var reportContentDialog: ReportContentDialog

    /**
     * When this screen is the task root, it opens the main screen before closing so the app is not
     * left with nothing to return to; it always reports the back press as handled.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot) DatingNavigation.navigateToMain(this)
        finishSlideBottom()
        return true
    }

    override fun onViewCreated() {
        // Each dialog gets this screen's supportFragmentManager as its host so showSafely has a
        // manager to show it through.
        reportUserDialog = ReportUserDialog().also {
            it.hostFragmentManager = this@DatingUserProfileActivity.supportFragmentManager
        }
        confirmBlockUserDialog = CommonDialog().also {
            it.hostFragmentManager = this@DatingUserProfileActivity.supportFragmentManager
            // Sets the title, OK and Cancel labels and passes null for the second text slot.
            it.setTextResources(
                this,
                R.string.confirm_block_user_title,
                null,
                R.string.common_ok,
                R.string.common_cancel
            )
        }
        reportContentDialog = ReportContentDialog().also {
            it.hostFragmentManager = this@DatingUserProfileActivity.supportFragmentManager
        }
    }

    override fun onLoadData() {
        // The back icon runs the same code path as a system back press.
        onThrottledClick(binding.ivBack) { isBackPressEnabled() }
        onThrottledClick(binding.ivOptions) { reportUserDialog.showSafely() }
        // Chains the dialogs: Report opens the reason list, and Block opens the confirmation.
        reportUserDialog.onReport = { reportContentDialog.showSafely() }
        reportUserDialog.onBlock = { confirmBlockUserDialog.showSafely() }
        // Does nothing without a userId; otherwise sends the chosen reason through reportUser in
        // the view model's scope, and the outcome arrives through reportResult.
        reportContentDialog.onReportSelected = { valueHolder ->
            userProfile?.userId?.let { userId ->
                viewModel.let { viewModel ->
                    viewModel.viewModelScope.launch {
                        viewModel.reportUser(userId, valueHolder)
                    }
                }
            }
        }
        // The block request is sent only after the user confirms, passing true as the second
        // argument.
        confirmBlockUserDialog.onPositiveCallback = {
            userProfile?.userId?.let { viewModel.blockUser(it, true) }
        }
    }

    override fun onInitialize() {
        // Uses white for both colour arguments, each paired with a true flag.
        setStatusBarStyle(
            ContextCompat.getColor(application, android.R.color.white),
            true,
            ContextCompat.getColor(application, android.R.color.white),
            true
        )
    }

    override fun onPrepareBinding() {
        // The key must match the one the caller used; a missing extra or one of another type
        // leaves userProfile null.
        userProfile = IntentCompat.getParcelableExtra(intent, "intent_dating_user_profile", DatingUserProfile::class.java)
    }

    override fun onSetupListeners() {
        // Swiping between photos is turned off for the pager.
        binding.vp2Photos.isUserInputEnabled = false
    }

    override fun onPostCreate() {
        viewModel.apply {
            // Loading and Loaded states are ignored; only a failure is shown, as a toast with its
            // message.
            reportResult.observe(this@DatingUserProfileActivity) { state ->
                when (state) {
                    is PageState.Loading -> {}
                    is PageState.Loaded -> {}
                    is PageState.Failed -> showToast(message = state.message)
                }
            }
            blockResult.observe(this@DatingUserProfileActivity) { state ->
                when (state) {
                    is PageState.Loading -> {}
                    is PageState.Loaded -> {}
                    is PageState.Failed -> showToast(message = state.message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the profile once into a local value so every binding below reads the same
        // snapshot.
        val currentUser = userProfile
        binding.apply {
            val photoAdapter = MatchingPhotoAdapter(PhotoPagerListener(this@DatingUserProfileActivity, currentUser))
            vp2Photos.adapter = photoAdapter
            photoAdapter.submitList(currentUser?.getAllMedias())
            // The indicator gets one count per media item; for example, three medias give
            // setPhotoCount(3), and no profile gives 0.
            datingPhotoIndicatorView.setPhotoCount(currentUser?.getAllMedias()?.size ?: 0)
            val userTags = currentUser?.selfTags
            // Clears old tag views first so a repeated bind does not duplicate tags.
            binding.flexboxLayout.removeAllViews()
            userTags?.forEach { tag ->
                val hobbyTagView = ViewHobbyTagBinding.inflate(layoutInflater)
                // Show the tag's display name from the known tag list, or nothing if it is unknown
                hobbyTagView.tvTagName.text = getKoin().get<app.dating.DatingRepository>().loadDatingTags().find { it.key == tag }?.displayName ?: ""

                // Each tag gets the same text colour and rounded bordered background.
                hobbyTagView.tvTagName.setTextColor(ContextCompat.getColor(this@DatingUserProfileActivity,R.color.color_2e6cb7))
                hobbyTagView.llRoot.background = ContextCompat.getDrawable(this@DatingUserProfileActivity,R.drawable.background_ffffff_border_1dp_2e6cb7_corner_180dp)
                binding.flexboxLayout.addView(hobbyTagView.root)
            }
            binding.apply {
                tvUserName.text = currentUser?.name
                tvUserAge.text = currentUser?.getAge(this@DatingUserProfileActivity)
                tvUserZodiacSign.text = currentUser?.getZodiacSign()?.getDisplayName(this@DatingUserProfileActivity)
                // The job row shows only for a non-empty job text: ifEmpty turns "" into null, so
                // an empty job hides the row just as a missing one does.
                llUserJob.isVisible = (currentUser?.getJobType(this@DatingUserProfileActivity)?.ifEmpty { null } != null)
                // Loads the character image URL when one exists, otherwise falls back to the
                // bundled work icon.
                currentUser?.character?.img?.let {
                    loadImageUrl(ivIconWork, it)
                } ?: loadImageResource(ivIconWork, R.drawable.icon_work_outline)
                tvUserJob.text = currentUser?.getJobType(this@DatingUserProfileActivity)
                tvUserDistance.text = currentUser?.getDisplayDistance(this@DatingUserProfileActivity)
                // From here on each row follows one rule: it is visible only when its source field
                // is non-null, and its text comes from that field's getTitle.
                llDistance.isVisible = currentUser?.distance != null
                tvRelationship.text = currentUser?.findRelation?.getTitle(this@DatingUserProfileActivity)
                llSearchRelationship.isVisible = currentUser?.findRelation != null
                // Only null hides the intro, so an empty intro string still shows an empty row.
                llUserIntro.isVisible = currentUser?.intro != null
                tvUserIntro.text = currentUser?.intro
                // The whole personal-info block is hidden unless hasPersonalInfo returns true; a
                // null profile gives false.
                llPersonalInfo.isVisible = currentUser?.hasPersonalInfo() == true
                tvPet.text = currentUser?.pet?.getTitle(this@DatingUserProfileActivity)
                llPet.isVisible = currentUser?.pet != null
                tvBloodType.text = currentUser?.bloodType?.getTitle(this@DatingUserProfileActivity)
                llBloodType.isVisible = currentUser?.bloodType != null
                tvFitness.text = currentUser?.workout?.getTitle(this@DatingUserProfileActivity)
                llFitness.isVisible = currentUser?.workout != null
                tvSmoking.text = currentUser?.smoke?.getTitle(this@DatingUserProfileActivity)
                llSmoking.isVisible = currentUser?.smoke != null
                tvDrinking.text = currentUser?.drink?.getTitle(this@DatingUserProfileActivity)
                llDrinking.isVisible = currentUser?.drink != null
                tvOffDay.text = currentUser?.holiday?.getTitle(this@DatingUserProfileActivity)
                llOffDay.isVisible = currentUser?.holiday != null
                tvEatingHabit.text = currentUser?.foodie?.getTitle(this@DatingUserProfileActivity)
                llEatingHabit.isVisible = currentUser?.foodie != null
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
