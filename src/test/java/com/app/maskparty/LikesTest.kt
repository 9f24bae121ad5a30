/*
 * Robolectric tests of the list screens reached from the Me tab and the visitor header on the
 * message tab. fromMeTab opens the home, taps one Me-tab entry and returns that screen's
 * BaseListFragment once loadedList has seen rows or its empty view. Likes, ratings and visits are
 * set up on the backend with actAs before the screen opens. The server state is read back with
 * actAs again.
 */
package com.app.maskparty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.ConversationFragment
import app.album.ui.PersonalFragment
import app.databinding.ScoreItemBinding
import app.databinding.UserItemBaseBinding
import app.ui.BaseListFragment
import com.app.maskparty.AppDriver.actAs
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LikeMeListActivity
import com.app.maskparty.ui.MyEstimateActivity
import com.app.maskparty.ui.MyLikeActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.VisitListActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 25, 26 and 15: my likes, who likes me, the ratings I received, who visited me. */
@RunWith(RobolectricTestRunner::class)
class LikesTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    private fun id(phone: String) = backend.users().forPhone(phone).id

    /** A fresh, finished sign-up that nobody else's lists show. */
    private fun member(phone: String, name: String): String {
        // Marked hidden so these users stay out of other tests' lists.
        backend.locked { backend.users().forPhone(phone).apply { username = name; gender = 1; hidden = true } }
        return phone
    }

    /** From the app's start, [phone] taps [entry] of the Me tab and gets [screen]'s list once it has loaded. */
    private fun <T : FragmentActivity> fromMeTab(phone: String, screen: Class<T>, entry: (app.databinding.UserDetailBinding) -> View): BaseListFragment<*, *> {
        val home = AppDriver.openHome(phone)
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        AppDriver.idle()
        // entry picks the view to click from PersonalFragment's binding.
        entry((home.supportFragmentManager.fragments.first { it is PersonalFragment } as PersonalFragment).binding).performClick()
        // The started screen must be of the expected class before its list is awaited.
        return loadedList(AppDriver.next().also { assertTrue(screen.isInstance(it)) } as FragmentActivity)
    }

    private fun loadedList(screen: FragmentActivity): BaseListFragment<*, *> {
        val list = screen.supportFragmentManager.fragments.first { it is BaseListFragment<*, *> } as BaseListFragment<*, *>
        // The list counts as loaded when it has rows or shows its empty view. idle(300) then lets
        // the RecyclerView lay rows out, so their view holders can be found.
        waitUntil { list.adapter.data.isNotEmpty() || list.adapter.hasEmptyView() }
        AppDriver.idle(300)
        return list
    }

    /**
     * Fails with a NullPointerException if the row is not laid out.
     */
    private fun row(list: RecyclerView, index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView

    /**
     * Every open from these lists must start UserHomeActivity.
     */
    private fun opened() = AppDriver.awaitStarted().also { assertEquals(UserHomeActivity::class.java.name, it.component!!.className) }

    @Test
    fun myLikesListTheNewestFirstOpenThemAndUnlikeFromTheRow() {
        val me = member("13800008001", "阿杰")
        actAs(me, "/api/v1/friend/like", "user_id" to id("13900000001"))
        actAs(me, "/api/v1/friend/like", "user_id" to id("13900000002"))
        val list = fromMeTab(me, MyLikeActivity::class.java) { it.btnMyLike }
        val first = DataBindingUtil.getBinding<UserItemBaseBinding>(row(list.recyclerView, 0))!!
        // Newest first: the second like, 晓晓, is on top, and the first like, 小雪, comes next.
        assertEquals(listOf("晓晓", "小雪"), (0..1).map { DataBindingUtil.getBinding<UserItemBaseBinding>(row(list.recyclerView, it))!!.nameText.text.toString() })
        first.avatar.performClick()
        // The avatar opens the profile of the user in that row.
        assertEquals(id("13900000002"), opened().getStringExtra("userId"))

        // The row's delete button unlikes 晓晓 on the server too, which leaves one entry in the
        // server's like list.
        first.deleteButton.performClick()
        waitUntil { list.adapter.data.size == 1 }
        assertEquals(1, actAs(me, "/api/v1/friend/likeList").asJsonObject["users"].asJsonArray.size())

        // A newer like, refreshed in, is drawn on the first row, which showed 小雪 before.
        actAs(me, "/api/v1/friend/like", "user_id" to id("13900000003"))
        list.refreshLayout.beginRefreshing()
        waitUntil { list.adapter.data.size == 2 }
        AppDriver.idle(300)
        // The refreshed top row must show the new name, not the one its view held before.
        assertEquals("安娜", DataBindingUtil.getBinding<UserItemBaseBinding>(row(list.recyclerView, 0))!!.nameText.text.toString())
    }

    @Test
    fun whoLikesMeListsTheLikersAndOpensThem() {
        val me = member("13800008002", "阿明")
        val fan = member("13800008003", "小芳")
        actAs(fan, "/api/v1/friend/like", "user_id" to id(me))
        val list = fromMeTab(me, LikeMeListActivity::class.java) { it.btnLikeMe }
        val only = DataBindingUtil.getBinding<UserItemBaseBinding>(row(list.recyclerView, 0))!!
        assertEquals("小芳", only.nameText.text.toString())
        // Rows of people who like me have no delete button.
        assertEquals(View.GONE, only.deleteButton.visibility)
        only.avatar.performClick()
        assertEquals(id(fan), opened().getStringExtra("userId"))
    }

    @Test
    fun nobodyLikingMeShowsTheEmptyList() {
        val list = fromMeTab(member("13800008004", "阿亮"), LikeMeListActivity::class.java) { it.btnLikeMe }
        assertEquals(0, list.adapter.data.size)
        // With no likers the adapter holds no data and shows its empty view.
        assertTrue(list.adapter.hasEmptyView())
    }

    @Test
    fun theRatingsIReceivedShowTheScoresAndTheRater() {
        val me = member("13800008005", "阿伟")
        val rater = member("13800008006", "小美")
        // The scores are sent as body 5, face 4, humour 3, patient 2.
        actAs(rater, "/api/v1/friend/estimate", "user_id" to id(me), "body_score" to 5, "face_score" to 4, "humour_score" to 3, "patient_score" to 2)
        val list = fromMeTab(me, MyEstimateActivity::class.java) { it.btnMineScore }
        // A rating is dated when it was made, not when it is listed.
        fun dated() = actAs(me, "/api/v1/friend/estimateList").asJsonObject["users"].asJsonArray[0].asJsonObject["updated_on"].asString
        assertEquals(dated(), dated())
        val score = DataBindingUtil.getBinding<ScoreItemBinding>(row(list.recyclerView, 0))!!
        assertEquals("小美", score.name.text.toString())
        // Made today, so only its time shows: the server's microseconds don't move it.
        val made = java.time.OffsetDateTime.parse(dated()).atZoneSameInstant(java.time.ZoneId.systemDefault())
        assertEquals(made.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")), score.date.text.toString())
        val labels = AppDriver.texts(score.scoreList)
        // Only the two-character labels are kept, which drops the score values. The order shown,
        // 身材 颜值 耐心 有趣, differs from the order in which the scores were sent.
        assertEquals(listOf("身材", "颜值", "耐心", "有趣"), labels.filter { it.length == 2 })
        score.avatar.performClick()
        val opened = opened()
        // From a rating, the rater is passed as a parcelable UserEntity under user, not as a
        // userId string.
        assertEquals(id(rater), opened.getParcelableExtra<com.app.maskparty.entity.UserEntity>("user")!!.userId())
    }

    @Test
    fun aVisitorShowsOnTheMessageTabAndOpensTheVisitorList() {
        val me = member("13800008007", "阿强")
        val visitor = member("13800008008", "小兰")
        actAs(visitor, "/api/v1/friend/view", "user_id" to id(me))
        val home: HomeActivity = AppDriver.openHome(me)
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_message
        AppDriver.idle()
        val messages = home.supportFragmentManager.fragments.first { it is ConversationFragment } as ConversationFragment
        // With no conversations, the header is drawn above the empty view.
        waitUntil { messages.lastVisitBindingView.root.isAttachedToWindow && messages.lastVisitBindingView.root.height > 0 }
        assertEquals(0, messages.adapter.data.size)
        assertEquals("小兰", messages.lastVisitBindingView.nameText.text.toString())
        assertEquals("小兰看了你", messages.lastVisitBindingView.lastMessageText.text.toString())
        // One unread visit.
        assertEquals("1", messages.lastVisitBindingView.unreadText.text.toString())

        messages.lastVisitBindingView.root.performClick()
        // Tapping the header hides the unread count at once, before the visitor list has loaded.
        assertEquals(View.GONE, messages.lastVisitBindingView.unreadText.visibility)
        val visits = AppDriver.next() as VisitListActivity
        val list = loadedList(visits)
        row(list.recyclerView, 0).performClick()
        assertEquals(id(visitor), opened().getStringExtra("userId"))
        // Opening the list resets the server's unread visit count to 0.
        assertEquals(0, actAs(me, "/api/v1/friend/lastVisit").asJsonObject["unReadCnt"].asInt)
    }

    @Test
    fun aVisitorShowsOnTheMessageTabEvenAfterAPollFailed() {
        val me = member("13800008009", "阿文")
        val visitor = member("13800008010", "小芳")
        val home: HomeActivity = AppDriver.openHome(me)
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_message
        AppDriver.idle()
        val messages = home.supportFragmentManager.fragments.first { it is ConversationFragment } as ConversationFragment
        // Waiting for the empty view means the tab has loaded and its polling has begun.
        waitUntil { messages.adapter.hasEmptyView() }
        // The tab asks every 5 s who visited; one ask fails while the server is away.
        val port = backend.port()
        backend.stop()
        // Sleeping 6 s covers at least one 5 s poll while the backend is down. The backend then
        // restarts on the same port.
        try { Thread.sleep(6000) } finally { backend.start(port) }
        // The visit happens only after the restart, so a later poll must still pick it up.
        actAs(visitor, "/api/v1/friend/view", "user_id" to id(me))
        waitUntil { messages.lastVisitBindingView.root.isAttachedToWindow && messages.lastVisitBindingView.root.height > 0 }
        assertEquals("小芳看了你", messages.lastVisitBindingView.lastMessageText.text.toString())
    }
}
