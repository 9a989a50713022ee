/*
 * Shows a profile screen for either the signed-in user or another user, chosen by a ProfileType
 * read from this fragment's arguments. onReset reads that type, onSkip builds the posts child
 * fragment and the dialogs that type needs, and initViews asks the shared AccountViewModel to load
 * the profile. onFinish observes the matching results, and on each Loaded it stores userInfo, adds
 * the posts fragment and calls bindUserInfo. onSelect wires clicks and the dialog callback chain.
 * userInfo is the state that rendering and the click handlers share. Both the lateinit fields and
 * profileType must be set before onSelect or bindUserInfo use them.
 */
package app.main

import com.obtefen.police.mvvm.model.data.realm.toUserDetailInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.fragment.app.commitNow
import app.auth.AccountViewModel
import app.auth.ChatViewModel
import app.auth.SettingsViewModel
import app.di6.SchoolInfoCache
import app.core.extension.showToast
import app.core.util.ClipboardHelper
import app.dialog.post.EditPostDialog
import app.dialog.post.SuperLikeListDialog
import app.main.ProfileFragment.ProfileType.SelfProfile
import app.main.ProfileFragment.ProfileType.UserProfile
import app.model.Gender
import app.pages.PageState
import app.posts.view.ProfileTabPostsFragment
import app.posts.view.ProfileTabPostsFragment.PostsListType
import app.ui.dialog.BaseChatDialogFragment
import app.ui.dialog.CommonDialogFragment
import app.ui.navigation.Navigation
import chat.dialogs.ReportContentDialog
import chat.dialogs.ReportUserDialog
import com.torletia.base.mvvm.model.data.user.IUserInfo
import com.obtefen.police.R
import com.obtefen.police.databinding.FragmentProfileBinding
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseChatDialogFragment<FragmentProfileBinding>() {
    /**
     * Stays null until onReset reads it. Most branches that switch on it do nothing for null.
     */
    var profileType: ProfileType? = null

    // Shared with the hosting activity
    private val profileViewModel: AccountViewModel by sharedViewModel()
    /**
     * Scoped to this fragment. It is used only for reportUser and for the failure toast from its
     * updateResult.
     */
    private val reportViewModel: SettingsViewModel by viewModel()
    private val chatViewModel: ChatViewModel by viewModel()

    /**
     * Built in onSkip with arguments that depend on profileType. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myPostsFragment: ProfileTabPostsFragment
    /**
     * reportUserDialog, confirmBlockUserDialog and reportContentDialog are created in onSkip only
     * for UserProfile.
     */
    private lateinit var reportUserDialog: ReportUserDialog
    private lateinit var confirmBlockUserDialog: CommonDialogFragment
    private lateinit var reportContentDialog: ReportContentDialog
    /**
     * Created only for SelfProfile, and its click handler is only wired for SelfProfile.
     */
    private lateinit var superLikeScoreDialog: SuperLikeListDialog
    private lateinit var editPostDialog: EditPostDialog

    /**
     * Holds the last loaded profile and is replaced on each Loaded result. For SelfProfile it is
     * also replaced by the cached details on resume and after an update. While it is null,
     * bindUserInfo shows placeholders.
     */
    var userInfo: IUserInfo? = null

    /**
     * Supplied by the host. If it is null, tapping back does nothing.
     */
    var onBackClick: (() -> Unit)? = null

    override fun onSelect() {
        with(binding) {
            setThrottledClick(cvLink) {
                // A null link counts as empty, and in that case nothing is copied.
                val link = userInfo?.link ?: ""
                if (link.isNotEmpty()) {
                    ClipboardHelper.copyToClipboard(baseActivity!!, link)
                }
            }

            setThrottledClick(ivBack) {
                onBackClick?.invoke()
            }

            setThrottledClick(ivOptions) {
                reportUserDialog.showSafely()
            }

            setThrottledClick(llEditInfo) {
                Navigation.navigator.openEditProfile(baseActivity!!)
            }

            setThrottledClick(llMessage) {
                // Sends an empty id when userInfo is not loaded. The created chat arrives through
                // chatInfoResult, which onFinish observes only for UserProfile.
                chatViewModel.createChat(userInfo?.userId.orEmpty())
            }

            // Tapping a post in the child list hands that post to the edit dialog.
            myPostsFragment.onPostClickListener = { post ->
                editPostDialog.setPostInfo(post)
            }

            // For another user, the chain runs from the options button to reportUserDialog. Its
            // onReport opens reportContentDialog, whose chosen type is sent with reportUser. Its
            // onBlock opens the confirmation, and a positive answer calls blockUser with true.
            when(profileType) {
                SelfProfile -> {
                    setThrottledClick(llSuperLikeScore) {
                        superLikeScoreDialog.showSafely()
                    }
                }

                is UserProfile -> {
                    reportUserDialog.onReport = {
                        reportContentDialog.showSafely()
                    }
                    reportUserDialog.onBlock = {
                        confirmBlockUserDialog.showSafely()
                    }
                    reportContentDialog.onReportSelected = { type ->
                        userInfo?.userId?.let { reportViewModel.reportUser(it, type) }
                    }
                    confirmBlockUserDialog.onPositiveCallback = {
                        userInfo?.userId?.let { profileViewModel.blockUser(it, true) }
                    }
                }

                null -> { }
            }
        }
    }
    /**
     * For another user the edit row is hidden, and for self the message row is hidden. With a null
     * type both rows stay visible. The social cards are hidden in every case.
     */
    private fun clearUi() {
        with(binding) {
            llEditInfo.isGone = profileType is UserProfile
            llMessage.isGone = profileType == SelfProfile
            cvFacebook.isGone = true
            cvInstagram.isGone = true
            cvTwitter.isGone = true
        }
    }

    private fun showPostsFragment() {
        // commitNow runs the add before returning. The tag is the fragment's hash code as a
        // string. A later result for the same screen keeps the fragment already added.
        if (myPostsFragment.isAdded) return
        childFragmentManager.commitNow {
            add(binding.fragmentContainerView.id, myPostsFragment, myPostsFragment.hashCode().toString())
        }
    }

    /**
     * Registers observers only for the current type's results. Each observer is tied to
     * viewLifecycleOwner, so it stops when the view is destroyed.
     */
    override fun onFinish() {
        when (val profileType = this@ProfileFragment.profileType) {
            is UserProfile -> {
                profileViewModel.userInfoResult.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is PageState.Loading -> {

                        }
                        is PageState.Loaded -> {
                            // The other-user result carries the profile directly as data, while
                            // the self result below nests it one level deeper.
                            userInfo = state.data
                            showPostsFragment()
                            bindUserInfo()
                        }
                        is PageState.Failed -> {
                            baseActivity?.showToast(state.message)
                        }
                    }
                }
                // Only failures are surfaced, so a successful report leaves the UI unchanged.
                reportViewModel.updateResult.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is PageState.Loading -> {

                        }
                        is PageState.Loaded -> {
                        }
                        is PageState.Failed -> {
                            baseActivity?.showToast(state.message)
                        }
                    }
                }

                profileViewModel.blockResult.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is PageState.Loading -> {

                        }
                        is PageState.Loaded -> {
                        }
                        is PageState.Failed -> {
                            baseActivity?.showToast(state.message)
                        }
                    }
                }

                chatViewModel.chatInfoResult.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is PageState.Loading -> { }

                        is PageState.Loaded -> {
                            // Opens the chatroom for the chatId returned by createChat.
                            Navigation.navigator.openChatroom(baseActivity!!, state.data.chatId)
                        }

                        is PageState.Failed -> {
                            baseActivity?.showToast(state.message)
                        }
                    }
                }
            }
            SelfProfile -> {
                profileViewModel.myInfoResult.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is PageState.Loading -> {

                        }
                        is PageState.Loaded -> {
                            userInfo = state.data.data
                            showPostsFragment()
                            bindUserInfo()
                        }
                        is PageState.Failed -> {
                            baseActivity?.showToast(state.message)
                        }
                    }
                }
                // On success the screen re-reads chatService.realUserDetail instead of using the
                // result payload. If those cached details are null, userInfo becomes null and the
                // placeholders show.
                profileViewModel.updateResult.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is PageState.Loading -> {

                        }
                        is PageState.Loaded -> {
                            userInfo = chatService.realUserDetail?.toUserDetailInfo()
                            bindUserInfo()
                        }
                        is PageState.Failed -> {
                            baseActivity?.showToast(state.message)
                        }
                    }
                }
            }
            null -> return
        }
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The base setup runs first, and then the load for the current type starts. Its outcome is
        // handled only by the observers registered in onFinish.
        super.initViews(inflater, container, savedInstanceState)

        when (val profileType = this@ProfileFragment.profileType) {
            is UserProfile -> {
                profileViewModel.getUserInfo(profileType.userId)
            }
            SelfProfile -> {
                profileViewModel.getMyInfo()
            }
            null -> {}
        }

    }

    /**
     * Every dialog gets this fragment's childFragmentManager as its host. The posts fragment
     * receives its list type under the same "intent_type" key that onReset reads for this
     * fragment.
     */
    override fun onSkip() {
        when (val profileType = this@ProfileFragment.profileType) {
            SelfProfile -> {
                myPostsFragment = ProfileTabPostsFragment().apply {
                    val args = Bundle()
                    // Own posts use MyPostsType. Another user's posts use UserPosts carrying that
                    // user's id.
                    args.putParcelable("intent_type", PostsListType.MyPostsType)
                    arguments = args
                }

                superLikeScoreDialog = SuperLikeListDialog().apply {
                    hostFragmentManager = this@ProfileFragment.childFragmentManager
                }
            }
            is UserProfile -> {
                myPostsFragment = ProfileTabPostsFragment().apply {
                    val args = Bundle()
                    args.putParcelable("intent_type", PostsListType.UserPosts(profileType.userId))
                    arguments = args
                }
                reportUserDialog = ReportUserDialog().apply {
                    hostFragmentManager = this@ProfileFragment.childFragmentManager
                }
                confirmBlockUserDialog = CommonDialogFragment().apply {
                    hostFragmentManager = this@ProfileFragment.childFragmentManager
                    // Sets the confirmation's title and its OK and cancel labels from string
                    // resources, with null in the second slot.
                    configureFromResources(
                        R.string.confirm_block_user_title,
                        null,
                        R.string.common_ok,
                        R.string.common_cancel,
                    )
                }
                reportContentDialog = ReportContentDialog().apply {
                    hostFragmentManager = this@ProfileFragment.childFragmentManager
                }
            }
            null -> { }
        }

        // Created for every type, including null, because onSelect sets the post click listener
        // unconditionally.
        editPostDialog = EditPostDialog().apply {
            hostFragmentManager = this@ProfileFragment.childFragmentManager
        }
    }

    override fun onClear() = clearUi()

    override fun onReset() {
        // Missing arguments or a missing key leave profileType null. BundleCompat performs the
        // typed getParcelable lookup across Android API levels.
        profileType = arguments?.let { BundleCompat.getParcelable(it, "intent_type", ProfileType::class.java) }
    }

    override fun onResume() {
        // super.onResume runs first, before the own profile is refreshed below.
        super.onResume()
        // Own profile is refreshed from the cached user details
        if (profileType == SelfProfile) {
            userInfo = chatService.realUserDetail?.toUserDetailInfo()
            bindUserInfo()
        }
    }

    /**
     * Renders userInfo into the views. Each of position, alma mater and facility is looked up in
     * SchoolInfoCache, and a null lookup falls back to the shared career placeholder string.
     */
    private fun bindUserInfo() {
        with(binding) {
            tvPosition.text = SchoolInfoCache.findDepartmentValue(userInfo?.position) ?: baseActivity!!.getString(R.string.profile_career_info_placeholder)
            tvAlmaMater.text = SchoolInfoCache.findAlmaMaterValue(userInfo?.almaMater) ?: baseActivity!!.getString(R.string.profile_career_info_placeholder)
            tvFacility.text = SchoolInfoCache.findFacilityValue(userInfo?.facility) ?: baseActivity!!.getString(R.string.profile_career_info_placeholder)

            // A null or empty picture shows the placeholder drawable. Otherwise the URL is loaded.
            if (userInfo?.picture.isNullOrEmpty()) {
                loadImageRes(ivUserAvatar, R.drawable.icon_avatar_placeholder)
            } else {
                showImageUrl(ivUserAvatar, userInfo?.picture)
            }
            // The cover is only loaded when present, so an empty cover leaves whatever the image
            // view already shows.
            if (!userInfo?.cover.isNullOrEmpty())
                loadImageUrl(ivUserCover, userInfo?.cover)
            tvUserName.text = userInfo?.userName
            tvUserBio.text = userInfo?.bio
            tvUserBio.isGone = userInfo?.bio.isNullOrEmpty()
            tvSuperLike.text = userInfo?.superLikes.toString()

            // Only Gender.Male picks the male frame. Any other value, or a null userInfo or
            // gender, picks the female frame.
            loadImageRes(ivUserAvatarBackground, if (userInfo?.gender == Gender.Male)
                R.drawable.image_male_frame
            else
                R.drawable.image_female_frame
            )

            // Hides the link card when there is no link, matching the click handler that ignores
            // an empty link.
            cvLink.isGone = userInfo?.link.isNullOrEmpty()

            // Back is shown for both types, while options are shown only for another user's
            // profile.
            when (profileType) {
                SelfProfile -> {
                    binding.ivBack.visibility = View.VISIBLE
                    binding.ivOptions.visibility = View.GONE
                }
                is UserProfile -> {
                    binding.ivBack.visibility = View.VISIBLE
                    binding.ivOptions.visibility = View.VISIBLE
                }
                null -> {}
            }
        }
    }

    /**
     * Passed through the fragment arguments as a Parcelable. UserProfile carries the target
     * userId, and SelfProfile needs no data.
     */
    @Parcelize
    sealed class ProfileType : Parcelable {
        @Parcelize
        data class UserProfile(val userId: String) : Parcelable, ProfileType() {
            /**
             * For example, userId "abc" prints as User(userId=abc).
             */
            override fun toString() = "User(userId=$userId)"
        }

        @Parcelize
        object SelfProfile : Parcelable, ProfileType()
    }
}
