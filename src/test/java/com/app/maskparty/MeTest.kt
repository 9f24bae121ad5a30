/*
 * Robolectric tests of the Me tab, the profile and album editor, and the WeChat id screen. newMan
 * creates a user with a complete profile on the backend and returns it, so tests can change and
 * read that record under backend.locked. Each test opens the home as that user, drives the screens
 * and reads the result from the backend record, the started activities or the toasts.
 */
package com.app.maskparty

import android.content.Intent
import android.view.View
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.album.ui.PersonalFragment
import app.listener.LoadingDialog
import app.listener.NotifyImageDialog
import backend.User
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.DebugActivity
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LikeMeListActivity
import com.app.maskparty.ui.ModifyWxActivity
import com.app.maskparty.ui.MomentActivity
import com.app.maskparty.ui.MyEstimateActivity
import com.app.maskparty.ui.MyLikeActivity
import com.app.maskparty.ui.PersonalInfoInputActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.VerifyCenterActivity
import com.app.maskparty.ui.WebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 21, 22 and 24: the Me page, editing my profile and album, changing my WeChat id. */
@RunWith(RobolectricTestRunner::class)
class MeTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    /** A fresh man with a finished profile, out of other tests' lists. */
    private fun newMan(phone: String, name: String): User = backend.locked {
        // The birthday, height, weight and job make the profile complete. 30 diamonds is what the
        // card shows first.
        backend.users().forPhone(phone).apply {
            username = name; gender = 1; birthday = "1995-04-01 00:00:00"; height = 175; weight = 65; job = "工程师"
            avatarUrl = "${backend.baseUrl()}/files/none"; hidden = true; diamond = 30
        }
    }

    private fun tab(home: HomeActivity, item: Int) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        AppDriver.idle()
    }

    /** The number the Me card shows on the counter [id]. */
    private fun number(me: PersonalFragment, id: Int) = (me.requireView().findViewById<android.view.ViewGroup>(id).getChildAt(0) as android.widget.TextView).text.toString()
    private fun diamonds(me: PersonalFragment) = number(me, R.id.btn_my_diamond)

    @Test
    fun theMePageShowsMyCardReloadsAndItsMenuOpensEachScreen() {
        val user = newMan("13800007001", "小明")
        backend.locked { user.vipLevel = 1 }
        // Two likes given and two received make the 2 and 2 counters checked below.
        for (other in listOf("13900000001", "13900000002")) AppDriver.actAs(user.phone, "/api/v1/friend/like", "user_id" to backend.users().forPhone(other).id)
        for (fan in listOf("13800007005", "13800007006")) AppDriver.actAs(fan, "/api/v1/friend/like", "user_id" to user.id)
        val home = AppDriver.openHome(user.phone)
        val me = AppDriver.meTab(home)
        assertEquals("小明", me.binding.tvNickname.text.toString())
        assertEquals("30", diamonds(me))
        assertEquals("2" to "2", number(me, R.id.btn_my_like) to number(me, R.id.btn_like_me))

        backend.locked { user.diamond = 130 }
        // The balance changes on the backend first. The local wepay broadcast then makes the page
        // reload it and show a payment-success toast.
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("com.app.maskparty.wepay"))
        waitUntil { diamonds(me) == "130" }
        assertTrue("支付成功" in AppDriver.toastTexts())
        backend.locked { user.username = "小明明" }
        tab(home, R.id.navigation_home)
        // Leaving the Me tab and coming back reloads the profile.
        tab(home, R.id.navigation_me)
        waitUntil { me.binding.tvNickname.text.toString() == "小明明" }

        // linkedMapOf keeps this order. Each click must start exactly the mapped screen, and
        // awaitStarted consumes it before the next click.
        val menu = linkedMapOf(
            R.id.btn_edit to PersonalInfoInputActivity::class, R.id.name_layout to PersonalInfoInputActivity::class,
            R.id.btn_my_like to MyLikeActivity::class, R.id.btn_like_me to LikeMeListActivity::class,
            R.id.btn_my_diamond to RechargeDiamondActivity::class, R.id.btn_verify to VerifyCenterActivity::class,
            R.id.btn_modify_wechat to ModifyWxActivity::class, R.id.btnMyMoment to MomentActivity::class,
            R.id.btn_mine_score to MyEstimateActivity::class, R.id.btn_question_feedback to FeedBackActivity::class,
            R.id.btn_setting to SettingActivity::class, R.id.btn_more to DebugActivity::class
        )
        for ((id, screen) in menu) {
            me.requireView().findViewById<View>(id).performClick()
            AppDriver.idle()
            assertEquals(screen.java.name, AppDriver.awaitStarted().component!!.className)
        }
    }

    @Test
    fun anUnseenNoticePopsUpOnceAndTheInviteButtonOpensMyLink() {
        val user = newMan("13800007002", "小刚")
        val picture = java.io.File(AppDriver.app.cacheDir, "notice.png").apply {
            // A real 8×8 PNG, so the notice dialog has an image it can decode.
            val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
            javax.imageio.ImageIO.write(image, "png", this)
        }
        backend.locked {
            user.notify = JsonObject().apply {
                addProperty("id", "7"); addProperty("title", "新功能"); addProperty("url", "${backend.baseUrl()}/news/7")
                // content is itself a JSON string that holds the image path.
                addProperty("content", JsonObject().apply { addProperty("image", picture.path) }.toString())
            }
        }
        val home = AppDriver.openHome(user.phone)
        val me = home.supportFragmentManager.fragments.first { it is PersonalFragment } as PersonalFragment
        var notice: NotifyImageDialog? = null
        // The notice is shown in PersonalFragment's child fragment manager. The loop keeps it for
        // use after the wait.
        waitUntil { notice = me.childFragmentManager.findFragmentByTag("tip-dialog") as NotifyImageDialog?; notice != null }
        AppDriver.idle()
        // Tapping the notice image opens its url in WebActivity.
        notice!!.dialog!!.findViewById<ImageView>(R.id.image).performClick()
        AppDriver.idle()
        val news = AppDriver.awaitStarted()
        assertEquals(WebActivity::class.java.name, news.component!!.className)
        assertEquals("${backend.baseUrl()}/news/7", news.getStringExtra("url"))
        // The app reports the notice as seen, after which the backend clears notify.
        waitUntil { backend.locked { user.notify } == null }

        AppDriver.meTab(home)
        AppDriver.idle(500)
        // Coming back to the tab must not show the same notice again.
        assertNull(me.childFragmentManager.findFragmentByTag("tip-dialog"))

        val invite = me.requireView().findViewById<View>(R.id.share_link_layout)
        // The invite row becomes visible only after its data has loaded.
        waitUntil { invite.visibility == View.VISIBLE }
        invite.performClick()
        val link = AppDriver.awaitStarted()
        assertEquals(WebActivity::class.java.name, link.component!!.className)
        // The invite url carries the user id as its code.
        assertEquals("${backend.baseUrl()}/invite?code=${user.id}", link.getStringExtra("url"))
        // The stand-in serves the page and the floating button's icon that the link hands out.
        assertTrue(user.id in URL(link.getStringExtra("url")).readText())
        val icon = AppDriver.actAs(user.phone, "/api/v1/misc/getSharedLink").asJsonObject["icon"].asString
        // The icon url from the shared-link call must serve an image that can be decoded.
        assertTrue(javax.imageio.ImageIO.read(URL(icon)) != null)
    }

    private fun row(list: RecyclerView, index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView

    @Test
    fun iEditMyProfileAndAlbumAndTheMePageShowsIt() {
        val user = newMan("13800007003", "小军")
        backend.locked {
            // Two existing album photos, ids 701 and 702, both with url_type 0.
            for (i in 1..2) user.album.add(JsonObject().apply {
                addProperty("id", 700 + i); addProperty("url", "${backend.baseUrl()}/files/old$i"); addProperty("url_type", 0)
            })
        }
        val home = AppDriver.openHome(user.phone)
        val me = AppDriver.meTab(home)
        me.requireView().findViewById<View>(R.id.btn_edit).performClick()
        val edit = AppDriver.next() as PersonalInfoInputActivity
        // Waits until the loading dialog is gone, which means the profile has loaded.
        waitUntil { LoadingDialog.instance == null }
        assertEquals("小军", edit.formData.username.get())
        // Two of nine album slots are used.
        assertEquals("2/9", edit.findViewById<TextView>(R.id.photo_count).text.toString())

        val avatar = AppDriver.pickPhoto(edit.bindingView.avatarImage, "me.jpg")
        edit.bindingView.usernameInput.setText("军军")
        edit.bindingView.descriptionInput.setText("爱好爬山")
        edit.bindingView.heightText.performClick()
        // pickOption returns the picker's first and last options and picks the given one: heights
        // run 50–239 cm and weights 30–299 kg.
        assertEquals("50cm" to "239cm", AppDriver.pickOption(edit, "182cm"))
        edit.bindingView.weightText.performClick()
        assertEquals("30kg" to "299kg", AppDriver.pickOption(edit, "70kg"))
        // The seventh job in the list, which is saved as 律师 below.
        edit.bindingView.jobList.let { it.findViewHolderForAdapterPosition(6)!!.itemView.performClick() }

        val album = edit.findViewById<RecyclerView>(R.id.image_list)
        AppDriver.idle()
        // Removes the first album photo, the one with id 701.
        row(album, 0).findViewById<View>(R.id.btn_remove).performClick()
        AppDriver.idle()
        // The last cell of the album is the one that takes a new pick.
        val photo = AppDriver.pickPhoto(row(album, edit.albumAdapter.itemCount - 1), "album.jpg")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        // A photo picked and then removed is not sent.
        AppDriver.pickPhoto(row(album, edit.albumAdapter.itemCount - 1), "gone.jpg")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppDriver.idle()
        row(album, 2).findViewById<View>(R.id.btn_remove).performClick()
        AppDriver.idle()
        // The count goes 2 - 1 (id 701 removed) + 1 (album.jpg) + 1 (gone.jpg) - 1 (gone.jpg
        // removed at row 2), back to 2/9.
        assertEquals("2/9", edit.findViewById<TextView>(R.id.photo_count).text.toString())

        edit.onNext(edit.findViewById(R.id.btn_next))
        waitUntil { edit.isFinishing }
        // The screen finishes with RESULT_OK after saving.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).resultCode)
        backend.locked {
            assertEquals(listOf("军军", "爱好爬山", "律师"), listOf(user.username, user.desc, user.job))
            assertEquals(182 to 70, user.height to user.weight)
            assertTrue(URL(user.avatarUrl).readBytes().contentEquals(avatar.readBytes()))
            // On the server, photo 702 stays first, and the new photo follows with url_type 2 and
            // the uploaded bytes.
            assertEquals(listOf(702L), user.album.take(1).map { it.get("id").asLong })
            assertEquals(2, user.album.size)
            assertEquals(2, user.album[1].get("url_type").asInt)
            assertTrue(URL(user.album[1].get("url").asString).readBytes().contentEquals(photo.readBytes()))
        }

        tab(home, R.id.navigation_home)
        tab(home, R.id.navigation_me)
        waitUntil { me.binding.tvNickname.text.toString() == "军军" }
    }

    @Test
    fun iChangeMyWechatIdWithItsQrCodeAndABadIdOrNoImageIsRefused() {
        val user = newMan("13800007004", "小伟")
        backend.locked { user.wx = "old_wx_1" }
        val me = AppDriver.meTab(AppDriver.openHome(user.phone))
        me.requireView().findViewById<View>(R.id.btn_modify_wechat).performClick()
        val screen = AppDriver.next() as ModifyWxActivity
        val id = screen.findViewById<EditText>(R.id.edittext)
        assertEquals("old_wx_1", id.text.toString())
        val send = screen.findViewById<View>(R.id.onNext)

        // The id with a space fails the format check before any image is looked at.
        id.setText("wx 12")
        screen.onNext(send)
        assertEquals("请填写正确的微信号", AppDriver.toastText())
        id.setText("new_wx_2024")
        // A valid id is still refused while no QR image has been added.
        screen.onNext(send)
        assertEquals("请上传微信二维码", AppDriver.toastText())

        val images = screen.findViewById<RecyclerView>(R.id.image_list)
        AppDriver.idle()
        // The first image cell takes the QR code photo.
        AppDriver.pickPhoto(row(images, 0), "qr.jpg")
        screen.onNext(send)
        waitUntil { screen.isFinishing }
        assertTrue("已提交申请" in AppDriver.toastTexts())
        // The new id is stored on the backend once the request has been submitted.
        assertEquals("new_wx_2024", backend.locked { user.wx })
    }
}
