/*
 * Checks the push message service under Robolectric. A message carrying both a title and a body
 * becomes a posted notification that opens the splash screen. Other messages post nothing, and a
 * new token is written to the log. Each test builds the service through its create step and calls
 * its callbacks directly.
 */
package com.zalvaza.musicalinstrumentsforkids

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.zalvaza.musicalinstrumentsforkids.activities.SplashActivity
import com.zalvaza.musicalinstrumentsforkids.services.NotificationsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * JUnit makes a new instance for each test, so this shadow of the notification manager is
     * fetched fresh for every test.
     */
    private val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    @Test
    fun aMessageWithTitleAndBodyPostsANotificationThatOpensTheSplash() {
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification("New songs", "Come and listen")))

        assertEquals(1, notifications.allNotifications.size)
        val notification = notifications.allNotifications[0]
        assertEquals("New songs", shadowOf(notification).contentTitle)
        assertEquals("Come and listen", shadowOf(notification).contentText)
        // The content intent's saved intent shows which screen a tap on the notification opens.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
    }

    @Test
    fun aMessageWithoutTitleOrBodyPostsNone() {
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        // A data-only message and a message with a title but no body both post nothing, so both
        // parts are needed.
        service.onMessageReceived(RemoteMessage(data = mapOf("MifkKey1" to "value")))
        service.onMessageReceived(RemoteMessage(notification = RemoteMessage.Notification("Title only", null)))
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun aNewTokenIsLogged() {
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.onNewToken("token-1")
        // The log is searched by the service's tag for the exact message with the new token.
        assertTrue(ShadowLog.getLogsForTag("NotificationsService").any { it.msg == "Refreshed token: token-1" })
    }
}
