/*
 * Opens other users' profiles in UserHomeActivity and checks what they show and what their buttons
 * do. Those buttons cover likes, ratings, unlocking or copying the WeChat id, blocking, reporting
 * and the blacklist under settings. Each test signs a viewer in, starts the profile with
 * startWithUserId for a seeded account's backend id, and waits for the loaded user before touching
 * the screen. Dialogs are reached by fragment tag or as ShadowDialog's latest dialog. Outcomes are
 * checked against AppDriver.backend's users, ratings, feedback and block records.
 */
package com.app.maskparty

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.UserGridFragment
import app.listener.CopyWechatDialog
import app.listener.UnlockChatDialog
import app.listener.UserReportDialog
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.BlackListActivity
import com.app.maskparty.ui.EstimateUserActivity
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.UserHomeActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 8 to 11, 16 and 17: another user's profile, and the blacklist. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {

    /**
     * Runs before each test, so each starts from the same permissions.
     */
    @Before
    fun allow() = AppDriver.allowEverything()

    /**
     * Maps a seeded phone to the backend user id that profiles are opened with.
     */
    private fun id(phone: String) = backend.users().forPhone(phone).id

    /** [viewer] signed in, on [phone]'s profile once it has loaded. */
    private fun openProfile(viewer: String, phone: String): UserHomeActivity {
        val home = AppDriver.openHome(viewer)
        UserHomeActivity.startWithUserId(home, id(phone))
        val profile = AppDriver.next() as UserHomeActivity
        // An empty username means the profile request hasn't answered yet.
        waitUntil { profile.user?.username?.isNotEmpty() == true }
        return profile
    }

    /** The unlock dialog's "消耗…钻石解锁" button. */
    private fun diamondButton(dialog: UnlockChatDialog): View {
        // Depth-first through the dialog's window, taking the first Button whose label ends with
        // the unlock suffix; only the ending is matched because the label's start varies.
        fun find(v: View): View? = when {
            v is android.widget.Button && v.text.endsWith("钻石解锁") -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(dialog.dialog!!.window!!.decorView)!!
    }

    /**
     * Gives null when no fragment has the tag, since the nullable cast passes null through.
     */
    private fun fragmentDialog(activity: UserHomeActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun aProfileShowsAlbumRatingsAndButtonsAndRecordsTheVisit() {
        val xue = backend.users().forPhone("13900000001")
        // Eight photos are seeded so the album check below shows the profile lists only six of
        // them.
        backend.locked {
            xue.album.clear()
            for (i in 1..8) xue.album.add(JsonObject().apply {
                addProperty("id", i); addProperty("url", "${backend.baseUrl()}/files/photo$i"); addProperty("url_type", 0)
            })
        }
        val profile = openProfile("13900000011", "13900000001")
        assertEquals("小雪", profile.binding.usrName.text.toString())
        // No title, the app's label least of all, is drawn over the header.
        assertFalse("MaskParty" in AppDriver.texts(profile))
        assertTrue(profile.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).title.isNullOrEmpty())
        assertEquals(6, profile.binding.albumList.adapter!!.itemCount)
        assertEquals(4, profile.binding.estimateList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, profile.binding.userInfo.unlockButton.visibility)
        assertEquals(View.VISIBLE, profile.binding.btnEstimate.visibility)
        assertEquals(View.VISIBLE, profile.binding.btnMoment.visibility)

        // The avatar opens the photo preview activity.
        profile.binding.avatar.performClick()
        assertEquals(AlbumPreviewActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
    }

    @Test
    fun aProfileThatFailsToLoadCloses() {
        val home = AppDriver.openHome("13900000011")
        // No seeded user has this id, so the load fails and the profile must finish itself.
        UserHomeActivity.startWithUserId(home, "999999")
        val profile = AppDriver.next()
        waitUntil { profile.isFinishing }
    }

    @Test
    fun theLikeButtonFollowsTheAnswer() {
        val profile = openProfile("13900000011", "13900000002")
        val like = profile.binding.btnFavorite
        // The starting state is read rather than assumed, so the test holds whether or not the
        // viewer already likes this account; each click must flip it once the backend answers.
        val before = like.isSelected
        like.performClick()
        waitUntil { like.isSelected != before }
        like.performClick()
        waitUntil { like.isSelected == before }
    }

    @Test
    fun aRatingIsSentWithEachScoreUnderItsOwnName() {
        val profile = openProfile("13900000012", "13900000003")
        profile.binding.btnEstimate.performClick()
        val started = AppDriver.awaitStarted()
        // awaitStarted returns the intent the profile launched and start brings that activity up,
        // keeping the intent to return a result for later.
        val rate = AppDriver.start(started) as EstimateUserActivity
        val list = rate.findViewById<RecyclerView>(R.id.score_list)
        val scores = listOf(5f, 4f, 3f, 2f) // 身材, 颜值, 耐心, 有趣
        // Each score goes to the rating bar of its own row, so row order decides the field: 3 must
        // land under patient_score and 2 under humour_score, which fails if names are swapped or
        // shifted.
        scores.forEachIndexed { i, s -> list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<RatingBar>(R.id.ratingBar).rating = s }
        rate.onNext(list)
        waitUntil { rate.isFinishing }
        assertTrue("评价成功" in AppDriver.toastTexts())
        val anna = backend.users().forPhone("13900000003")
        val got = backend.ratingOf(anna)
        assertEquals(3.0, got.get("patient_score").asDouble, 0.0)
        assertEquals(2.0, got.get("humour_score").asDouble, 0.0)

        // Returning RESULT_OK for the started intent tells the profile a rating was made, and its
        // rate button must then hide.
        shadowOf(profile).receiveResult(started, Activity.RESULT_OK, null)
        waitUntil { profile.binding.btnEstimate.visibility == View.GONE }
    }

    @Test
    fun aVisibleWechatIdIsCopiedAndAHiddenOneUnlocked() {
        // With 1000 diamonds the unlock succeeds and costs 990, leaving the 10 asserted below.
        backend.locked { backend.users().forPhone("13900000012").diamond = 1000 }
        val profile = openProfile("13900000012", "13900000001")
        profile.binding.userInfo.unlockButton.performClick()
        AppDriver.idle()
        val unlock = fragmentDialog(profile, "unlock") as UnlockChatDialog
        diamondButton(unlock).performClick()
        // The id reaches the profile only after the unlock is answered.
        waitUntil { profile.user!!.wx == "xiaoxue_99" }
        assertEquals(10, backend.users().forPhone("13900000012").diamond)

        // With the id known, the same button now opens the copy dialog, whose copy button puts the
        // id on the clipboard.
        profile.binding.userInfo.unlockButton.performClick()
        AppDriver.idle()
        val copy = fragmentDialog(profile, "copy-wechat") as CopyWechatDialog
        copy.dialog!!.findViewById<View>(R.id.btn_copy).performClick()
        val clip = (profile.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("xiaoxue_99", clip.getItemAt(0).text.toString())
    }

    @Test
    fun anUnlockWithoutDiamondsOpensTheDiamondShop() {
        // Without the diamond top-up above, the unlock sends the viewer to the diamond shop and
        // the id stays empty.
        val profile = openProfile("13900000012", "13900000002")
        profile.binding.userInfo.unlockButton.performClick()
        AppDriver.idle()
        val unlock = fragmentDialog(profile, "unlock") as UnlockChatDialog
        diamondButton(unlock).performClick()
        assertEquals(RechargeDiamondActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        assertEquals("", profile.user!!.wx)
    }

    @Test
    fun aUserIsBlockedOrReported() {
        val profile = openProfile("13900000011", "13900000004")
        // The more button opens a plain dialog; blocking is confirmed here only by its toast.
        profile.binding.btnMore.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_black).performClick()
        waitUntil { "已拉黑" in AppDriver.toastTexts() }

        profile.binding.btnMore.performClick()
        AppDriver.idle()
        // Report opens FeedBackActivity for this user, and the stored feedback must carry its id,
        // report_type 0 and the typed description.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_report).performClick()
        val report = AppDriver.next() as FeedBackActivity
        report.findViewById<EditText>(R.id.edittext).setText("发广告")
        report.onNext(report.findViewById(R.id.onNext))
        waitUntil { backend.feedback().any { it.get("reported_user_id")?.asString == id("13900000004") } }
        val sent = backend.feedback().last()
        assertEquals("0", sent.get("report_type").asString)
        assertEquals("发广告", sent.get("desc").asString)
    }

    @Test
    fun theBlacklistListsBlockedUsersAndUnblocks() {
        val profile = openProfile("13900000013", "13900000002")
        profile.binding.btnMore.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_black).performClick()
        // The block is confirmed in the backend before settings opens, so the blacklist has one
        // user to load.
        waitUntil { backend.blocks(backend.users().forPhone("13900000013"), backend.users().forPhone("13900000002")) }
        profile.startActivity(android.content.Intent(profile, SettingActivity::class.java))
        val settings = AppDriver.next()
        settings.findViewById<View>(R.id.btn_black).performClick()
        val blacklist = AppDriver.next() as BlackListActivity
        val list = blacklist.supportFragmentManager.fragments.first { it is UserGridFragment } as UserGridFragment
        waitUntil { list.adapter.data.size == 1 }
        AppDriver.idle(300)
        assertTrue("晓晓" in AppDriver.texts(list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView))
        // Unblocking from the row must empty the list and remove the backend's block record.
        list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        waitUntil { list.adapter.data.isEmpty() }
        assertFalse(backend.blocks(backend.users().forPhone("13900000013"), backend.users().forPhone("13900000002")))
    }
}
