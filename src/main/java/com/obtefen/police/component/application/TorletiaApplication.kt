/*
 * Application class that publishes itself through a static field and registers itself with the app
 * navigator. During initialize it first runs the superclass setup, then wires its AppEventListener
 * callbacks into GeneralFlowBus, scoped to the process lifecycle.
 */
package com.obtefen.police.component.application

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import base.PostDataSource
import app.core.extension.InternetStatus
import event2.AppEventListener
import event2.GeneralFlowBus
import app.ui.navigation.Navigation

/**
 * <h1>TorletiaApplication</h1>

 * Core Android application singleton for Torletia app.
 * */
class TorletiaApplication : PostDataSource(), AppEventListener {

    /**
     * Runs during construction, before onCreate, so application is set before other code can reach
     * it; reading it before then throws UninitializedPropertyAccessException.
     */
    init {
        application = this
    }

    companion object {

        /**
         * Application instance, set when the application is constructed.
         */
        lateinit var application: Application

    }


    override fun initialize() {
        super.initialize()

        // ProcessLifecycleOwner ties the listener to the whole app process rather than to a single
        // activity.
        GeneralFlowBus.initListener(this, ProcessLifecycleOwner.get())
    }

    override fun onSessionStart() {
    }

    override fun onChatOpened( chatId: String, userName: String) {
    }

    override fun onSessionEnd() {
    }

    override fun onAppBackgrounded() {
    }

    override fun onInternetStatusChanged(internetStatus: InternetStatus) {
    }

    override fun onChatClosed(chatId: String, userName: String) {
    }
    override fun registerCallbacks() {
        Navigation.navigator.register( this )
    }
}
