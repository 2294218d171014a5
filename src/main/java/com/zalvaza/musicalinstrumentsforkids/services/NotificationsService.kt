/*
 * Receives push messages from Firebase Cloud Messaging and turns each one into a system
 * notification. onMessageReceived logs the message and passes it to sendNotification.
 * sendNotification posts a notification that reopens SplashActivity, but only when the
 * notification payload carries both a title and a body. It picks the channel-based builder or the
 * older builder from NotificationHelper depending on the Android version. New registration tokens
 * are only logged.
 */
package com.zalvaza.musicalinstrumentsforkids.services

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import com.zalvaza.musicalinstrumentsforkids.activities.SplashActivity
import com.zalvaza.musicalinstrumentsforkids.utilities.ifNotNull
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationsService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "onMessageReceived: Message received")

        // Check if message contains a notification payload.
        remoteMessage.notification?.let { notification ->
            Log.d(TAG, "Message Notification Body: ${notification.body}")
        }

        // A message with no notification payload, or one missing its title or body, posts nothing.
        sendNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    private fun sendNotification(remoteMessage: RemoteMessage?) {
        val notificationTitle = remoteMessage?.notification?.title
        val notificationText = remoteMessage?.notification?.body

        // ifNotNull passes its values in argument order, so the first list element is the title
        // and the second is the body.
        ifNotNull(notificationTitle, notificationText) { (title, text) ->

            val intent = Intent(this, SplashActivity::class.java)
            // SINGLE_TOP reuses SplashActivity if it is already at the top of the task instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // With FLAG_ONE_SHOT the pending intent can be sent only once.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

            // A new helper is built for each message, so the channel setup in its init runs every
            // time. Repeated creation keeps the channel's first settings.
            val notificationHelper = NotificationHelper(this, pendingIntent)
            val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                    notificationHelper.getNotificationChannel(title, text)
                                else
                                    notificationHelper.getNotification(title, text)
            // The notification id is always 0, so each new message replaces the previous
            // notification if it is still shown.
            notificationHelper.getManager()?.notify(0, notification?.build())
        }
    }

    /**
     * Logs every key and value in the message's data payload. getValue cannot miss here because
     * each key comes from the same map.
     */
    private fun handleNotificationsCustomData(remoteMessage: RemoteMessage?) {
        remoteMessage?.data?.let { data ->
            for (key in data.keys) {
                val value = data.getValue(key)
                Log.d(TAG, "Notification key: $key")
                Log.d(TAG, "Notification value: $value ")
            }
        }
    }

    companion object {
        private const val TAG = "NotificationsService"
    }
}
