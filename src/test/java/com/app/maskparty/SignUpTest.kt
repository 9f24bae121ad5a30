/*
 * Walks sign-up from app launch through the login screen, phone entry, SMS code, gender choice and
 * profile form. At each step it checks where the app routes and what the fake backend records.
 * openCodeScreen is the shared entry point. It returns only once the backend holds an SMS code for
 * the number and retry is disabled, so callers can read the code and type it. The countdown test
 * swaps Rx's computation scheduler for a TestScheduler and restores it in finally. Profile tests
 * feed the photo picker a local file through its result listener.
 */
package com.app.maskparty

import android.Manifest
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.prefs.PrefsHolder
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.next
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.CodeVerifyActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LoginActivity
import com.app.maskparty.ui.LoginByCodeActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.SexSelectActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Jobs 3 to 5: log in with an SMS code, pick a gender, finish the sign-up profile. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : AppTest() {

    @Before
    fun allowEverything() {
        AppDriver.allowEverything()
        // Marks the terms accepted, so launch goes straight to login without the terms dialogs.
        PrefsHolder.prefs.edit().putBoolean("allow_protocol", true).commit()
    }

    /** From the app's start to the code screen for [phone]; the code has been sent. */
    private fun openCodeScreen(phone: String): CodeVerifyActivity {
        AppDriver.launch()
        val login = next() as LoginActivity
        // The box is ticked before onNext, because without it onNext asks for consent instead of
        // continuing.
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.onNext(login.findViewById(R.id.checkbox))
        val byCode = next() as LoginByCodeActivity
        byCode.findViewById<EditText>(R.id.phoneNum).setText(phone)
        byCode.onNext(byCode.findViewById(R.id.phoneNum))
        val verify = next() as CodeVerifyActivity
        // Both conditions are needed: the code must exist on the backend, and a disabled retry
        // shows the countdown has started.
        waitUntil { backend.smsCode(phone) != null && !verify.findViewById<View>(R.id.retry).isEnabled }
        return verify
    }

    /**
     * Setting the full code in the field is enough to submit it; no button is pressed.
     */
    private fun type(activity: CodeVerifyActivity, code: String) =
        activity.findViewById<EditText>(R.id.edit_solid).setText(code)

    @Test
    fun aNewNumberLogsInWithTheTextedCodeAndPicksAGender() {
        val verify = openCodeScreen("13800000001")
        assertFalse(verify.findViewById<View>(R.id.retry).isEnabled)
        type(verify, backend.smsCode("13800000001")!!)
        val sex = next() as SexSelectActivity
        // A session key is stored as soon as the code is accepted, before the profile is finished.
        assertTrue(PrefsHolder.prefs.sessionKey().isNotEmpty())

        sex.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.female)
        sex.onNext(sex.findViewById(R.id.radioGroup))
        assertEquals(PerfectUserInfoActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // Picking female stores gender 2 on the server.
        assertEquals(2, backend.users().forPhone("13800000001").gender)
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndStays() {
        val verify = openCodeScreen("13800000002")
        // Chooses whichever of two fixed codes differs from the real one, so the typed code is
        // always wrong.
        val wrong = if (backend.smsCode("13800000002") == "0000") "1111" else "0000"
        type(verify, wrong)
        waitUntil { "验证码错误" in AppDriver.toastTexts() }
        // Nothing was started and no session was saved.
        assertNull(AppDriver.nextStarted())
        assertEquals("", PrefsHolder.prefs.sessionKey())
    }

    @Test
    fun theRetryComesBackAfterThirtySecondsAndSendsANewCode() {
        // The countdown runs on Rx's computation clock, which the test moves on.
        val clock = TestScheduler()
        // Every request for Rx's computation scheduler now gets this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val verify = openCodeScreen("13800000003")
            val retry = verify.findViewById<View>(R.id.retry)
            val countDown = verify.findViewById<TextView>(R.id.countDown)
            // The countdown starts on an io thread; its first tick comes at once.
            waitUntil { clock.triggerActions(); countDown.text == "59S" }
            // From 59S, 29 more seconds give 30S, and retry is still disabled.
            clock.advanceTimeBy(29, TimeUnit.SECONDS)
            waitUntil { countDown.text == "30S" }
            assertFalse(retry.isEnabled)
            // One more second, 30 seconds after the first tick, re-enables retry.
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            waitUntil { retry.isEnabled }

            retry.performClick()
            // A new code restarts the countdown at 59S and disables retry again.
            waitUntil { clock.triggerActions(); countDown.text == "59S" && !retry.isEnabled }
            // Sixty seconds run the countdown out, which hides its text.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            waitUntil { countDown.visibility == View.INVISIBLE }
        } finally {
            // Restores the default handler even when the test fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun loginRoutesByWhatTheProfileLacks() {
        // Gender is set but there is no name, so login routes to the profile form.
        backend.users().forPhone("13800000004").gender = 1
        type(openCodeScreen("13800000004"), backend.smsCode("13800000004")!!)
        assertEquals(PerfectUserInfoActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // Drops the session so the second login starts signed out.
        PrefsHolder.prefs.edit().remove("session_key").commit()

        // Gender and name are both set, so login goes straight home.
        backend.users().forPhone("13800000005").apply { gender = 2; username = "小雨"; hidden = true }
        type(openCodeScreen("13800000005"), backend.smsCode("13800000005")!!)
        assertEquals(HomeActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
    }

    /** A signed-in new user on the profile screen, kept out of other tests' lists. */
    private fun openProfileScreen(phone: String): PerfectUserInfoActivity {
        // The gender is set before the code is typed, so login skips gender selection and routes
        // to the profile form.
        type(openCodeScreen(phone).also { backend.users().forPhone(phone).apply { gender = 1; hidden = true } }, backend.smsCode(phone)!!)
        return next() as PerfectUserInfoActivity
    }

    private fun pickAvatar(screen: PerfectUserInfoActivity): File {
        screen.findViewById<View>(R.id.iv_avatar).performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open_gallery).performClick()
        // The gallery button must start the picture selector.
        assertEquals(PictureSelectorActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // The gallery hands back the picked photo, as the device's picker would.
        val photo = File(screen.cacheDir, "avatar.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // path and realPath both point at the file, and mimeType marks it as a JPEG.
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg" }
        PictureSelectionConfig.listener.onResult(listOf(media))
        AppDriver.idle()
        return photo
    }

    @Test
    fun theProfileIsFinishedWithAnUploadedAvatar() {
        // Fakes install data that carries an inviter's uid. finally clears it so that only this
        // sign-up reads it.
        ShareTrace.setInstallDataForTest(AppData("uid=2001", "share"))
        val screen = try { openProfileScreen("13800000006") } finally { ShareTrace.setInstallDataForTest(null) }
        // The invite field is filled from the install data's uid.
        waitUntil { screen.findViewById<EditText>(R.id.edRequestCode).text.toString() == "2001" }
        val photo = pickAvatar(screen)
        (screen.bindingView.nicknameEdit as EditText).setText("阿明")
        screen.bindingView.birthdayText.text = "1998-05-20"
        screen.onNext(screen.findViewById(R.id.btn_next))
        assertEquals(HomeActivity::class.java.name, AppDriver.awaitStarted().component!!.className)

        val me = backend.users().forPhone("13800000006")
        assertEquals("阿明", me.username)
        // The server stores the picked date with a midnight time appended.
        assertEquals("1998-05-20 00:00:00", me.birthday)
        assertEquals("2001", me.invite)
        // Downloads the avatar from its URL and compares its bytes with the picked file, which
        // proves it was uploaded unchanged.
        assertTrue(URL(me.avatarUrl).readBytes().contentEquals(photo.readBytes()))
    }

    @Test
    fun theProfileNeedsAnAvatarAndANickname() {
        val screen = openProfileScreen("13800000007")
        // With nothing filled in, the avatar check fails first.
        screen.onNext(screen.findViewById(R.id.btn_next))
        assertEquals("请上传头像", AppDriver.toastText())

        pickAvatar(screen)
        screen.bindingView.birthdayText.text = "1998-05-20"
        screen.onNext(screen.findViewById(R.id.btn_next))
        // With the avatar and birthday set but no nickname, the nickname check fails next.
        assertEquals("请填写昵称", AppDriver.toastText())
        assertNull(AppDriver.nextStarted())
        // The username is still empty, so no profile was submitted.
        assertEquals("", backend.users().forPhone("13800000007").username)
    }
}
