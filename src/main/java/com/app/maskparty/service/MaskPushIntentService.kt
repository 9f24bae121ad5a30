/*
 * Turns each pass-through message from the push SDK into a local notification. A channel with a
 * custom sound is set up first, then the payload is parsed as JSON for the title and content, and
 * a tap on the notification opens HomeActivity. The client id that the SDK reports is saved to
 * shared preferences under "getui_cid". Every other callback only defers to the base class.
 */
package com.app.maskparty.service

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.prefs.PrefsHolder
import app.notify.NotificationBuilder
import com.app.maskparty.R
import com.app.maskparty.ui.HomeActivity
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import org.json.JSONObject

class MaskPushIntentService : GTIntentService() {
    /**
     * Grows by one for each shown notification, so messages do not replace each other while this
     * instance lives; a new instance starts again at 1.
     */
    private var notificationId = 1
    //接收透传消息并显示为通知
    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        // Any failure, such as a null message or a payload that is not a JSON object, is only
        // printed, so no notification is shown for that message.
        try {
            val manager = NotificationManagerCompat.from(this)
            // The same raw sound is used twice: it is set on the channel, which governs sound from
            // Android O on, and on the builder, which governs sound on older versions.
            val alarmSound =
                Uri.parse("android.resource://" + this.packageName + "/" + R.raw.message)
            //创建通道
            var channel : NotificationChannel? = null
            // The audio attributes are built only where SDK_INT is N or above, but they are read
            // only inside the nested O check, which builds the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance =
                        NotificationManagerCompat.IMPORTANCE_HIGH
                    channel =
                        NotificationChannel("com.app.maskparty.message", "消息", importance)
                    channel.description = null
                    channel.group = null
                    channel.setShowBadge(true)
                    channel.setSound(alarmSound, audioAttributes)
                    channel.enableLights(false)
                    channel.lightColor = Color.TRANSPARENT
                    channel.vibrationPattern = null
                    channel.enableVibration(false)
                }
            }
            // This uses the same SDK test that built the channel above, so channel is non-null
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(channel!!)
            }
            val resultIntent =
                Intent(this, HomeActivity::class.java)
            // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
            // PendingIntent that is updated in place.
            val resultPendingIntent = PendingIntent.getActivities(
                this, 0, arrayOf(resultIntent),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The payload bytes are read as UTF-8 text and must parse as a JSON object, or the
            // catch below takes over.
            val data = msg!!.payload
            val messageStr = String(data, Charsets.UTF_8)
            val json = JSONObject(messageStr)
            val mBuilder = NotificationBuilder(this, "com.app.maskparty.message")
            // optString yields an empty string when "title" or "content" is absent, so the
            // notification still posts with blank text.
            mBuilder.setContentTitle(json.optString( "title"))
            mBuilder.setContentText(json.optString("content"))
            mBuilder.setAutoCancel(true)
            // The timestamp and the small icon are written straight onto the builder's
            // notification field rather than through setters.
            mBuilder.notification.`when` = System.currentTimeMillis()
            mBuilder.setSound(alarmSound)
            mBuilder.notification.icon = R.mipmap.ic_notification
            mBuilder.setContentIntent(resultPendingIntent)
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            val notification = mBuilder.build()
            // Post-increment uses the current id, then advances it: the first message gets id 1,
            // the next id 2.
            manager.notify(notificationId++, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        gtNotificationMessage: GTNotificationMessage?
    ) { super.onNotificationMessageArrived(context, gtNotificationMessage) }
    override fun onNotificationMessageClicked(
        context: Context?,
        gtNotificationMessage: GTNotificationMessage?
    ) { super.onNotificationMessageClicked(context, gtNotificationMessage) }
    /**
     * A null client id is stored as an empty string.
     */
    override fun onReceiveClientId(context: Context?, clientId: String?) { PrefsHolder.prefs.edit().putString("getui_cid", clientId ?: "").apply() }
    override fun onReceiveCommandResult(context: Context?, gtCmdMessage: GTCmdMessage?) { super.onReceiveCommandResult(context, gtCmdMessage) }
    override fun onReceiveDeviceToken(context: Context?, token: String?) { super.onReceiveDeviceToken(context, token) }
    override fun onReceiveOnlineState(context: Context?, online: Boolean) { super.onReceiveOnlineState(context, online) }
    override fun onReceiveServicePid(context: Context?, pid: Int) { super.onReceiveServicePid(context, pid) }
}
