/*
 * Shows incoming Firebase Cloud Messaging pushes as system notifications while the user is logged
 * in. onMessageReceived takes the title and body from the notification payload when there is one,
 * otherwise from the data map keys "title" and "body", and passes them to showNotification. That
 * method returns early unless the IS_LOGGED_IN lookup yields true. It then registers a channel on
 * Android O and later, builds a notification that opens NotificationActivity on tap, and posts it
 * under a random id. New registration tokens are only logged.
 */
package com.elsavio.appointmentmanager.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.elsavio.appointmentmanager.R
import com.elsavio.appointmentmanager.ui.activities.NotificationActivity
import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.security.SecureRandom

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Assigned in both branches of showNotification before the builder chain reads it.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        // The notification payload wins: a message carrying both payloads shows the notification
        // title and body and ignores the data keys.
        if (remoteMessage?.notification != null) {
            Log.e("FCM-Notification", remoteMessage.data.toString())
            val title = remoteMessage.notification?.title
            val body = remoteMessage.notification?.body
            showNotification(title, body)
        } else if (remoteMessage?.data != null) {
            Log.e("FCM-Data", remoteMessage.data.toString())
            var title = ""
            var body = ""
            // getOrDefault is a Map default method available from API 24, hence the split; in
            // either branch a missing key leaves an empty title or body.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title = remoteMessage.data.getOrDefault("title", "") as String
                body = remoteMessage.data.getOrDefault("body", "") as String
                showNotification(title, body)
            } else {
                if (!remoteMessage.data["title"].isNullOrEmpty()) {
                    title = remoteMessage.data["title"]!!
                }
                if (!remoteMessage.data["body"].isNullOrEmpty()) {
                    body = remoteMessage.data["body"]!!
                }
                showNotification(title, body)
            }
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Log.e("FCM-Token", token.toString())
    }


    private fun showNotification(title: String?, body: String?) {
        // Messages received while the IS_LOGGED_IN lookup, defaulting to false, yields false are
        // dropped without any notification.
        if (!(CM.getSp(this, Constants.IS_LOGGED_IN, false) as Boolean)) {
            return
        }
        val intent = Intent(this, NotificationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every notification uses request code 0 with the same intent, so they share one
        // PendingIntent; it stays valid after a tap, so each notification still opens the screen.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The same fixed string serves as both the channel id and its user-visible name.
        val CHANNEL_ID = "com.example.secretary"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val description = "This is my channel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.setShowBadge(false)
            // Registering an id that already exists does not add a second channel, so running this
            // for every message keeps one channel.
            notificationManager.createNotificationChannel(mChannel)
            notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        } else {
            // Before O there are no channels, so the builder is made without an id, and the
            // setChannelId call below has no effect there.
            notificationBuilder = NotificationCompat.Builder(this)
        }
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_notification)
                .setColor(this.getColor(R.color.colorRed))
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setChannelId(CHANNEL_ID)
        // A fresh random int per post usually gives each notification its own id, so a new message
        // is shown beside earlier ones instead of replacing them; only a repeated id replaces one.
        notificationManager.notify(SecureRandom().nextInt(), notificationBuilder.build())
    }
}
