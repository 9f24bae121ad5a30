/*
 * Checks the terms consent in two places: the dialogs on a fresh launch and the checkbox on the
 * login screen. Consent is kept in the allow_protocol preference. openLogin sets that preference
 * before launching so the splash goes straight to login, and a test that needs the consent dialog
 * clears it afterwards. The press helper clicks a dialog button and then idles, so the dialog's
 * follow-up runs before the next check.
 */
package com.app.maskparty

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.prefs.PrefsHolder
import app.util.UrlClickSpan
import com.app.maskparty.AppDriver.awaitStarted
import com.app.maskparty.AppDriver.latestDialog
import com.app.maskparty.AppDriver.launch
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.LoginActivity
import com.app.maskparty.ui.LoginByCodeActivity
import com.app.maskparty.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the terms must be accepted, in the dialogs or with the login screen's checkbox. */
@RunWith(RobolectricTestRunner::class)
class TermsTest : AppTest() {

    private fun openLogin(): LoginActivity {
        AppDriver.allowEverything()
        PrefsHolder.prefs.edit().putBoolean("allow_protocol", true).commit()
        launch()
        // awaitStarted takes the intent that the splash started, and AppDriver.start creates that
        // activity.
        return AppDriver.start(awaitStarted()) as LoginActivity
    }

    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        AppDriver.idle()
    }

    @Test
    fun exitInTheSecondDialogClosesTheApp() {
        // No consent is stored here, so launch shows the first terms dialog.
        val splash = launch()
        waitUntil { latestDialog()?.isShowing == true }
        val first = latestDialog() as AlertDialog
        first.press(DialogInterface.BUTTON_NEGATIVE)
        // Declining the first dialog shows a different, second dialog.
        waitUntil { latestDialog() !== first }
        val second = latestDialog() as AlertDialog
        assertEquals("退出应用", second.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        second.press(DialogInterface.BUTTON_NEGATIVE)
        // Exiting finishes the splash and opens nothing else.
        assertTrue(splash.isFinishing)
        assertEquals(null, AppDriver.nextStarted())
    }

    @Test
    fun loginNeedsTheTickedTermsBox() {
        val login = openLogin()
        val box = login.findViewById<CheckBox>(R.id.checkbox)
        assertFalse(box.isChecked)
        // Clearing consent after the screen has opened makes onNext ask again.
        PrefsHolder.prefs.edit().putBoolean("allow_protocol", false).commit()

        login.onNext(box)
        waitUntil { latestDialog()?.isShowing == true }
        (latestDialog() as AlertDialog).press(DialogInterface.BUTTON_POSITIVE)
        // Agreeing in the dialog ticks the box and saves consent but does not continue. The second
        // onNext below does.
        waitUntil { box.isChecked }
        assertTrue(PrefsHolder.prefs.getBoolean("allow_protocol", false))
        assertEquals(null, AppDriver.nextStarted())

        login.onNext(box)
        assertEquals(LoginByCodeActivity::class.java.name, awaitStarted().component!!.className)
    }

    @Test
    fun untickingTheBoxWithdrawsTheConsent() {
        val box = openLogin().findViewById<CheckBox>(R.id.checkbox)
        box.isChecked = true
        box.isChecked = false
        // The read defaults to true, so a false result proves that false was written.
        assertFalse(PrefsHolder.prefs.getBoolean("allow_protocol", true))
    }

    @Test
    fun termsLinksOpenTheWebPage() {
        val box = openLogin().findViewById<CheckBox>(R.id.checkbox)
        val spans = (box.text as Spanned).getSpans(0, box.text.length, UrlClickSpan::class.java)
        // The checkbox text holds exactly two link spans; the first is clicked.
        assertEquals(2, spans.size)
        spans[0].onClick(box)
        val intent: Intent = awaitStarted()
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals(spans[0].url, intent.getStringExtra("url"))
        val web = AppDriver.start(intent)
        // Creating the web activity from that intent shows its WebView.
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.webview).visibility)
    }
}
