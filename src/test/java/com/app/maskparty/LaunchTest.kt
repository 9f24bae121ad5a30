/*
 * Robolectric tests of the route from the launcher onward, which depends on the stored prefs and
 * on the backend's answer to the config call. loginAs fakes a sign-in by registering a session on
 * the backend and writing the same key and user id into PrefsHolder.prefs. Each test then launches
 * and reads which activity the splash starts.
 */
package com.app.maskparty

import android.content.DialogInterface
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.db.AppDatabase
import app.prefs.PrefsHolder
import com.app.maskparty.AppDriver.awaitStarted
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.latestDialog
import com.app.maskparty.AppDriver.launch
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.entity.CityDao
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LoginActivity
import com.app.maskparty.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the app starts at its launcher, loads the config and routes by the stored state. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {

    private fun loginAs(sessionKey: String) {
        // The session must be known to the backend as well as stored on the device.
        backend.sessions().put(sessionKey, "1001")
        // commit writes synchronously, so the session is stored before launch reads it.
        PrefsHolder.prefs.edit().putString("session_key", sessionKey).putString("id", "1001").commit()
    }

    @Test
    fun firstLaunchAsksForTheTermsAndAgreeingReachesLogin() {
        val splash = launch()
        assertTrue(splash is SplashActivity)
        // On a first launch the terms dialog appears, and its positive button means agreeing.
        waitUntil { latestDialog()?.isShowing == true }
        val dialog = latestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStarted().component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun configCitiesLandInTheDatabase() {
        launch()
        val cityDao = AppDatabase.getInstance().cityDao
        waitUntil { cityDao.count() > 0 }
        // Cities from the config are stored in the database, and Beijing is looked up by its code
        // 110100.
        val beijing = cityDao.queryBuilder().where(CityDao.Properties.CityCode.eq("110100")).unique()
        assertEquals("北京市", beijing.cityName)
        assertEquals("BEI JING SHI", beijing.pinyin)
        waitUntil { AppDatabase.getInstance().sysConfigDao.load("HOT_CITY") != null }
        assertTrue(AppDatabase.getInstance().sysConfigDao.load("HOT_CITY").value.startsWith("["))
        // The admin whitelist is kept in prefs as one comma-joined string.
        assertEquals("admin1,admin2", PrefsHolder.prefs.getString("white_admin_list", ""))
    }

    @Test
    fun storedSessionGoesStraightToHome() {
        loginAs("launch-session")
        launch()
        assertEquals(HomeActivity::class.java.name, awaitStarted().component!!.className)
        // A signed-in device sees no terms dialog.
        assertNull(latestDialog())
    }

    @Test
    fun aSessionTheServerNoLongerKnowsStartsOverAtTheSplash() {
        // A session key the backend never registered.
        PrefsHolder.prefs.edit().putString("session_key", "forgotten-session").putString("id", "1001").commit()
        launch()
        // The config call is answered 请登录: the device signs out and starts over at the splash.
        assertEquals(SplashActivity::class.java.name, awaitStarted().component!!.className)
        // Signing out clears the stored session key.
        assertEquals("", PrefsHolder.prefs.getString("session_key", ""))
    }

    @Test
    fun termsAcceptedBeforeGoesToLogin() {
        // The terms were accepted before, but there is no session.
        PrefsHolder.prefs.edit().putBoolean("allow_protocol", true).commit()
        launch()
        assertEquals(LoginActivity::class.java.name, awaitStarted().component!!.className)
    }

    @Test
    fun failedConfigLetsOnlyALoggedInUserGoOn() {
        val port = backend.port()
        // Stops the backend so the config call fails. It is restarted on the same port in finally
        // for the later tests.
        backend.stop()
        try {
            loginAs("offline-session")
            launch()
            assertEquals(HomeActivity::class.java.name, awaitStarted().component!!.className)

            // Clearing prefs drops both the session and the terms flag. The splash then starts
            // nothing and shows nothing within 3 s.
            PrefsHolder.prefs.edit().clear().commit()
            val splash = launch()
            AppDriver.idle(3000)
            assertNull(AppDriver.nextStarted())
            assertNull(latestDialog())
            assertTrue(!splash.isFinishing)
        } finally {
            backend.start(port)
        }
    }
}
