/*
 * Runs a three-step sign-up dialog (name, gender, character) by stacking three child fragments in
 * one container and showing only the one that matches the shared step value. initViews resets the
 * step to Name. The step observer then updates the progress text and bar and swaps which child is
 * visible, while navigateBack moves the step back one stage. The character child's submit callback
 * launches signUp on the account view model, and the signUpResult observer shows or dismisses the
 * loading dialog and then opens the main screen or fires one of the review callbacks. Step and
 * sign-up state live in Koin shared view models, so other fragments of the same activity read and
 * change the same values.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.core.extension.showToast
import facebook.FacebookViewModel
import app.model.LoginPlatform
import app.model.ReviewStatus
import app.pages.PageState
import app.ui.dialog.BaseChatDialogFragment
import app.ui.navigation.Navigation
import chat.dialogs.LoadingDialog
import com.obtefen.police.databinding.FragmentRegistrationInfoBinding
import com.obtefen.police.mvvm.model.data.login.SignUpResBody
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.auth.AccountViewModel
import app.auth.ProfileSetupViewModel
import app.auth.ProfileSetupViewModel.ProfileStep

/**
 * 注册信息填写Fragment
 * 
 * 分三步收集用户的基本信息：
 * - 名字
 * - 性别选择
 * - 角色选择
 * 
 * 功能：
 * - 依次显示名字、性别和角色的子Fragment
 * - 收集用户信息
 * - 提交注册
 * - 处理注册结果（审核通过/审核未通过/错误）
 */
class RegistrationInfoFragment : BaseChatDialogFragment<FragmentRegistrationInfoBinding>() {

    /**
     * 审核失败回调
     * 注册成功但审核未通过时调用
     */
    var onReviewFailed: (() -> Unit)? = null

    /**
     * 审核通过回调
     * 当用户提交后，注册成功且审核通过时调用
     */
    var onReviewPassed: (() -> Unit)? = null

    //加载动画dialog
    private lateinit var loadingDialog: LoadingDialog

    //获取用户信息来自谷歌或者Facebook的ViewModel
    private val userInfoViewModel: FacebookViewModel by sharedViewModel()

    //注册ViewModel，用于访问和更新用户资料状态
    private val registrationViewModel: AccountViewModel by sharedViewModel()

    //步骤ViewModel，用于判断当前进行到哪个注册步骤了
    private val stepViewModel: ProfileSetupViewModel by sharedViewModel()


    override fun onReset() {

    }

    /**
     * These children are created in onSkip, which must run before onClear and onSelect read them,
     * or Kotlin throws an uninitialized-property error.
     */
    private lateinit var nameItemFragment: RegistrationNameFragment
    private lateinit var genderItemFragment: GenderFragment
    private lateinit var characterItemFragment: RegistrationCharacterFragment

    /**
     * Wires the back button to navigateBack and installs the submit callback on the character
     * child, so characterItemFragment must already be assigned.
     */
    override fun onSelect() {
        //点击返回按钮，返回上一步
        setThrottledClick(binding.ivBack) { if (navigateBack()) return@setThrottledClick }
        //点击character中的提交按钮，回调该方法
        characterItemFragment.onSubmitAction = {
            //提交注册，openId可能为null
            val viewModel = registrationViewModel
            val openId = userInfoViewModel.facebookAccessToken ?: ""
            val gender = registrationViewModel.profileState.value!!
            val platform = LoginPlatform.Facebook
            val currentUserId = registrationViewModel.currentUserId ?: ""
            val currentUserName = registrationViewModel.currentUserName
            viewModel.viewModelScope.launch {
                // The call runs in the shared view model's scope, not this fragment's, so its
                // lifetime follows the view model. The gender argument uses profileState.value!!,
                // which throws if no profile state was set before submit. A missing access token
                // or user id is sent as an empty string.
                viewModel.signUp(openId, gender, platform, currentUserId, currentUserName)
            }
        }
    }



