/*
 * Sets up and builds this app's notifications. On Android O and later, the constructor registers a
 * notification channel group and a channel. Callers then take a builder from
 * getNotificationChannel, which posts to that channel and returns null below O, or from
 * getNotification for older versions. Either builder opens the given PendingIntent when tapped and
 * cancels itself when tapped. getManager fetches the NotificationManager once and caches it for
 * the channel setup and for the caller's notify call.
 */
package com.zalvaza.musicalinstrumentsforkids.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import com.zalvaza.musicalinstrumentsforkids.R

class NotificationHelper(
    base: Context,
    private val pendingIntent: PendingIntent
) : ContextWrapper(base) {
    /**
     * Cached NotificationManager. It stays null until the first getManager call, which on O and
     * later already happens during construction.
     */
    private var manager: NotificationManager? = null

    /**
     * The group is created before the channel because the channel names it as its group, and the
     * system rejects a channel whose group does not exist yet.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createGroup()
            createChannel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        // Re-creating an existing channel id only updates its name and description. Lights,
        // vibration and importance keep the values set the first time the channel was created on
        // the device.
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)

        channel.enableLights(true)

        channel.enableVibration(false)
        channel.lightColor = Color.BLUE
        // The group id is derived as CHANNEL_ID plus "_group". It must match the id built in
        // createGroup, or the channel would name a group that was never registered.
        channel.group = CHANNEL_ID + "_group"

        getManager()?.createNotificationChannel(channel)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createGroup() {
        getManager()?.createNotificationChannelGroup(
            NotificationChannelGroup(CHANNEL_ID + "_group", CHANNEL_NAME)
        )
    }


    /**
     * get the Notification manager.
     */
    fun getManager(): NotificationManager? {
        // The service is looked up on the first call only, and later calls return the cached
        // instance.
        if (manager == null) {
            manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager
    }

    /**
     *
     * @param title The title.
     * @param body The body.
     * @return The notification builder, or null below Android O.
     */
    fun getNotificationChannel(title: String, body: String): Notification.Builder? {
        // The builder is tied to CHANNEL_ID, so the channel from init must exist for the
        // notification to be shown. It uses the round launcher icon as its large icon.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(applicationContext, CHANNEL_ID)
                .setContentText(body)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.mail)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round))
                .setAutoCancel(true)
        } else null
    }

    /**
     *
     * @param title The title.
     * @param body The body.
     * @return The notification builder.
     */
    fun getNotification(title: String, body: String): Notification.Builder {
        // This builder has no channel, so it is only meant for devices below O. It uses the square
        // launcher icon instead of the round one.
        return Notification.Builder(applicationContext)
            .setContentText(body)
            .setContentTitle(title)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.mail)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setAutoCancel(true)
    }

    companion object {
        /**
         * Used both as the channel id and as the prefix of the group id.
         */
        private const val CHANNEL_ID: String =
            "com.zalvaza.musicalinstrumentsforkids.news"
        private const val CHANNEL_NAME: String =
            "Musical Instruments for Kids News"
    }
}
