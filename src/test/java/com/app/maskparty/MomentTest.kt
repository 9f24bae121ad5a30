/*
 * Drives the moments screens under Robolectric. Each test signs a seeded account in through
 * AppDriver and switches the home screen's bottom navigation to the moments tab. It then waits for
 * a MomentListFragment2 of the wanted type to finish refreshing, and acts on its rows or on
 * PostMomentActivity. Assertions read both the adapter data the list holds and the records in
 * AppDriver.backend, so a pass means screen and backend agree. The setup run before every test
 * fixes the device position that the post screen's location and the nearby tab's distances are
 * checked against.
 */
package com.app.maskparty

import android.content.Context
import android.content.DialogInterface
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.MomentFragment
import app.album.ui.MomentListFragment2
import app.listener.CharmGirlVerifyDialog
import app.listener.RechargeVipDialog
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.MomentActivity
import com.app.maskparty.ui.PostMomentActivity
import com.app.maskparty.ui.UserHomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

/** Jobs 18 to 20: moments. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class MomentTest : AppTest() {

    /**
     * Runs before each test, so no test relies on another having granted permissions or set the
     * position.
     */
    @Before
    fun deviceInBeijing() {
        AppDriver.allowEverything()
        AppDriver.placeDeviceInBeijing()
    }

    /**
     * Selecting the nav item only schedules the fragment switch; idle lets it run, and first
     * throws NoSuchElementException if no MomentFragment was added.
     */
    private fun momentTab(home: HomeActivity): MomentFragment {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_moment
        AppDriver.idle()
        return home.supportFragmentManager.fragments.first { it is MomentFragment } as MomentFragment
    }

    /** The moment list of type [type] once it has loaded. */
    private fun momentList(home: HomeActivity, type: Int): MomentListFragment2 {
        // The list fragment is created by the view pager and filled by a request, so this polls: a
        // fragment counts only when its type argument matches, it is not refreshing and it has at
        // least one row, which keeps an empty list polling.
        var list: MomentListFragment2? = null
        waitUntil {
            list = home.supportFragmentManager.fragments.firstOrNull { it is MomentListFragment2 && it.arguments?.getInt("type") == type } as MomentListFragment2?
            list != null && list!!.refreshLayout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING && list!!.adapter.data.isNotEmpty()
        }
        // The extra idle lets the RecyclerView lay out the rows that arrived, since row() needs a
        // bound view holder.
        AppDriver.idle(300)
        return list!!
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !! turns
     * that into an immediate failure.
     */
    private fun row(list: MomentListFragment2, index: Int) = list.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView

    @Test
    fun theFeedListsMomentsLikesThemAndOpensTheirAuthors() {
        // Opens the feed, type 0, whose first seeded moment must carry the text asserted next.
        val home = AppDriver.openHome("13900000012")
        momentTab(home)
        val feed = momentList(home, 0)
        assertEquals("周末去了趟颐和园，天气真好", feed.adapter.data.first().text)
        // The count is read before the click so the wait can demand exactly one more, e.g. 4
        // before and 5 after, together with is_favorite.
        val count = feed.adapter.data.first().received_like_number
        val heart = likeView(feed)
        heart.performClick()
        waitUntil { feed.adapter.data.first().is_favorite && feed.adapter.data.first().received_like_number == count + 1 }

        avatarView(feed).performClick()
        assertEquals(UserHomeActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
    }

    /**
     * The like control is the TextView showing the first moment's like count, so it must be found
     * before the click changes that count.
     */
    private fun likeView(list: MomentListFragment2): View = findByText(row(list, 0)) { it is TextView && it.text.toString() == list.adapter.data.first().received_like_number.toString() }
    /**
     * Prefers a view tagged avatar and otherwise takes the row's first ImageView in depth-first
     * order.
     */
    private fun avatarView(list: MomentListFragment2): View = row(list, 0).findViewWithTag("avatar") ?: findFirst(row(list, 0)) { it is android.widget.ImageView }

    private fun findFirst(v: View, p: (View) -> Boolean): View = findByText(v, p)
    private fun findByText(v: View, p: (View) -> Boolean): View {
        // Depth-first in child order, the root included; the first view matching p wins, and the
        // !! fails the test when none matches.
        fun find(x: View): View? = if (p(x)) x else if (x is android.view.ViewGroup) (0 until x.childCount).firstNotNullOfOrNull { find(x.getChildAt(it)) } else null
        return find(v)!!
    }

    @Test
    fun theNearbyTabListsTheNearestFirst() {
        val home = AppDriver.openHome("13900000012")
        val moments = momentTab(home)
        // Page 1 of the pager creates the nearby list, type 1, that momentList then waits on.
        moments.binding.viewPager.currentItem = 1
        val nearby = momentList(home, 1)
        // Other users may also appear nearby, so filtering to the three seeded usernames and
        // comparing with a fixed list checks only their relative order.
        val seeded = setOf("小雪", "晓晓", "安娜")
        waitUntil { nearby.adapter.data.map { it.user.username }.filter { it in seeded } == listOf("小雪", "晓晓", "安娜") }
        // The distances must already ascend: sorting and comparing passes [0.5, 1.2, 3.0] and
        // fails [1.2, 0.5].
        val distances = nearby.adapter.data.map { it.dst }
        assertEquals(distances.sorted(), distances)
    }

    private fun pickPhoto(screen: PostMomentActivity): File {
        AppDriver.idle()
        val images = screen.findViewById<RecyclerView>(R.id.image_list)
        // The last cell of the image grid is the add cell; it opens a dialog whose gallery button
        // starts the picker activity.
        images.findViewHolderForAdapterPosition(images.adapter!!.itemCount - 1)!!.itemView.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open_gallery).performClick()
        AppDriver.awaitStarted()
        // Instead of using the picker, a small file is written to the cache directory and handed
        // to the picker's static result listener as a completed pick; its content is never
        // checked.
        val photo = File(screen.cacheDir, "moment.jpg").apply { writeBytes(ByteArray(32) { 7 }) }
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg" }))
        AppDriver.idle()
        return photo
    }

    @Test
    fun aVipManPostsAMomentWithAPhoto() {
        // This account publishes without the VIP or certification dialogs that publishEmpty shows
        // for the other accounts.
        val home = AppDriver.openHome("13900000011")
        val moments = momentTab(home)
        // Waiting for the feed first means the tab has loaded before post is pressed, and leaves a
        // list to refresh afterwards.
        momentList(home, 0)
        moments.binding.btnPost.performClick()
        val post = AppDriver.next() as PostMomentActivity
        // The location must be filled before publishing because the posted moment's loc_desc is
        // asserted to equal it.
        waitUntil { post.location == "北京市东城区" }
        post.findViewById<EditText>(R.id.edittext).setText("今晚一起吃饭")
        pickPhoto(post)
        // Publishing goes through onNext; the screen finishing is the sign of success, alongside
        // the toast checked next.
        post.onNext(post.findViewById(R.id.onNext))
        waitUntil { post.isFinishing }
        assertTrue("发布成功" in AppDriver.toastTexts())

        val feed = momentList(home, 0)
        // The feed is reloaded explicitly, and the wait holds until the new moment's text is
        // first.
        feed.refreshLayout.beginRefreshing()
        waitUntil { feed.adapter.data.first().text == "今晚一起吃饭" }
        AppDriver.idle(300)
        // The refreshed first row draws the new moment and its avatar opens its author.
        assertTrue(AppDriver.texts(row(feed, 0)).containsAll(listOf("今晚一起吃饭", backend.users().forPhone("13900000011").username)))
        avatarView(feed).performClick()
        // The started intent carries the author as a UserEntity under user, whose id must be the
        // poster's backend id.
        assertEquals(backend.users().forPhone("13900000011").id, AppDriver.awaitStarted().getParcelableExtra<com.app.maskparty.entity.UserEntity>("user")!!.userId())
        val posted = feed.adapter.data.first()
        assertEquals("北京市东城区", posted.loc_desc)
        assertEquals(1, posted.album.size)
        // The photo was uploaded: its url points at the backend, and a photo's cover equals its
        // url.
        assertTrue(posted.album[0].url.startsWith(backend.baseUrl()))
        assertEquals(posted.album[0].url, posted.album[0].cover_img)
    }

    /** [phone] signed in presses post on the moments tab and then publish on an empty post. */
    private fun publishEmpty(phone: String): PostMomentActivity {
        // Nothing is typed or picked, so the result depends only on the account: a blocking
        // dialog, or the empty-content toast for an account allowed to post.
        momentTab(AppDriver.openHome(phone)).binding.btnPost.performClick()
        val post = AppDriver.next() as PostMomentActivity
        post.onNext(post.findViewById(R.id.onNext))
        AppDriver.idle()
        return post
    }

    @Test
    fun postingNeedsVipForAManCertificationForAWomanAndSomeContent() {
        // The first account is stopped by the VIP recharge dialog, found by its fragment tag.
        assertTrue(publishEmpty("13900000012").supportFragmentManager.findFragmentByTag("recharge-dialog") is RechargeVipDialog)

        // The account becomes a woman, gender 2, before sign-in; edits go through backend.locked
        // so they don't interleave with requests being served.
        backend.locked { backend.users().forPhone("13800003001").apply { gender = 2; username = "小雨"; hidden = true } }
        assertTrue(publishEmpty("13800003001").supportFragmentManager.findFragmentByTag("cert-dialog") is CharmGirlVerifyDialog)

        // The VIP account passes both checks and reaches the content check, so the toast appears
        // and the screen stays open.
        val post = publishEmpty("13900000011")
        assertEquals("内容不能为空或至少需上传一张图片", AppDriver.toastText())
        assertTrue(!post.isFinishing)
    }

    @Test
    fun myMomentsAreListedAndDeletedAndSomeoneElsesListed() {
        // loginAs returns the handle whose certFeedback is read at the end, and vipLevel 2 lets
        // this account publish.
        val me = AppDriver.loginAs("13900000013")
        backend.locked { backend.users().forPhone("13900000013").vipLevel = 2 }
        val home = AppDriver.openHome("13900000013")
        momentTab(home).binding.btnPost.performClick()
        val post = AppDriver.next() as PostMomentActivity
        post.findViewById<EditText>(R.id.edittext).setText("我的第一条动态")
        post.onNext(post.findViewById(R.id.onNext))
        waitUntil { post.isFinishing }

        // With no userId extra MomentActivity lists the signed-in user's own moments, which must
        // be exactly the one just posted.
        home.startActivity(android.content.Intent(home, MomentActivity::class.java))
        val mine = AppDriver.next() as MomentActivity
        val list = mine.supportFragmentManager.fragments.first { it is MomentListFragment2 } as MomentListFragment2
        waitUntil { list.adapter.data.map { it.text } == listOf("我的第一条动态") }
        AppDriver.idle(300)
        // Delete asks for confirmation; the positive button of the latest AlertDialog confirms,
        // and the list must then empty.
        row(list, 0).findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.adapter.data.isEmpty() }

        // With a userId extra it lists that user's moments instead, and the seeded account has
        // exactly one.
        home.startActivity(android.content.Intent(home, MomentActivity::class.java).putExtra("userId", backend.users().forPhone("13900000003").id))
        val hers = AppDriver.next() as MomentActivity
        val herList = hers.supportFragmentManager.fragments.first { it is MomentListFragment2 } as MomentListFragment2
        waitUntil { herList.adapter.data.map { it.text } == listOf("新开的咖啡店，推荐拿铁") }
        assertNull(me.certFeedback)
    }
}
