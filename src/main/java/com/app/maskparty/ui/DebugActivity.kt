/*
 * Debug screen whose methods each run one test action: fetching the current user through
 * ApiService, posting a sample local notification, opening PerfectUserInfoActivity, or asking for
 * a user ID in a dialog. The network call runs on the IO scheduler and delivers its result on the
 * main thread. A loading indicator is shown on subscribe and hidden in doFinally, and the
 * subscription is disposed at ON_DESTROY. The only shared state is the notification id read by
 * showNotification.
 */
package com.app.maskparty.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import app.callback.ActionResultConsumer
import app.callback.DialogClickListener
import app.navigation.ActivityNavigator
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.ui.BindingActivity
import app.util.DialogClickListener as UtilDialogClickListener
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class DebugActivity : BindingActivity<ViewDataBinding>(R.layout.activity_debug, "测试") {

    override fun initViews() {
    }

    fun getUserInfo(v: View) {
        ApiService.service.getMine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingOnSubscribe(this, 0))
                .doFinally(HideLoadingAction)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ActionResultConsumer(this))
    }

    /**
     * Never changed in this file, so every call notifies with id 1, and the system replaces the
     * previous notification with that id instead of adding another.
     */
    private var notificationId = 1

    /**
     * JSONObject.put declares the checked JSONException; Kotlin does not force a catch, and this
     * annotation exposes it to Java callers.
     */
    @Throws(JSONException::class)
    fun showNotification(v: View) {

        // 通过通知管理器来发起通知，如果id不同，则每click一次，在通知栏都会增加一条通知
        // 获取系统通知管理器
        val mNotificationManager = NotificationManagerCompat.from(this)
        val soundUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.message)
        //7.0后支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            // 配置通知栏参数
            val channelId = "com.app.maskparty.message"  //1.channel设置
            var mChannel: NotificationChannel? = null  //2.channel创建
            // Channels exist only from API 26, so with the outer N check the channel is built only
            // on O and later. audioAttributes is used only in this block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannel = NotificationChannel(channelId, "消息", NotificationManager.IMPORTANCE_HIGH)
                mChannel.description = null //4.描述
                mChannel.group = null //5.分组
                mChannel.setShowBadge(true) //6.显示桌面提示小红点
                mChannel.setSound(soundUri, audioAttributes)  //7.声音
                mChannel.enableLights(false)  //8.闪光
                mChannel.lightColor = Color.TRANSPARENT
                mChannel.vibrationPattern = null  //9.震动
                mChannel.enableVibration(false)
            }
            // 3.channel添加进notificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The !! cannot fail, because the same O check above assigned mChannel.
                // Re-creating an existing channel id does not reset its sound or importance, so
                // those settings apply only the first time.
                mNotificationManager.createNotificationChannel(mChannel!!)
            }
        }
        val resultIntent = Intent(this, SplashActivity::class.java)
        // Tapping opens SplashActivity. Request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across calls.
        val resultPendingIntent = PendingIntent.getActivities(this, 0, arrayOf(resultIntent), PendingIntent.FLAG_UPDATE_CURRENT)
        val jsonObject = JSONObject()
        jsonObject.put("title", "测试title")
        jsonObject.put("content", "测试一条推送通知")
        // The id must equal the channel created above; on O and later a notification sent to a
        // missing channel is not shown.
        val mBuilder = NotificationCompat.Builder(this, "com.app.maskparty.message")
        val title = jsonObject.optString("title")
        mBuilder.setContentTitle(title) // 设置通知标题
        val message = jsonObject.optString("content")
        mBuilder.setContentText(message) // 设置通知内容
        mBuilder.setAutoCancel(true) // 设置点击后自动清除
        mBuilder.setWhen(System.currentTimeMillis())// 设置时间戳
        mBuilder.setSmallIcon(R.mipmap.ic_notification)
        mBuilder.setContentIntent(resultPendingIntent) // 设置通知内容点击意图
        // This sound is used only below O; from O on, the channel's sound applies.
        mBuilder.setSound(soundUri)
        val largeIconBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        mBuilder.setLargeIcon(largeIconBitmap)
        val notification = mBuilder.build()
        mNotificationManager.notify(notificationId, notification)
    }


    fun showPerfect(v: View) {
        ActivityNavigator.startActivity(this, PerfectUserInfoActivity::class.java)
    }

    /**
     * The same EditText is the dialog's view and is also handed to DialogClickListener, which only
     * the positive button's wrapper receives. The negative button gets null text and a null inner
     * listener.
     */
    fun startChat(v: View) {
        val editText = EditText(this)
        val clickListener = DialogClickListener(editText, this)
        val dialog = AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("输入用户ID 开始聊天")
                .setView(editText)
                .setNegativeButton(null, UtilDialogClickListener(null, 2))
                .setPositiveButton("确定", UtilDialogClickListener(clickListener, 3))
                .create()
        // Any exception from show() is printed and swallowed, so the tap then shows nothing.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
