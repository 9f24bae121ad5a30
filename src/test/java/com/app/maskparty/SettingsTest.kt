/*
 * Drives the settings and feedback screens end to end under Robolectric: AppDriver signs a user
 * in, the test clicks real views, and it then checks both the screen and the fake backend. Tests
 * that change or end an account use freshUser, which gives them their own hidden user. The other
 * tests reuse a shared signed-in number. openSettings waits for the IM login before it opens
 * settings, because the logout and cancellation tests later assert that the IM SDK is logged out.
 * The feedback helpers type text and press send, then pick this user's one new record by comparing
 * the backend's feedback list before and after.
 */
package com.app.maskparty

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.listener.RechargeVipDialog
import app.prefs.PrefsHolder
import backend.User
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.LoginActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.WebActivity
import com.google.gson.JsonObject
import com.igexin.sdk.PushManager
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 29 and 30: the settings screen and sending feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    /** A user of its own for a test that changes or ends it, kept out of other tests' lists. */
    private fun freshUser(phone: String, vip: Boolean): User = backend.locked {
        // forPhone returns the backend's record for the number, and apply edits it in place inside
        // the backend lock. The returned User is the same object that tests later poll with
        // waitUntil.
        backend.users().forPhone(phone).apply {
            // The name, gender and birthday fill the profile, so login goes home rather than to
            // the profile form. vipLevel is 1 for a VIP and 0 otherwise.
            username = "设置$phone"; gender = 1; birthday = "1995-01-01"; hidden = true; vipLevel = if (vip) 1 else 0
        }
    }

    /** [phone] signed in, from the app's start, on the settings screen. */
    private fun openSettings(phone: String): Activity {
        val home = AppDriver.openHome(phone)
        // Waits until the IM SDK reports a login, so a later LOGOUT assertion sees a real change
        // rather than a login that never finished.
        waitUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        home.startActivity(Intent(home, SettingActivity::class.java))
        // AppDriver.next() returns the activity that the start request produced, which is the
        // settings screen.
        return AppDriver.next()
    }

    private fun confirm() {
        // Lets pending main-looper work run first, so the confirmation dialog exists before
        // latestDialog is read.
        AppDriver.idle()
        (AppDriver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun hiddenModeIsRefusedWithoutVip() {
        // The shared number is not a VIP, so the hidden-mode click must be refused.
        val settings = openSettings("13900000012")
        val hidden = settings.findViewById<SwitchCompat>(R.id.visible_switch)
        hidden.performClick()
        AppDriver.idle()
        // The switch snaps back to unchecked. The recharge offer is looked up by its tag, and the
        // cast fails the test if the offer is missing.
        assertFalse(hidden.isChecked)
        val offer = (settings as FragmentActivity).supportFragmentManager.findFragmentByTag("recharge-dialog") as RechargeVipDialog
        // The server record stays unhidden, which shows that no update reached it.
        assertFalse(backend.users().forPhone("13900000012").hidden)
        // Its close button closes it.
        offer.binding.btnClose.performClick()
        AppDriver.idle()
        assertNull(settings.supportFragmentManager.findFragmentByTag("recharge-dialog"))
    }

    @Test
    fun aRefusedSwitchKeepsTheSignedInVip() {
        // hidden is reset after freshUser set it, so the switch starts off.
        val me = freshUser("13900001103", vip = true).apply { hidden = false }
        val settings = openSettings("13900001103") as FragmentActivity
        val hidden = settings.findViewById<SwitchCompat>(R.id.visible_switch)
        // While the block runs, refusing makes the update endpoint fail with the given message, so
        // this click's update is rejected.
        AppDriver.refusing("/api/v1/user/update", "请稍后再试") {
            hidden.performClick()
        }
        // Still a VIP on this device, the next switches go to the server and offer no VIP.
        hidden.performClick()
        // The test needs only the final server state, which must end up hidden.
        hidden.performClick()
        AppDriver.idle()
        // No recharge offer appeared, so the refused update did not cost the user VIP status on
        // the device.
        assertNull(settings.supportFragmentManager.findFragmentByTag("recharge-dialog"))
        waitUntil { me.hidden }
    }

    @Test
    fun loggingOutEndsTheSessionAndTheImLogin() {
        freshUser("13900001102", vip = false)
        val settings = openSettings("13900001102")
        // The key is read before logout so the backend can be checked for that exact session
        // afterwards.
        val key = PrefsHolder.prefs.getString("session_key", "")
        settings.findViewById<View>(R.id.btn_logout).performClick()
        confirm()
        assertEquals(LoginActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // The backend no longer maps the old key to a user, so the session was ended on the server
        // and not only forgotten locally.
        assertNull(backend.sessions().userOf(key))
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
        assertEquals("", PrefsHolder.prefs.getString("session_key", ""))
    }

    @Test
    fun aVipSwitchesHiddenModeProtectionAndSmsNotices() {
        val me = freshUser("13900001101", vip = true).apply { hidden = false }
        val settings = openSettings("13900001101")
        // Clicks the three switches in order. The wait below passes only once all three have
        // reached the server as true.
        for (id in listOf(R.id.visible_switch, R.id.protect_switch, R.id.notify_switch)) settings.findViewById<View>(id).performClick()
        waitUntil { me.hidden && me.protect && me.smsNotify }
    }

    @Test
    fun pushTurnsOffAndOnAgain() {
        val settings = openSettings("13900000012")
        val push = settings.findViewById<SwitchCompat>(R.id.message_switch)
        // Push starts on for the shared user. Each click flips the push SDK's state at once, with
        // no idle needed.
        assertTrue(push.isChecked)
        push.performClick()
        assertFalse(PushManager.getInstance().isPushTurnedOn(settings))
        push.performClick()
        assertTrue(PushManager.getInstance().isPushTurnedOn(settings))
    }

    @Test
    fun theTermsAndThePrivacyPolicyOpenInTheWebPage() {
        val settings = openSettings("13900000012")
        // Each button is paired with the page name that the started URL must end with.
        for ((button, page) in listOf(R.id.btn_user_protocol to "law.html", R.id.btn_private_protocol to "privacy.html")) {
            settings.findViewById<View>(button).performClick()
            val web = AppDriver.awaitStarted()
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertTrue(web.getStringExtra("url")!!.endsWith(page))
        }
    }

    @Test
    fun cancellingTheAccountSendsTheRequestAndLogsOut() {
        // Reuses the refused-switch test's number. freshUser rewrites its profile as a non-VIP.
        val me = freshUser("13900001103", vip = false)
        val settings = openSettings("13900001103")
        settings.findViewById<View>(R.id.btn_unregister).performClick()
        confirm()
        assertEquals(LoginActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // A cancellation is sent as a feedback record from this user. last picks the newest one in
        // case earlier records exist.
        val sent = backend.feedback().last { it.get("from_user").asString == me.id }
        // Report type 1 marks a cancellation, while ordinary feedback below is sent with 0.
        assertEquals("1", sent.get("report_type").asString)
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().loginStatus)
        assertEquals("", PrefsHolder.prefs.getString("session_key", ""))
    }

    /** [phone] signed in, from the app's start, on the feedback screen with [text] typed. */
    private fun openFeedback(phone: String, text: String): FeedBackActivity {
        val home = AppDriver.openHome(phone)
        home.startActivity(Intent(home, FeedBackActivity::class.java))
        val feedback = AppDriver.next() as FeedBackActivity
        // The typed text becomes the desc field of the sent record.
        feedback.findViewById<EditText>(R.id.edittext).setText(text)
        return feedback
    }

    private fun send(feedback: FeedBackActivity, phone: String): JsonObject {
        val me = backend.users().forPhone(phone).id
        // The count is taken before sending, so only records added by this send are searched.
        val before = backend.feedback().size
        feedback.onNext(feedback.findViewById(R.id.onNext))
        // Waits for the screen to finish itself; by then the success toast must have been shown.
        waitUntil { feedback.isFinishing }
        assertTrue("已提交反馈" in AppDriver.toastTexts())
        // single fails if this user added no record or more than one, so a double send is caught.
        return backend.feedback().drop(before).single { it.get("from_user").asString == me }
    }

    @Test
    fun feedbackIsSentWithItsScreenshots() {
        val feedback = openFeedback("13900000012", "列表加载太慢")
        AppDriver.idle()
        val images = feedback.findViewById<RecyclerView>(R.id.image_list)
        repeat(2) { n ->
            images.findViewHolderForAdapterPosition(images.adapter!!.itemCount - 1)!!.itemView.performClick()
            AppDriver.idle()
            // The click opens a chooser dialog whose gallery button starts the picker, and
            // awaitStarted consumes that start.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open_gallery).performClick()
            AppDriver.awaitStarted()
            // Each shot is 32 bytes filled with its index n, so the two files differ.
            val shot = File(feedback.cacheDir, "shot$n.jpg").apply { writeBytes(ByteArray(32) { n.toByte() }) }
            // Hands the file to the picker's result listener, as the device's picker would on
            // return.
            PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = shot.path; realPath = shot.path; mimeType = "image/jpeg" }))
            AppDriver.idle()
            // The picker ignores a click within 800 ms (real time) of the last one as a double click.
            Thread.sleep(800)
        }
        val sent = send(feedback, "13900000012")
        assertEquals("0", sent.get("report_type").asString)
        assertEquals("列表加载太慢", sent.get("desc").asString)
        val urls = sent.getAsJsonArray("imgs").map { it.asString }
        assertEquals(2, urls.size)
        // Every image URL points at the fake backend, which shows the screenshots were uploaded
        // before the record was sent.
        assertTrue(urls.all { it.startsWith(backend.baseUrl()) })
    }

    @Test
    fun feedbackWithoutScreenshotsIsSentToo() {
        val sent = send(openFeedback("13900000012", "希望增加夜间模式"), "13900000012")
        assertEquals("希望增加夜间模式", sent.get("desc").asString)
        // A missing imgs array and an empty one both count as zero images.
        assertEquals(0, sent.getAsJsonArray("imgs")?.size() ?: 0)
    }
}
