/*
 * Turns each incoming message into a notification, a tap PendingIntent and an in-app broadcast, in
 * that order. The title falls back from the notification payload to the data map and then to the
 * app name; the body may stay null. Token changes go through FCMMain, so a new token is saved and
 * sent the same way as in registerDeviceIfNeeded.
 */
package com.talnotec.app.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talnotec.app.R
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity
import com.talnotec.app.utility.Utils

/**
 * Receives push messages: shows each as a system notification whose tap opens the splash screen
 * with the message's data (`type`, `uri`, `id`) as extras, and tells open screens through the
 * `notification_ui_change` broadcast. A new token is registered with the backend.
 */
class TalnoTecMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        FCMMain(this).sendRegistrationToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val title = remoteMessage.notification?.title ?: data["title"] ?: getString(R.string.app_name)
        val body = remoteMessage.notification?.body ?: data["body"]

        // Live video messages share one id, the one Utils.cancelLiveBroadcastNotifications clears.
        val notificationId = if (Utils.getNotificationType(data) == NotificationType.LIVE_VIDEO) {
            LIVE_VIDEO_NOTIFICATION_ID
        } else {
            // toInt keeps the low 32 bits of the millisecond clock, so ids vary from message to
            // message without a counter.
            System.currentTimeMillis().toInt()
        }

        val intent = Intent(this, SplashScreenActivity::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The request code equals the notification id, so taps on live video notifications reuse
        // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest
        // message's. Other messages get their own PendingIntent.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on. Creating a channel that already
        // exists with the same id leaves it in place, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Posting under LIVE_VIDEO_NOTIFICATION_ID replaces any live video notification still
        // shown.
        notificationManager.notify(notificationId, notification)

        val uiChange = Intent("notification_ui_change")
        uiChange.putExtra("type", data["type"])
        // setPackage keeps the broadcast inside this app; its type extra is null when the data has
        // no type.
        uiChange.setPackage(packageName)
        sendBroadcast(uiChange)
    }

    companion object {
        private const val CHANNEL_ID = "talnotec_notifications"
        private const val LIVE_VIDEO_NOTIFICATION_ID = 1000
    }
}
