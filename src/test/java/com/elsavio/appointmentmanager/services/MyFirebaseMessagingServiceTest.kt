/*
 * Feeds the messaging service RemoteMessages built from the bundle extras Firebase delivers, then
 * reads back what the shadow NotificationManager was given. A notification payload ("gcm.n.e" with
 * title and body) is posted while signed in, and each posted notification opens the notifications
 * screen when sent. A data payload with "title" and "body" is posted only after sign-in.
 */
package com.elsavio.appointmentmanager.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.ui.activities.NotificationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MyFirebaseMessagingServiceTest : AppTest() {

    /** Hands the service a message built from the extras Firebase delivers it in. */
    private fun deliver(vararg extras: Pair<String, String>) {
        val bundle = Bundle().apply {
            putString("from", "1234567890")
            putString("google.message_id", "0:1")
            for ((k, v) in extras) putString(k, v)
        }
        // Each delivery builds and creates its own service instance before calling
        // onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    private fun posted(): List<Notification> =
            shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    @Test
    fun j26PushWhileSignedInPostsNotificationThatOpensNotifications() {
        signIn()
        idleUntil(2_000) { false }
        // Discards the start intents sign-in queued, so nextActivity later sees only the one a
        // notification starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        deliver("gcm.n.e" to "1", "gcm.notification.title" to "Clinic timing", "gcm.notification.body" to "Running 15 minutes late")
        deliver("gcm.n.e" to "1", "gcm.notification.title" to "Walk-in", "gcm.notification.body" to "The doctor has arrived")

        val both = posted()
        // The titles are sorted because posting order is not checked. Two entries mean the second
        // message did not replace the first.
        assertEquals(listOf("Clinic timing", "Walk-in"), both.map { it.text(Notification.EXTRA_TITLE) }.sorted())
        assertEquals("Running 15 minutes late", both.first { it.text(Notification.EXTRA_TITLE) == "Clinic timing" }.text(Notification.EXTRA_TEXT))
        // each notification opens the screen, the second one too after the first was tapped
        for (tapped in both) {
            // Sending the content intent stands in for a tap. The second notification must still
            // open the screen after the first was used.
            tapped.contentIntent.send()
            assertTrue(nextActivity() is NotificationActivity)
        }
    }

    @Test
    fun dataPayloadPostsOnlyWhenSignedIn() {
        deliver("title" to "Walk-in", "body" to "The doctor has arrived")
        // Before sign-in, the data payload posts nothing.
        assertTrue(posted().isEmpty())

        signIn()
        deliver("title" to "Walk-in", "body" to "The doctor has arrived")
        val n = posted().single()
        assertEquals("Walk-in", n.text(Notification.EXTRA_TITLE))
        assertEquals("The doctor has arrived", n.text(Notification.EXTRA_TEXT))
    }
}
