/*
 * Turns one push message's work input into an in-app effect. The body is the explicit body if
 * present; otherwise it is the localized content of a NotificationType or Desla type found by the
 * localization key, with the user name as its argument. The JSON data payload is parsed into
 * DataPayload, and its event field picks one outcome: open the landing screen, publish a read or
 * new-message event on the general or Desla bus, ignore Desla feel and match events, or announce a
 * shown notification and toast the body. The work reports success in every case.
 */
package com.obtefen.police.notification

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.mvvm.model.data.notification.DataPayload
import dating2.NotificationType as DeslaNotificationType
import desla.DeslaChatReadEvent
import event.DeslaFlowBus
import desla.DeslaNewMessageEvent
import event.ChatNewMessageEvent
import event.ChatReadEvent
import app.event.GeneralFlowBus
import event.ShowNotificationEvent
import app.ui.navigation.Navigation
import app.model.NotificationType
import text.toContentArgs
import app.core.extension.moshi
import app.core.extension.showToast

class FcmNotificationWorker(
    context: Context,
    private val workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val jsonData = workerParams.inputData
        val locKey = jsonData.getString("key_body_localization_key")
        val userName = jsonData.getString("key_user_name") ?: ""
        val body = jsonData.getString("key_body")
            ?: NotificationType.from(locKey)?.getContent(TorletiaApplication.instance, userName.toContentArgs())
            ?: DeslaNotificationType.from(locKey)?.getContent(TorletiaApplication.instance, userName.toContentArgs())
        // Empty or unparsable JSON yields a null payload instead of failing the work; both type
        // lookups then receive null and only the body branch can still fire.
        val dataPayload: DataPayload? = jsonData.getString("key_data_payload_json")
            ?.takeUnless { it.isEmpty() }
            ?.let {
                try {
                    moshi.adapter(DataPayload::class.java)
                        .fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }

        val notificationType = NotificationType.from(dataPayload?.event)
        val dateNotificationType = DeslaNotificationType.from(dataPayload?.event)

        // Branches are tried top to bottom and only the first match runs, so a recognised payload
        // event suppresses the toast even when a body exists.
        when {
            notificationType == NotificationType.PASS_USER || notificationType == NotificationType.REJECT_USER ->
                Navigation.navigator.openLanding(TorletiaApplication.instance, dataPayload)

            notificationType == NotificationType.READ_CHAT ->
                GeneralFlowBus.publish(ChatReadEvent(dataPayload?.chatId ?: "", userName))

            notificationType == NotificationType.NEW_MESSAGE ->
                GeneralFlowBus.publish(ChatNewMessageEvent(dataPayload?.chatId ?: "", userName))

            dateNotificationType == DeslaNotificationType.DESLA_READ_CHAT ->
                DeslaFlowBus.publish(DeslaChatReadEvent(dataPayload?.deslaChatId ?: "", userName))

            dateNotificationType == DeslaNotificationType.DESLA_NEW_MESSAGE ->
                DeslaFlowBus.publish(DeslaNewMessageEvent(dataPayload?.deslaChatId ?: "", userName))

            dateNotificationType == DeslaNotificationType.DESLA_NEW_FEEL ||
                    dateNotificationType == DeslaNotificationType.DESLA_MATCH_USER -> {}

            !body.isNullOrEmpty() -> {
                GeneralFlowBus.publish(ShowNotificationEvent)
                // doWork runs off the main thread, so the toast is posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    showToast(0, TorletiaApplication.instance, body)
                }
            }
        }

        return Result.success()
    }
}
