/*
 * Opens the URL from the "intent_url" extra in a Chrome Custom Tab and closes itself when the tab
 * returns or launching fails. Setup creates the result launcher, the tab builder and a service
 * connection, and onCreate launches the built intent through that launcher. On each start the
 * activity binds to the Chrome service, which warms up the browser and hints the same URL.
 */
package com.torletia.base.mvvm.view.chrome

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.callback2.BaseActivity
import com.torletia.core.databinding.ActivityEmptyBinding
import app.core.extension.finishSlideRight
import app.core.extension.setTransparentStatusBar
import app.core.extension.showToast

internal class ChromeCustomTabActivity : BaseActivity<ActivityEmptyBinding>() {
    /**
     * Its callback finishes the activity whatever result the tab returns.
     */
    private lateinit var authResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var customTabsServiceConnection: CustomTabsServiceConnection
    private lateinit var customTabsClient: CustomTabsClient
    private lateinit var builder: CustomTabsIntent.Builder
    var url: String = ""

    override fun isBackPressEnabled(): Boolean {
        finishSlideRight()
        return true
    }

    override fun onViewCreated() {
        authResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                finishSlideRight()
            }
        // White toolbar and navigation bar, title shown, URL bar kept visible on scroll, share
        // action off.
        builder = CustomTabsIntent.Builder().run {
            setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(application, android.R.color.white))
                    .setNavigationBarColor(ContextCompat.getColor(application, android.R.color.white))
                    .build()
            )
            setShowTitle(true)
            setUrlBarHidingEnabled(false)
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        }
        customTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName,
                customTabsClient: CustomTabsClient
            ) {
                // The qualified this is needed because the callback parameter shadows the field of
                // the same name.
                this@ChromeCustomTabActivity.customTabsClient = customTabsClient
                val cct = this@ChromeCustomTabActivity.customTabsClient
                // Pre-warm the browser and hint the URL that is about to be opened
                cct.warmup(0L)
                // newSession may return null, in which case the URL hint is skipped.
                val customTabsSession = cct.newSession(null)
                customTabsSession?.mayLaunchUrl(Uri.parse(url), null, null)
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
    }

    override fun onInitialize() {
        setTransparentStatusBar()
    }

    override fun onLoaded() {}

    override fun onPrepareBinding() {
        // A missing extra leaves url as an empty string rather than null.
        url = intent.getStringExtra("intent_url").orEmpty()
    }

    override fun onChatStarted(chatId: String, userName: String) {}

    override fun onChatEnded(chatId: String, userName: String) {}

    override fun onResumed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If builder or authResultLauncher is not initialized yet, the lateinit access throws and
        // lands in the catch below, as any launch failure does.
        try {
            builder.build().apply {
                // Inside apply, intent resolves to the CustomTabsIntent's own intent, not the
                // activity's, so the URL goes onto the tab intent.
                intent.data = url.toUri()
                authResultLauncher.launch(intent)
            }
        } catch (e: Exception) {
            showToast(e.localizedMessage.orEmpty())
            finishSlideRight()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, and the binding's connection callback reads url when it connects.
        CustomTabsClient.bindCustomTabsService(
            this,
            "com.android.chrome",
            customTabsServiceConnection
        )
    }
}
