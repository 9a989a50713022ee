/*
 * Runs a login screen with an auto-scrolling image banner, a Facebook login button and a
 * terms-of-use link. A Facebook login feeds its token and profile into the shared account view
 * model, whose loginResult LiveData is observed in onFinish to show or hide the loading dialog,
 * navigate, or fire one of the host's callbacks. onSkip creates the adapter and dialog that
 * onClear and onSelect later use.
 */
package view.login

import app.ui.lists.BannerAdapter2
import androidx.lifecycle.lifecycleScope
import auth.awaitFacebookLogin
import app.ui.dialog.BaseChatDialogFragment
import com.facebook.login.LoginManager
import com.google.android.material.tabs.TabLayoutMediator
import com.obtefen.police.R
import com.obtefen.police.constants.Constants
import com.obtefen.police.databinding.FragmentLoginBinding
import com.obtefen.police.mvvm.model.data.login.LoginResBody
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
import chat.dialogs.LoadingDialog
import app.core.extension.launchAutoScroll
import app.core.extension.moshi
import app.core.extension.showToast
import facebook.FacebookViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.LoginPlatform
import app.model.ReviewStatus
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.context.GlobalContext
import app.pages.PageState
import app.auth.AccountViewModel
import web.WebActivity

class LoginFragment : BaseChatDialogFragment<FragmentLoginBinding>() {
    companion object {
        private const val DEFAULT_REQUEST_CODE = 0
    }

    private lateinit var bannerAdapter: BannerAdapter2
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so the Facebook token
     * and login state are shared with other fragments there.
     */
    private val facebookViewModel: FacebookViewModel by sharedViewModel()
    private val loginViewModel: AccountViewModel by sharedViewModel()

    private var bannerAutoScrollJob: Job? = null
    private val bannerIntervalMillis = 5000L

    private var bannerImages: List<Int>? = null

    /**
     * Host-supplied outcome hooks; any left null makes that outcome a no-op.
     */
    var onReviewRejected: (() -> Unit)? = null
    var onAccountNotFound: (() -> Unit)? = null
    var onLoginSuccess: (() -> Unit)? = null

    override fun onSkip() {
        bannerImages = listOf(
            R.mipmap.image_login_banner_1,
            R.mipmap.image_login_banner_2,
            R.mipmap.image_login_banner_3
        )
        // Both lateinit fields are set here, so onClear and onSelect throw if they run before
        // onSkip.
        bannerAdapter = BannerAdapter2(bannerImages!!)
        loadingDialog = LoadingDialog().also { it.hostFragmentManager = childFragmentManager }
    }

    override fun onClear() {
        binding.vp2Banner.adapter = bannerAdapter
        // Swiping is disabled, so only the auto-scroll job moves the pager; the mediator just
        // draws indicator dots with no tab text.
        binding.vp2Banner.isUserInputEnabled = false
        TabLayoutMediator(
            binding.tlIndicator, binding.vp2Banner
        ) { _, _ -> }.attach()
    }

    override fun onSelect() {
        // Cancels any earlier scroll loop so repeated calls never run two loops; the new one uses
        // the view lifecycle scope and stops when the view is destroyed.
        bannerAutoScrollJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        bannerAutoScrollJob = binding.vp2Banner.launchAutoScroll(
            scope = viewLifecycleOwner.lifecycleScope,
            interval = bannerIntervalMillis
        )

        setThrottledClick(binding.llFacebookLogin) {
            val callbackManager = facebookViewModel.callbackManager

            val permissions = listOf("public_profile", "email")

            loadingDialog.showSafely()

            // Started before the login call below so the result handler is already listening on
            // the shared callbackManager.
            lifecycleScope.launch {
                awaitFacebookLogin(
                    callbackManager, { accessToken, facebookProfile ->
                        facebookViewModel.facebookAccessToken = accessToken
                        facebookViewModel.facebookProfile = facebookProfile
                        // A missing profile or name becomes an empty nickname.
                        val nickName = facebookProfile?.name ?: ""
                        loginViewModel.nicknameState.value = nickName
                        // The outcome comes back through loginResult, handled in onFinish.
                        loginViewModel.login(accessToken, LoginPlatform.Facebook)
                    }, { e ->
                        loadingDialog.dismissIfShowing()
                        e.message.toString().showToast(
                            context = baseActivity!!
                        )
                    }
                )
            }

            LoginManager.getInstance().logInWithReadPermissions(this@LoginFragment, callbackManager, permissions)
        }

        setThrottledClick(binding.tvTermsOfUse) {
            WebActivity.start(baseActivity!!, GlobalContext.get().get<Constants>().termsOfUseUrl)
        }
    }

    override fun onFinish() {
        loginViewModel.loginResult.observe(viewLifecycleOwner) { model ->
            when (model) {
                is PageState.Loaded -> {
                    loadingDialog.dismissIfShowing()

                    val data = model.data
                    // The review check runs only when inReviewAndroid differs from this fixed
                    // string; when they match, the login goes straight to main.
                    if (data.inReviewAndroid != "1.3.6") {
                        when (data.data?.reviewStatus) {
                            // Passed falls through to navigation.
                            ReviewStatus.Passed -> {
                            }
                            ReviewStatus.PassWithExpired -> {
                                // accessExpiredAt is in seconds, and null counts as 0, so it is
                                // treated as expired. For example, 1000 against a current 1500 s
                                // blocks login.
                                if ((data.data?.accessExpiredAt ?: 0L) <= System.currentTimeMillis() / 1000) {
                                    onReviewRejected?.invoke()
                                    return@observe
                                }
                            }
                            ReviewStatus.InReview, ReviewStatus.Rejected -> {
                                onReviewRejected?.invoke()
                                return@observe
                            }
                            else -> {
                                // Any other status, including a null one, stops here without
                                // navigating; the dialog is already dismissed.
                                return@observe
                            }
                        }
                    }

                    // Opens main before notifying the host of success.
                    Navigation.navigator.openMain(baseActivity!!)
                    onLoginSuccess?.invoke()
                }
                is PageState.Failed -> {
                    loadingDialog.dismissIfShowing()

                    val errorMessage = model.message
                    var inReviewAndroid: String? = null
                    if (errorMessage != null) {
                        // The failure message may hold a JSON LoginResBody; text that fails to
                        // parse leaves inReviewAndroid null.
                        val resBody = try {
                            moshi.adapter(LoginResBody::class.java).fromJson(errorMessage)
                        } catch (e: Exception) {
                            null
                        }
                        inReviewAndroid = resBody?.inReviewAndroid
                    }

                    if (inReviewAndroid == "1.3.6") {
                        chatService.isPreReview = true
                    }

                    when(model.code) {
                        // A 404 hands off to the host's account-not-found hook instead of showing
                        // a toast.
                        404 -> {
                            onAccountNotFound?.invoke()
                        }
                        else -> {
                            errorMessage.toString().showToast(context = baseActivity!!)
                        }
                    }
                }
                is PageState.Loading -> {
                    loadingDialog.showSafely()
                }
            }
        }
    }


    override fun onReset() {

    }
}