    override fun onClear() {
        //加入子Fragment，初始只显示name
        childFragmentManager.beginTransaction().apply {
            // Each tag is the instance's hash code as a string, so the three children get distinct
            // tags in the same container.
            add(binding.fragmentContainerView.id, nameItemFragment, nameItemFragment.hashCode().toString())
            add(binding.fragmentContainerView.id, genderItemFragment, genderItemFragment.hashCode().toString())
            // Gender and character are added but hidden, so only the name step is visible until
            // the step observer changes it.
            hide(genderItemFragment)
            add(binding.fragmentContainerView.id, characterItemFragment, characterItemFragment.hashCode().toString())
            hide(characterItemFragment)
            commit()
        }
        // Runs the transaction at once, so the step observer's show and hide calls work on
        // children that are already added.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Builds a loading dialog hosted by this fragment's child manager, plus fresh child instances;
     * calling it again replaces all four references.
     */
    override fun onSkip() {
        //加载动画
        loadingDialog = LoadingDialog().apply { hostFragmentManager = this@RegistrationInfoFragment.childFragmentManager }

        nameItemFragment = RegistrationNameFragment()
        genderItemFragment = GenderFragment()
        characterItemFragment = RegistrationCharacterFragment()
    }

    /**
     * 观察注册结果与步骤变化
     */
    override fun onFinish() {
        //观察者，注册结果
        registrationViewModel.signUpResult.observe(viewLifecycleOwner) { state ->
            if (state is PageState.Loading) {
                //显示加载动画
                loadingDialog.showSafely()
            }else if (state is PageState.Loaded) {
                //加载动画消失
                loadingDialog.dismissIfShowing()

                //返回的数据
                val signUpResBody = state.data as SignUpResBody

                //inReviewAndroid为"1.3.6"或者审核状态为通过时进入主页，否则调用onReviewFailed回调
                if (signUpResBody.inReviewAndroid == "1.3.6" || signUpResBody.data.reviewStatus == ReviewStatus.Passed) {
                    //打开主Activity
                    Navigation.navigator.openMain(baseActivity!!)
                    //审核通过回调
                    onReviewPassed?.invoke()
                }else {
                    //审核失败回调
                    onReviewFailed?.invoke()
                }
            }else if (state is PageState.Failed) {
                // On failure the loader is closed and the message is toasted; if baseActivity is
                // null, the toast is skipped.
                loadingDialog.dismissIfShowing()

                baseActivity?.showToast(state.message)
            }
        }

        //观察步骤变化
        stepViewModel.currentStep.observe(viewLifecycleOwner) { step ->
            if (step != null) {
                //第一步隐藏返回按钮
                binding.ivBack.visibility = if (step == ProfileStep.Name) View.INVISIBLE else View.VISIBLE

                //设置进度并确定对应的Fragment
                val targetFragment = when (step) {
                    // Text and bar value follow the step index, so Gender gives "2/3" and progress
                    // 2. Any other step value returns early and leaves the UI unchanged.
                    ProfileStep.Name -> {
                        binding.tvProgress.text = "1/3"
                        binding.linearProgressBar.progress = 1
                        nameItemFragment
                    }
                    ProfileStep.Gender -> {
                        binding.tvProgress.text = "2/3"
                        binding.linearProgressBar.progress = 2
                        genderItemFragment
                    }
                    ProfileStep.Character -> {
                        binding.tvProgress.text = "3/3"
                        binding.linearProgressBar.progress = 3
                        characterItemFragment
                    }
                    else -> return@observe
                }

                //显示目标Fragment，隐藏其他Fragment
                childFragmentManager.beginTransaction().apply {
                    // The target is matched by type, so exactly one child is shown. For Gender,
                    // name and character are hidden and gender is shown.
                    if (targetFragment is RegistrationNameFragment) show(nameItemFragment) else hide(nameItemFragment)
                    if (targetFragment is GenderFragment) show(genderItemFragment) else hide(genderItemFragment)
                    if (targetFragment is RegistrationCharacterFragment) show(characterItemFragment) else hide(characterItemFragment)

                    commit()
                }
                // Flushes the show and hide at once, so the visible child matches the step before
                // the observer returns.
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * 初始化视图
     */
    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        // The step is reset to Name each time the view is built, because the shared view model may
        // still hold a step from an earlier visit.
        super.initViews(inflater, container, savedInstanceState)

        //设置默认步骤为第一阶段
        stepViewModel.currentStep.value = ProfileStep.Name
    }

    /**
     * Returns true after moving the step back one stage (Character to Gender, Gender to Name).
     * Name or a null step returns false and leaves the step as it is. The step observer then swaps
     * the visible child.
     */
    fun navigateBack(): Boolean {
        val currentStep = stepViewModel.currentStep.value
        return when (currentStep) {
            ProfileStep.Character -> {
                //设置到Gender阶段
                stepViewModel.currentStep.value = ProfileStep.Gender
                true
            }
            ProfileStep.Gender -> {
                //设置到Name阶段
                stepViewModel.currentStep.value = ProfileStep.Name
                true
            }
            else -> {
                //Name阶段不处理
                false
            }
        }
    }
}
