/*
 * Robolectric tests of HomeActivity, the shell behind the bottom navigation, run with
 * DeviceGeocoder so location lookups read its places list. Most tests sign in through
 * AppDriver.loginAs, which returns the backend user. They then launch from the launcher and take
 * the home from AppDriver.next. Checks read back the backend user record, LocationViewModel's live
 * data, the started-activity queue or the latest dialog.
 */
package com.app.maskparty

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.location.Address
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import app.account.LocationViewModel
import app.album.ui.ConversationFragment
import app.album.ui.HomeFragment
import app.album.ui.MomentFragment
import app.album.ui.PersonalFragment
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.igexin.sdk.PushManager
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Job 6: the home shell and what it does in the background. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class HomeTest : AppTest() {

    @Before
    fun allowEverything() {
        AppDriver.allowEverything()
    }


    private fun openHome(phone: String): HomeActivity {
        // Launches from the launcher and takes the next started activity; with a stored session
        // that is HomeActivity.
        AppDriver.launch()
        return AppDriver.next() as HomeActivity
    }

    @Test
    fun theHomeShellSwitchesTabsSyncsPushAndLocates() {
        // Gives the location step a place to resolve.
        AppDriver.placeDeviceInBeijing()
        val me = AppDriver.loginAs("13900000012")
        val home = openHome("13900000012")
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        val pages = listOf(
            R.id.navigation_moment to MomentFragment::class.java,
            R.id.navigation_message to ConversationFragment::class.java,
            R.id.navigation_me to PersonalFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        )
        // Tabs are selected starting from the second one, so every selection changes the page.
        // (index + 1) % 4 maps moment to 1, message to 2, me to 3 and home back to 0.
        for ((index, page) in pages.withIndex()) {
            nav.selectedItemId = page.first
            AppDriver.idle()
            assertEquals((index + 1) % 4, pager.currentItem)
            // The fragment for each page must be attached once its tab is selected.
            assertTrue(home.supportFragmentManager.fragments.any { page.second.isInstance(it) })
        }

        // The push client id reaches the backend in the background, and it must equal what
        // PushManager reports on the device.
        waitUntil { me.pushClientId.isNotEmpty() }
        assertEquals(PushManager.getInstance().getClientid(home), me.pushClientId)

        waitUntil { LocationViewModel.latitude.value != null }
        assertEquals(39.91, LocationViewModel.latitude.value!!, 1e-6)
        // The location arrives asynchronously. The pending city resolves to code 110100 while the
        // selected city keeps the name 附近.
        assertEquals("110100", LocationViewModel.pendingCity.value!!.cityCode)
        assertEquals("附近", LocationViewModel.selectedCity.value!!.cityName)
    }

    @Test
    fun aForcedUpgradeCantBeDismissedAndAnOptionalOneCan() {
        // The upgrade flags live in the backend's shared config and are reset in finally, so later
        // tests see no upgrade.
        backend.config().addProperty("upgrade", "https://download.example/app.apk")
        try {
            // First pass: a forced upgrade gives a dialog that can't be cancelled. Second pass: an
            // optional upgrade gives a cancellable one.
            for (force in listOf(true, false)) {
                backend.config().addProperty("force", force)
                AppDriver.loginAs("13900000012")
                openHome("13900000012")
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                assertEquals(!force, shadowOf(dialog).isCancelable)
                assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
                // Dismissed so that the next pass's dialog is the latest one.
                dialog.dismiss()
            }
        } finally {
            backend.config().addProperty("upgrade", "")
            backend.config().addProperty("force", false)
        }
    }

    @Test
    fun anUncertifiedWomanIsAskedToCertifyWhenHerCertificationComesBack() {
        val clock = TestScheduler()
        // Swaps RxJava's computation scheduler for a TestScheduler, so the periodic check runs
        // only when the test moves the clock. The handler is reset in finally.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            backend.locked { backend.users().forPhone("13800002002").apply { gender = 2; username = "小琳"; hidden = true } }
            val me = AppDriver.loginAs("13800002002")
            val home = openHome("13800002002")
            // The feedback is set only after home has opened, so the next poll is what finds it.
            backend.locked { me.certFeedback = com.google.gson.JsonObject().apply { addProperty("cert_level", 0) } }
            // The poll is scheduled from an io thread, so the clock moves on until it has run.
            waitUntil {
                // Each try moves the virtual clock 20 seconds.
                clock.advanceTimeBy(20, TimeUnit.SECONDS)
                home.supportFragmentManager.findFragmentByTag("cert-dialog") != null
            }
            // Once the app has used the feedback, the backend no longer holds it.
            assertNull(me.certFeedback)
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun unreadMessagesShowOnTheMessageTab() {
        val me = AppDriver.loginAs("13900000012")
        val home = openHome("13900000012")
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        // Messages are sent only after the IM login, so they count as unread in this session.
        waitUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        val from = backend.users().forPhone("13900000001").id
        AppDriver.sendAs(from, me.id, "你好")
        AppDriver.sendAs(from, me.id, "在吗")
        // Two messages from one sender make the badge show 2.
        waitUntil { nav.getBadge(R.id.navigation_message)?.number == 2 }
    }

    @Test
    fun aSignedOutHomeOpensLoginAndNothingElse() {
        AppDriver.placeDeviceInBeijing()
        // Starts HomeActivity directly, with no stored session.
        AppDriver.start(android.content.Intent(AppDriver.app, HomeActivity::class.java))
        assertEquals(com.app.maskparty.ui.LoginActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // Nothing runs on for the absent user: no location is taken, no refused call starts the app over.
        repeat(20) { AppDriver.idle(); Thread.sleep(50) }
        assertNull(AppDriver.nextStarted())
        assertNull(LocationViewModel.latitude.value)
    }

    @Test
    fun backTwiceQuicklyLeaves() {
        AppDriver.loginAs("13900000012")
        val home = openHome("13900000012")
        // A press within half a second of opening already counts as the second one.
        Thread.sleep(600)
        home.onBackPressed()
        // The first press only shows this toast and keeps the activity open.
        assertTrue("双击退出" in AppDriver.toastTexts())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
