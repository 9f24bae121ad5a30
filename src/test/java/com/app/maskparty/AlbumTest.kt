/*
 * Runs the album and map screens under Robolectric against AppDriver's backend. albumOwner builds
 * an owner with three media through the upload and album calls, and openProfile signs the viewer
 * in and waits for that album. openAlbum taps an item, and page finds the fragment shown for a
 * position. The private-photo test swaps RxJava's computation scheduler for a TestScheduler to
 * step the countdown, and the map test compares the screen's list with a direct nearby call.
 */
package com.app.maskparty

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import app.adapter.UserAdapter
import app.databinding.VideoThumbBaseBinding
import app.db.AppDatabase
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.AlbumPreviewFragment
import com.app.maskparty.ui.SendLocationActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.VideoPlayerActivity
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

/** Jobs 31 and 35: another user's photos and videos (burn after reading), and the nearby map. */
@RunWith(RobolectricTestRunner::class)
class AlbumTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    /**
     * The signed-in user of every test; each test gives the owner its own number so the tests'
     * data stays apart.
     */
    private val viewer = "13900000012"

    /**
     * A tiny PNG made in memory, used for both the photo and the private photo.
     */
    private val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Half a second of silence (WAV): a clip this host can play, having no video decoder. */
    private val clip = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN).apply {
        // 44 header bytes and 8000 data bytes; allocate leaves the data zero, and array() returns
        // the whole buffer.
        put("RIFF".toByteArray()); putInt(36 + 8000); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
        putInt(8000); putInt(16000); putShort(2); putShort(16); put("data".toByteArray()); putInt(8000)
    }.array()

    /** [phone]'s app uploads [bytes] and adds them to the album as [urlType]; answers the medium's id. */
    private fun addMedia(phone: String, bytes: ByteArray, urlType: Int): String {
        // The upload token is fetched as the owner; its host joined with the returned key becomes
        // the media url.
        val token = AppDriver.actAs(phone, "/api/v1/qiniu/getUploadToken").asJsonObject
        val file = File(AppDriver.app.cacheDir, "upload").apply { writeBytes(bytes) }
        var key: String? = null
        // The handler only stores the key; waitUntil polls until the upload has called it.
        UploadManager(Configuration.Builder().build()).put(file.path, null, token["token"].asString, { k, _, _ -> key = k }, null)
        waitUntil { key != null }
        return AppDriver.actAs(phone, "/api/v1/user/addAlbum", "url" to "${token["host"].asString}/$key", "url_type" to urlType).asJsonObject["id"].asString
    }

    /** A new hidden woman at [phone] with a photo, a private photo and a private video; answers their ids. */
    private fun albumOwner(phone: String): List<String> {
        backend.locked { backend.users().forPhone(phone).apply { username = "相册主人"; gender = 2; hidden = true } }
        // Tests index this list: [1] is the private photo and [2] the private video.
        return listOf(addMedia(phone, photo, 0), addMedia(phone, photo, 2), addMedia(phone, clip, 5))
    }

    /** The viewer signed in, on [owner]'s profile once its album has loaded. */
    private fun openProfile(owner: String): UserHomeActivity {
        val home = AppDriver.openHome(viewer)
        UserHomeActivity.startWithUserId(home, backend.users().forPhone(owner).id)
        val profile = AppDriver.next() as UserHomeActivity
        // All three items must be listed before anything is tapped.
        waitUntil { profile.binding.albumList.adapter?.itemCount == 3 }
        AppDriver.idle(300)
        return profile
    }

    /** Taps the profile's album item at [position]; answers the preview it opens. */
    private fun openAlbum(profile: UserHomeActivity, position: Int): AlbumPreviewActivity {
        // The holder exists only once the list is laid out, hence openProfile's waits; !! fails
        // the test otherwise.
        profile.binding.albumList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return AppDriver.next() as AlbumPreviewActivity
    }

    private fun page(preview: AlbumPreviewActivity, position: Int): VideoThumbBaseBinding {
        AppDriver.idle()
        val model = (preview.binding.viewPager.adapter as AlbumPreviewActivity.AlbumPagerAdapter).albumList[position]
        // Found by model rather than by list order, as the fragment manager's order need not match
        // the pages; the cast holds only for the blurred layout.
        return preview.supportFragmentManager.fragments.filterIsInstance<AlbumPreviewFragment>().first { it.model == model }.binding as VideoThumbBaseBinding
    }

    private fun viewed() = backend.locked { backend.users().forPhone(viewer).viewedMedia.toList() }

    @Test
    fun anAlbumPagesAndAPrivatePhotoIsShownOnceWithItsCountdown() {
        val secret = albumOwner("13900000120")[1]
        val clock = TestScheduler()
        // Every computation-scheduler timer now waits for the test clock; finally puts the real
        // scheduler back for later tests.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val preview = openAlbum(openProfile("13900000120"), 0)
            assertEquals("1/3", preview.binding.currentText.text.toString())
            preview.binding.viewPager.currentItem = 1
            assertEquals("2/3", preview.binding.currentText.text.toString())

            val page = page(preview, 1)
            // A private photo opens by long press, not by a tap.
            page.thumbnail.performLongClick()
            // triggerActions runs only what is due now without moving the clock, so the countdown
            // starts but cannot end.
            waitUntil { clock.triggerActions(); page.tipText.text.toString() == "2秒后焚毁" }
            assertTrue(secret in viewed())
            val key = backend.users().forPhone(viewer).id + "_" + secret
            // This is the key AlbumPreviewFragment reads; isRead 1 makes a reopened page start
            // burned.
            assertEquals(1, AppDatabase.getInstance().albumStateDao.load(key).isRead)
            // Two seconds on the test clock let the countdown end.
            clock.advanceTimeBy(2, TimeUnit.SECONDS)
            waitUntil { page.tipText.text.toString() == "照片已焚毁" }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun aPrivateVideoPlaysOnceAndASecondLookSaysItIsGone() {
        val video = albumOwner("13900000121")[2]
        val profile = openProfile("13900000121")
        val preview = openAlbum(profile, 2)
        val page = page(preview, 2)
        page.playButton.performClick()
        // The started intent is kept so its result can be handed back to the preview below.
        val started = AppDriver.awaitStarted()
        val player = AppDriver.start(started) as VideoPlayerActivity
        waitUntil { player.isFinishing }
        // playerPrepared shows the clip was loaded before the player closed itself.
        assertTrue(player.playerPrepared)
        assertTrue(video in viewed())
        // The player's result is passed to the preview by hand, since Robolectric does not deliver
        // it between activities.
        shadowOf(preview).receiveResult(started, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        AppDriver.idle()
        assertEquals("视频已焚毁", page.tipText.text.toString())

        // A fresh preview page must read the stored flag and start burned.
        val again = page(openAlbum(profile, 2), 2)
        assertEquals("视频已焚毁", again.tipText.text.toString())
        again.playButton.performClick()
        AppDriver.idle()
        assertNull(AppDriver.nextStarted())
    }

    @Test
    fun theNearbyMapShowsTheNearbyUsersAroundTheDevice() {
        // The device location is placed before the screen opens, so the map centres on it.
        AppDriver.placeDeviceInBeijing()
        val home = AppDriver.openHome(viewer)
        // No screen of the app opens the map: it is started the way the app's screens start each other.
        home.startActivity(Intent(home, SendLocationActivity::class.java))
        val screen = AppDriver.next() as SendLocationActivity
        val map = screen.bindingView.mapView.map
        val users = screen.bindingView.list.adapter as UserAdapter
        // Both the location fix and the first user list must have arrived.
        waitUntil { map.myLocation != null && users.data.isNotEmpty() }
        assertEquals(39.91, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(116.40, map.cameraPosition.target.longitude, 1e-6)
        assertEquals(17.5f, map.cameraPosition.zoom)
        // The same nearby call made directly gives the ids, in order, that the screen must list.
        val nearby = AppDriver.actAs(viewer, "/api/v2/index/nearby", "longitude" to "0", "latitude" to "0", "city_id" to "0", "show_image" to "1")
        assertEquals(nearby.asJsonObject["users"].asJsonArray.map { it.asJsonObject["id"].asString }, users.data.map { it.userId() })
        // Its 关闭 button closes the map.
        assertEquals("关闭", screen.bindingView.btnClose.text.toString())
        screen.bindingView.btnClose.performClick()
        assertTrue(screen.isFinishing)
    }
}
