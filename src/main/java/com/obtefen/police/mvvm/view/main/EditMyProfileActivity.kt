/*
 * Lets the signed-in user edit their profile: name, bio, birthday, link, avatar and cover, with
 * facility and position opening a separate career info screen. Setup builds the image pickers,
 * upload dialogs, loading dialog, birthday format and date picker, and the load step wires the
 * clicks that use them. Saving and image uploads both go through viewModel.updateProfile, whose
 * updateResult is observed to show loading, report failures or redraw the form. bindProfileData
 * fills every field from chatService.realUserDetail and runs on each resume and after each
 * successful update, so the form always mirrors the stored user detail. The date picker listener
 * is attached in onStart and removed in onStop.
 */
package com.obtefen.police.mvvm.view.main

import com.obtefen.police.mvvm.model.data.realm.gender
import account.AccountType
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.auth.AccountViewModel
import app.auth.CareerInfoViewModel
import app.ui.dialog.BaseBindingChatFragment
import app.main.BirthdaySelectionListener
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.obtefen.desla.mvvm.model.data.getZoneId
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityEditMyProfileBinding
import event.ActivityEvent
import app.event.GeneralFlowBus
import app.core.extension.finishSlideBottom
import app.core.extension.formatTimestamp
import app.core.extension.hideKeyboard
import app.core.extension.registerActivityResult
import app.core.extension.simpleClassName as tag
import app.core.extension.showToast as toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import chat.dialogs.LoadingDialog
import app.model.Gender
import app.ui.navigation.Navigation
import app.pages.PageState
import app.di6.SchoolInfoCache
import app.dialog.post.UploadImagesDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditMyProfileActivity : BaseBindingChatFragment<ActivityEditMyProfileBinding>() {

    /**
     * Resolved through Koin on first access, without locking. NONE mode assumes only the main
     * thread touches it.
     */
    val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AccountViewModel>()
    }
    /**
     * Both launchers and all dialogs below are lateinit and are assigned in onViewCreated, so
     * anything touching them has to run after that step.
     */
    lateinit var avatarActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var coverActionResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var uploadAvatarImagesDialog: UploadImagesDialog
    lateinit var uploadCoverImagesDialog: UploadImagesDialog
    lateinit var loadingDialog: LoadingDialog
    lateinit var format: SimpleDateFormat
    lateinit var datePickerDialog: MaterialDatePicker<Long>
    lateinit var onDateSelectListener: BirthdaySelectionListener

    /**
     * When this screen is the task root, a Finish event is published on GeneralFlowBus before the
     * slide-down exit. The method always returns true, which the cancel button also relies on.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot) {
            GeneralFlowBus.publish(ActivityEvent.Finish)
        }
        finishSlideBottom()
        return true
    }

    override fun onViewCreated() {
        // The result lambda only runs once a pick finishes, so using uploadAvatarImagesDialog
        // before its assignment a few lines down works. An empty list, such as a cancelled pick,
        // leaves the dialog untouched.
        avatarActionResultLauncher = registerActivityResult { images ->
            if (images.isNotEmpty()) {
                uploadAvatarImagesDialog.setImages(images)
            }
        }

        coverActionResultLauncher = registerActivityResult { images ->
            if (images.isNotEmpty()) {
                uploadCoverImagesDialog.setImages(images)
            }
        }

        uploadAvatarImagesDialog = UploadImagesDialog()
        uploadAvatarImagesDialog.hostFragmentManager = supportFragmentManager

        uploadCoverImagesDialog = UploadImagesDialog()
        uploadCoverImagesDialog.hostFragmentManager = supportFragmentManager

        loadingDialog = LoadingDialog()
        loadingDialog.hostFragmentManager = supportFragmentManager

        // Non-lenient parsing rejects impossible dates such as 2000/02/30 instead of rolling them
        // into March. The zone matches the one used when displaying the birthday, so a round trip
        // keeps the same calendar day.
        format = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply {
            timeZone = TimeZone.getTimeZone(getZoneId())
        }
        format.isLenient = false

        // Single date picker limited to dates at least 13 years ago
        datePickerDialog = MaterialDatePicker.Builder.datePicker().apply {
            // date picker: calendar view and others
            val calendarConstraints = CalendarConstraints.Builder().apply {
                // latest selectable date: 13 years ago
                val maxCalendar = Calendar.getInstance(TimeZone.getTimeZone(getZoneId()))
                // For example, if today is 2024/05/10 in the configured zone, the cap becomes
                // 2011/05/10 at the current time of day.
                maxCalendar.add(Calendar.YEAR, -13)
                val tmpMax = maxCalendar.timeInMillis
                // The validator only allows dates up to that instant, and it is the single
                // validator inside the composite.
                setValidator(CompositeDateValidator.allOf(listOf(DateValidatorPointBackward.before(tmpMax))))
            }.build()

            // date picker: the whole dialog window
            setCalendarConstraints(calendarConstraints)
            setTheme(R.style.MaterialCalendarTheme)
        }.build()

        // Created once here, then attached and detached by onStart and onStop.
        onDateSelectListener = BirthdaySelectionListener(this)
    }

    override fun onLoadData() {
        binding.apply {
            // Cancel takes the same path as the back press, including the Finish event when this
            // is the task root.
            tvCancel.onThrottledClick {
                isBackPressEnabled()
            }

            tvPublish.onThrottledClick {
                this@EditMyProfileActivity.hideKeyboard()
                val userName = etUserName.text.toString().trim()
                // A name that is blank after trimming shows a toast and stops the save; nothing is
                // sent to the view model.
                if (userName.isEmpty()) {
                    toast(0, this@EditMyProfileActivity, "\u540d\u7a31\u4e0d\u53ef\u70ba\u7a7a")
                    return@onThrottledClick
                }

                val userBio = etUserBio.text.toString().trim()

                val enteredBirthday = tvBirthday.text.toString()
                // Any parse failure, such as the hint text shown when no birthday is set, makes
                // the birthday null rather than blocking the save.
                val isValidBirthday = try {
                    format.parse(enteredBirthday)
                    true
                } catch (e: Exception) {
                    false
                }
                val timestamp = if (isValidBirthday) {
                    // Parsing runs a second time to get the value. For example, "2000/01/01" in a
                    // UTC+8 zone gives 946656000000 ms, which is sent as 946656000 seconds.
                    format.parse(enteredBirthday)?.time?.div(1000L) // milliseconds to seconds
                } else {
                    null
                }

                // The field always starts with https://; that prefix alone is sent as no link.
                val userLink = etUserLink.text.toString().trim()
                // Name, bio, birthday and link are sent together in one call. The result arrives
                // through updateResult, not as a return value.
                viewModel.updateProfile(
                    userName = userName,
                    bio = userBio,
                    birthday = timestamp,
                    link = if (userLink == "https://") "" else userLink
                )
            }

            // Images Select
            flUserAvatar.onThrottledClick {
                avatarActionResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            flUserCover.onThrottledClick {
                coverActionResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            // Birthday
            llUserBirthDay.onThrottledClick {
                // The picker was built once in onViewCreated and is reused for every tap.
                datePickerDialog.show(supportFragmentManager, "")
            }

            // Facility map
            llFacility.onThrottledClick {
                // Facility and position both open the same career info screen. They differ only in
                // the UpdateState passed as section.
                Navigation.navigator.openCareerInfo(
                    context = this@EditMyProfileActivity,
                    section = CareerInfoViewModel.UpdateState.Idle,
                    filterStudentAndOtherFacilities = false
                )
            }

            // Department map
            llPosition.onThrottledClick {
                Navigation.navigator.openCareerInfo(
                    context = this@EditMyProfileActivity,
                    section = CareerInfoViewModel.UpdateState.Done,
                    filterStudentAndOtherFacilities = false
                )
            }

            etUserLink.also { editText ->
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // no handle
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // no handle
                    }

                    override fun afterTextChanged(s: Editable?) {
                        val text = s.toString()
                        val prefix = "https://"
                        if (!text.startsWith(prefix)) {
                            // reset to the bare prefix and move the cursor to the end
                            editText.setText(prefix)
                            Selection.setSelection(editText.text, editText.text.length)
                        }
                    }
                })

                // Setting the initial prefix after the watcher is attached puts the cursor after
                // it. bindProfileData later overwrites this, and a null or empty link there is
                // pulled back to the prefix by the watcher.
                editText.setText("https://")
                Selection.setSelection(editText.text, editText.text.length)

            }

            // Callback from avatar selection
            uploadAvatarImagesDialog.onImagesSelected = { images ->
                if (resumed) {
                    // Only the first selected image is sent, and only while the screen is resumed.
                    // Otherwise the selection is dropped without any update.
                    viewModel.updateProfile(
                        picture = images.firstOrNull()
                    )
                }
            }

            // Callback from cover selection
            uploadCoverImagesDialog.onImagesSelected = { images ->
                if (resumed) {
                    // Handled like the avatar: only the first image, and only while resumed.
                    viewModel.updateProfile(
                        cover = images.firstOrNull()
                    )
                }
            }
        }
    }

    override fun onSetupListeners() {
        // no listener
    }

    override fun onPostCreate() {
        // respond to user action
        viewModel.updateResult.observe(this) {
            when (it) {
                is PageState.Loading -> loadingDialog.showSafely()
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()
                    // Redrawing reads chatService.realUserDetail again and does not use any data
                    // carried by the Loaded state.
                    bindProfileData()
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()
                    // don't handle specific state, display the message directly
                    toast(0, this, it.message)
                }
            }
        }
    }

    fun bindProfileData() {
        // Every field below copes with a null user detail and falls back to a placeholder, a hint
        // or the non-male branch.
        val userInfo = chatService.realUserDetail

        binding.apply {
            // binding.ivUserAvatar
            Log.d(tag, "birthday: ${userInfo?.birthday}")
            if (userInfo?.picture.isNullOrEmpty()) {
                ivUserAvatar.loadImageResource(R.drawable.icon_avatar_placeholder)
            } else {
                imageLoader.load(ivUserAvatar, userInfo?.picture)
            }

            // binding.ivUserCover
            if (!userInfo?.cover.isNullOrEmpty()) {
                // An empty cover leaves whatever image the view already shows.
                ivUserCover.loadImageUrl(userInfo?.cover)
            }

            // binding.ivUserAvatarBackground
            val gender = userInfo?.gender
            // Any gender other than Male, including null, gets the female frame. The gender text
            // and colour below follow the same split.
            val frameResId = if (gender == Gender.Male) R.drawable.image_male_frame else R.drawable.image_female_frame
            ivUserAvatarBackground.loadImageResource(frameResId)

            // binding.etUserName
            etUserName.setText(userInfo?.userName)

            // binding.tvGender
            tvGender.apply {
                setText(getString(if (userInfo?.gender == Gender.Male) R.string.common_male else R.string.common_female))
                setTextColor(getColor(if (userInfo?.gender == Gender.Male) R.color.colorPrimaryDark else R.color.colorFemale))
            }

            // binding.tvBirthday
            // bind birthday
            val timestamp = userInfo?.birthday
            // Zero is treated like null, so a stored 0 shows the fill-in hint rather than the 1970
            // epoch day.
            val finalString = if (timestamp == null || timestamp == 0L) {
                null
            } else {
                // Stored seconds are converted back to milliseconds. For example, 946656000
                // becomes 2000/01/01 in a UTC+8 zone.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone(getZoneId())).apply { timeInMillis = timestamp * 1000L }
                android.text.format.DateFormat.format("yyyy/MM/dd", calendar).toString()
            }

            tvBirthday.setTextOrHint(finalString)

            // binding.etUserBio
            etUserBio.setText(userInfo?.bio)

            // binding.etUserLink
            etUserLink.setText(userInfo?.link)

            // binding.tvFacility
            tvFacility.setTextOrHint(SchoolInfoCache.findFacilityValue(userInfo?.facility))

            // binding.tvPosition
            tvPosition.setTextOrHint(SchoolInfoCache.findDepartmentValue(userInfo?.position))

            // character
            val accountType: AccountType? = AccountType.from(chatService.realUserDetail?.character) ?: AccountType.Police

            // not reached while the type falls back to Police
            if (accountType == null) {
                llCareerInfo.visibility = View.GONE
                llFacility.isEnabled = false
                llPosition.isEnabled = false
            } else {
                // facility
                binding.llCareerInfo.visibility = View.VISIBLE

                // facility: enabled
                llFacility.isEnabled = accountType.enableFacility

                // facility: color, text
                tvFacilityTitle.setTextColor(getColor(if (accountType.enableFacility) R.color.colorGray2 else R.color.colorGray3))
                // Each flag drives five things together: whether the row is enabled, the title
                // colour, the background, value visibility, and lock versus arrow icon. The value
                // is made INVISIBLE, not GONE, so the row keeps its height.
                llFacility.setBackgroundColor(getColor(if (accountType.enableFacility) android.R.color.white else R.color.colorGray4))
                tvFacility.visibility = if (!accountType.enableFacility) View.INVISIBLE else View.VISIBLE
                ivFacilityLock.visibility = if (!accountType.enableFacility) View.VISIBLE else View.GONE
                ivFacilityNext.visibility = if (accountType.enableFacility) View.VISIBLE else View.GONE

                // position: enabled
                llPosition.isEnabled = accountType.enablePosition

                // position: color, text
                tvPositionTitle.setTextColor(getColor(if (!accountType.enablePosition) R.color.colorGray3 else R.color.colorGray2))
                llPosition.setBackgroundColor(getColor(if (accountType.enablePosition) android.R.color.white else R.color.colorGray4))
                tvPosition.visibility = if (accountType.enablePosition) View.VISIBLE else View.INVISIBLE
                ivPositionLock.visibility = if (!accountType.enablePosition) View.VISIBLE else View.GONE
                ivPositionNext.visibility = if (accountType.enablePosition) View.VISIBLE else View.GONE

                // character: text
                binding.tvCharacter.setText(
                    getString(
                        when (accountType) {
                            AccountType.Student -> R.string.profile_character_student
                            AccountType.Police -> R.string.profile_character_police
                            AccountType.Vendor -> R.string.profile_character_vendor
                        }
                    )
                )

                // character hint
                binding.tvCharacterHint.text = when (accountType) {
                    AccountType.Student -> null
                    AccountType.Police -> null
                    // Only vendors get a hint, showing their access expiry. A missing expiry is
                    // formatted as 0.
                    AccountType.Vendor -> getString(R.string.account_pass_with_expired_hint, (userInfo?.accessExpiredAt ?: 0L).formatTimestamp())
                }

                // icon
                ivVendor.visibility = if (accountType == AccountType.Vendor) View.VISIBLE else View.GONE
                ivStudent.visibility = if (accountType == AccountType.Student) View.VISIBLE else View.GONE
                // Exactly one of the three badges is visible for each account type.
                ivLock.visibility = if (accountType == AccountType.Police) View.VISIBLE else View.GONE

                // refresh
                llCareerInfo.requestLayout()
            }
        }
    }

    /**
     * Null or empty shows the shared fill-in prompt in colorFemale. Any other value is shown as is
     * in colorAccent.
     */
    fun TextView.setTextOrHint(value: String?) {
        this.text = if (value.isNullOrEmpty()) getString(R.string.profile_please_fill_your_info) else value
        setTextColor(getColor(if (value.isNullOrEmpty()) R.color.colorFemale else R.color.colorAccent))
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume means values changed on the career info screen appear once the
        // user comes back.
        bindProfileData()
    }

    override fun onStart() {
        super.onStart()
        // Adding in onStart and removing in onStop keeps exactly one registration of the shared
        // listener across stop and restart cycles.
        datePickerDialog.addOnPositiveButtonClickListener(onDateSelectListener)
    }

    override fun onStop() {
        super.onStop()
        datePickerDialog.removeOnPositiveButtonClickListener(onDateSelectListener)
    }
}
