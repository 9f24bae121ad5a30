/*
 * Checks how the home tabs list other users by activity, distance, city and gender. Before each
 * test, permissions are granted and the device is put in Beijing. The local `openHome` then signs
 * in, launches, waits for the stored latitude and returns the HomeFragment. `shownList` waits for
 * the resumed list page to stop refreshing, and the tests then wait for the expected names.
 * Backend data is changed only under `backend.locked`; users added for a test are hidden again in
 * a `finally`, because every test in the class shares one backend.
 */
package com.app.maskparty

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.LocationViewModel
import app.album.ui.HomeFragment
import app.album.ui.UserListFragment2
import app.listener.RechargeVipDialog
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.entity.CitySectionEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.UserHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** Job 7: browsing users by tab, city and distance. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class BrowseTest : AppTest() {

    /**
     * Runs before each test, so the permissions and the GPS fix exist before the app starts.
     */
    @Before
    fun deviceInBeijing() {
        AppDriver.allowEverything()
        AppDriver.placeDeviceInBeijing()
    }

    private lateinit var home: HomeActivity

    private fun openHome(phone: String): HomeFragment {
        AppDriver.loginAs(phone)
        AppDriver.launch()
        home = AppDriver.next() as HomeActivity
        // Waiting for a latitude means the location step has run before the tabs are inspected.
        waitUntil { LocationViewModel.latitude.value != null }
        return home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    /** The list of the tab shown now, once it has loaded. */
    private fun shownList(home: HomeFragment): UserListFragment2 {
        var list: UserListFragment2? = null
        waitUntil {
            // Only the page that is shown is resumed, so `isResumed` picks the visible tab's list;
            // the wait also covers a list that has not been created yet.
            list = home.childFragmentManager.fragments.firstOrNull { it is UserListFragment2 && it.isResumed } as UserListFragment2?
            list != null && list!!.refreshLayout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING
        }
        AppDriver.idle(300)
        return list!!
    }

    private fun names(list: UserListFragment2) = list.adapter.data.map { it.username }

    private fun selectTab(home: HomeFragment, title: String) {
        // Each title view is built from the navigator adapter and matched by text; with no match
        // the index is -1.
        val titles = (0 until home.commonNavigatorAdapter.count).map { home.commonNavigatorAdapter.getTitleView(home.requireContext(), it) }
        home.binding.viewPager.currentItem = titles.indexOfFirst { (it as TextView).text == title }
        AppDriver.idle()
    }

    @Test
    fun aManBrowsesWomenByActivityAndDistanceAndOpensAProfile() {
        val home = openHome("13900000012")
        val active = shownList(home)
        // Uses `waitUntil` instead of an assert, since the list can still change after the refresh
        // status clears.
        waitUntil { names(active) == listOf("小雪", "安娜", "晓晓", "林林") }

        selectTab(home, "距离最近")
        val nearest = shownList(home)
        waitUntil { names(nearest) == listOf("小雪", "晓晓", "林林", "安娜") }
        assertTrue(nearest.adapter.data.first().dstF!!.endsWith("km"))

        // Tapping the first nearest row must start UserHomeActivity for that user; the id is taken
        // from the "userId" extra, or else from any extra equal to it.
        nearest.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = AppDriver.awaitStarted()
        assertEquals(UserHomeActivity::class.java.name, profile.component!!.className)
        assertEquals(backend.users().forPhone("13900000001").id, profile.getStringExtra("userId")
            ?: profile.extras!!.keySet().map { profile.extras!!.get(it) }.first { it == backend.users().forPhone("13900000001").id })
    }

    @Test
    fun theListPagesByTheNextUrlAndRefreshes() {
        // Adds 23 women, numbered with a four-digit suffix: i = 7 gives "1370000" + "0007".
        // Together with the four the list already shows, the list holds 27.
        val added = backend.locked {
            (1..23).map { i ->
                backend.users().forPhone("1370000%04d".format(i)).apply { username = "新朋友$i"; gender = 2 }
            }
        }
        try {
            val home = openHome("13900000012")
            val list = shownList(home)
            // The first page holds 20, and a non-null `searchKey` means a next page is left.
            waitUntil { list.adapter.data.size == 20 }
            assertNotNull(list.searchKey)
            list.onLoadMore()
            // 27 = the first 20 plus the remaining 7; after this last page, `searchKey` is null or
            // empty.
            waitUntil { list.adapter.data.size == 27 }
            assertTrue(list.searchKey.isNullOrEmpty())

            list.refreshLayout.beginRefreshing()
            // A refresh starts over from the first page, so the list goes back to 20.
            waitUntil { list.adapter.data.size == 20 }
        } finally {
            // Hidden inside `finally`, so later tests on the shared backend see the usual lists
            // even when this test fails.
            backend.locked { added.forEach { it.hidden = true } }
        }
    }

    @Test
    fun aCityChosenInTheCityScreenFiltersTheLists() {
        val home = openHome("13900000012")
        shownList(home)
        home.binding.cityButton.performClick()
        val cities = AppDriver.next() as CityActivity
        // The hot-city header shows the located city once the city screen has loaded.
        waitUntil { cities.hotCityBinding.name.text == "北京市" }
        val sections = cities.mAdapter.data
        // Header rows have no `cityModel`; their letters must already be in sorted order.
        val letters = sections.filter { it.cityModel == null }.map { it.letter }
        assertEquals(letters.sorted(), letters)
        assertTrue(cities.hotCityBinding.tagLayout.childCount > 0)

        cities.findViewById<EditText>(R.id.et_search).setText("上海")
        val shanghai = sections.indexOfFirst { it.cityModel?.cityName == "上海市" }
        // The row index is looked up in the section list that was read before the search text was
        // typed.
        cities.mAdapter.onItemClick(cities.mAdapter, cities.findViewById(R.id.recyclerView), shanghai)
        // Choosing a city finishes the city screen and sets the home screen's city button.
        assertTrue(cities.isFinishing)
        assertEquals("上海市", home.binding.cityButton.text)
        val list = shownList(home)
        waitUntil { names(list) == listOf("安娜") }
    }

    @Test
    fun aCityWithNobodyShowsAnEmptyList() {
        val home = openHome("13900000012")
        val list = shownList(home)
        // Setting the selected city directly, without the city screen, must also reload the shown
        // list.
        LocationViewModel.selectedCity.value = com.app.maskparty.entity.City("330100", "杭州市", "")
        waitUntil { list.adapter.data.isEmpty() }
        assertTrue(list.adapter.hasEmptyView())
    }

    @Test
    fun newUsersNeedVipForAMan() {
        val home = openHome("13900000012")
        selectTab(home, "新人")
        shownList(home)
        // The VIP dialog is searched for by its "recharge-dialog" tag in each child fragment's
        // manager, because the list page that opens it sits under the home fragment.
        waitUntil { home.childFragmentManager.fragments.any { f -> f.childFragmentManager.findFragmentByTag("recharge-dialog") is RechargeVipDialog } }
    }

    @Test
    fun aWomanSeesVipMenAndGirls() {
        // She is hidden, so she does not appear in the girls' list that the test expects.
        backend.locked { backend.users().forPhone("13800002001").apply { gender = 2; username = "小美"; hidden = true } }
        val home = openHome("13800002001")
        selectTab(home, "VIP男士")
        val vipMen = shownList(home)
        waitUntil { names(vipMen) == listOf("大伟", "志明") }
        selectTab(home, "女生")
        val girls = shownList(home)
        waitUntil { names(girls) == listOf("小雪", "安娜", "晓晓", "林林") }
    }
}
