/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is packed into WorkManager
 * input data and handed to a one-time FcmNotificationWorker, which does the actual handling. The
 * input holds the body localization key, the first localization argument as user name, the body,
 * and the data map as a JSON string. New tokens go to FcmTokenRepository on a coroutine scope that
 * the service owns and cancels in onDestroy.
 */
package com.obtefen.police.notification

import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obtefen.police.component.application.TorletiaApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import koin.KoinComponent
import org.koin.core.component.inject
import repository.FcmTokenRepository
import app.core.extension.simpleClassName
import app.core.extension.toJsonString

class FcmService : FirebaseMessagingService(), KoinComponent {

    private val tokenStore by inject<FcmTokenRepository>()
    /**
     * With a SupervisorJob, one failed child does not cancel the scope; cancelling the job in
     * onDestroy stops any token registration still running.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d(simpleClassName, "onMessageReceived")

        val notification = message.notification

        val jsonData = toJsonString(message.data)

        val inputData =
            workDataOf(
                "key_body_localization_key" to notification?.bodyLocalizationKey,
                "key_user_name" to notification?.bodyLocalizationArgs?.firstOrNull(),
                "key_body" to notification?.body,
                "key_data_payload_json" to jsonData
            )
        val workRequest =
            OneTimeWorkRequest.Builder(FcmNotificationWorker::class.java)
                .setInputData(inputData)
                .build()
        WorkManager.getInstance(TorletiaApplication.instance).enqueue(workRequest)
    }

    override fun onNewToken(token: String) {
        Log.d(simpleClassName, "onNewToken")
        tokenStore.registerToken(scope, token)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
