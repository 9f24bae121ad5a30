/*
 * Covers the in-app web page, push notices, the WeChat registration broadcast and the debug
 * screen, each reached from a signed-in home screen. Notifications are counted before an action,
 * and only those added afterwards are checked, since earlier steps can post their own. The web
 * test checks the cookies set for the page URL and feeds the page's JavaScript bridge a base64 PNG
 * data URL. It expects the image to be saved at the path shown in the toast. The debug test finds
 * buttons by their visible text.
 */
package com.app.maskparty

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.account.PayViewModel
import app.prefs.PrefsHolder
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.service.MaskPushIntentService
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.DebugActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.WebActivity
import com.igexin.sdk.PushManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

/** Jobs 32 to 34: in-app web pages, push notices and WeChat registration, the debug screen. */
@RunWith(RobolectricTestRunner::class)
class WebPushTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    /** [phone] signed in, from the app's start, on [screen] as the Me page opens it. */
    private fun open(phone: String, screen: Class<out Activity>): Activity {
        val home = AppDriver.openHome(phone)
        home.startActivity(Intent(home, screen))
        // next returns the activity just started from home.
        return AppDriver.next()
    }

    /**
     * A getter, so each use reads the notification manager's current shadow.
     */
    private val notifications get() = shadowOf(AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun aWebPageLoadsWithTheSessionAndItsPageSavesAnImage() {
        val settings = open("13900000012", SettingActivity::class.java)
        settings.findViewById<View>(R.id.btn_user_protocol).performClick()
        val page = AppDriver.next() as WebActivity
        val web = shadowOf(page.findViewById<WebView>(R.id.webview))
        // The WebView loaded the URL that the activity holds.
        assertEquals(page.url, web.lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(page.url)
        // The page's cookie carries the same session key that is stored on the device.
        assertTrue(cookies.contains("session_key=${PrefsHolder.prefs.getString("session_key", "")}"))
        assertTrue(cookies.contains("client=android"))

        // A 4x4 bitmap compressed to PNG gives real image bytes to send through the bridge.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        (web.getJavascriptInterface("android") as WebActivity.JsBridge).postMessage("data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP))
        // The save finishes asynchronously. The toast text after its prefix is the saved file's
        // path.
        waitUntil { AppDriver.toastTexts().any { it.startsWith("图片已保存至:") } }
        val path = AppDriver.toastTexts().last().removePrefix("图片已保存至:")
        // The file holds exactly the sent bytes, so the data URL was decoded and written without
        // re-encoding.
        assertArrayEquals(png, File(path).readBytes())
    }

    @Test
    fun aPushMessageBecomesANotificationThatOpensTheAppAndTheClientIdIsKept() {
        AppDriver.openHome("13900000012")
        // Waits until the push client id is stored, then checks that it matches the SDK's own id.
        waitUntil { PrefsHolder.prefs.getString("getui_cid", "") != "" }
        assertEquals(PushManager.getInstance().getClientid(AppDriver.app), PrefsHolder.prefs.getString("getui_cid", ""))

        val before = notifications.allNotifications.size
        // Each JSON transmit message becomes its own notification, in the order sent.
        for (who in listOf("小雪", "安娜")) PushManager.getInstance().deliverTransmitMessage(AppDriver.app, MaskPushIntentService::class.java,
            """{"title":"新消息","content":"${who}给你发了一条消息"}""".toByteArray())
        val shown = notifications.allNotifications.drop(before)
        assertEquals(listOf("小雪给你发了一条消息", "安娜给你发了一条消息"), shown.map { it.extras.getString("android.text") })
        assertEquals("新消息", shown[0].extras.getString("android.title"))
        // Tapping a notice opens the home screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(shown[0].contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun weChatsRefreshRegistersTheApp() {
        AppDriver.openHome("13900000012")
        // The refresh broadcast must be answered with a register broadcast.
        AppDriver.app.sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        AppDriver.idle()
        val register = shadowOf(AppDriver.app).broadcastIntents.last { it.action == "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER" }
        // The register message carries the app id from PayViewModel.
        assertEquals("weixin://registerapp?appid=${PayViewModel.wxAppId}", register.getStringExtra("_mmessage_content"))
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null; it is used to find
     * the chat dialog's input.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theDebugScreenShowsMyDataPostsANoticeAndOpensScreens() {
        val debug = open("13900000012", DebugActivity::class.java)
        // Collects the views that show the given text and clicks the one match. single fails on
        // none or several.
        fun press(text: String) = ArrayList<View>().also { debug.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

        press("获取用户信息")
        waitUntil { (AppDriver.latestDialog() as? AlertDialog)?.isShowing == true }
        // The info dialog shows the signed-in user's name as seeded in the backend.
        assertTrue(AppDriver.texts(AppDriver.latestDialog()!!.window!!.decorView).any { "阿杰" in it })
        AppDriver.latestDialog()!!.dismiss()

        val before = notifications.allNotifications.size
        press("显示通知")
        // Exactly one new notice is posted, and it carries the test title.
        assertEquals("测试title", notifications.allNotifications.drop(before).single().extras.getString("android.title"))

        press("完善资料")
        assertEquals(PerfectUserInfoActivity::class.java.name, AppDriver.awaitStarted().component!!.className)

        press("开始聊天")
        AppDriver.idle()
        val ask = AppDriver.latestDialog() as AlertDialog
        val id = backend.users().forPhone("13900000001").id
        // Asks for a chat by another user's id, which the conversation screen receives as
        // oppositeUserId.
        editText(ask.window!!.decorView)!!.setText(id)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chat = AppDriver.awaitStarted()
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(id, chat.getStringExtra("oppositeUserId"))
    }
}
