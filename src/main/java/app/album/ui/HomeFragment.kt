/*
 * Hosts a tabbed home screen: a ViewPager2 of user lists tied to a MagicIndicator tab bar, plus a
 * floating image shown on a local broadcast. The titles list is built once in initViews. It is
 * shared by HomePagerAdapter, which picks each page's list type from its title, and by
 * TabNavigatorAdapter, so the page count and the tab count match. Pager scroll events are
 * forwarded to the indicator so the tab bar follows swipes. The broadcast receiver is registered
 * in initViews and unregistered in onDestroy.
 */
package app.album.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.account.LocationViewModel
import app.adapter.TabNavigatorAdapter
import app.databinding.HomeBaseBinding
import app.task.AppDispatcher
import app.task.CitySelectCallback
import app.ui.BindingFragment
import app.ui.ClickDispatcher
import com.app.maskparty.R
import com.app.maskparty.entity.ShareEntity
import com.app.maskparty.entity.UserEntity
import com.bumptech.glide.Glide
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import java.util.ArrayList

class HomeFragment : BindingFragment<HomeBaseBinding>(R.layout.fragment_home) {

    lateinit var commonNavigatorAdapter: CommonNavigatorAdapter

    lateinit var commonNavigator: CommonNavigator


    /**
     * These titles also act as keys in HomePagerAdapter.createFragment, so changing one here needs
     * the matching case changed there.
     */
    private val titles = arrayListOf("活跃", "距离最近", "新人")

    override fun initViews() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(floatViewReceiver, IntentFilter("com.app.maskparty.SHOW_FLOAT_VIEW"))
        // For gender 2 the list grows from three titles to four. Inserting at index 2 gives [活跃,
        // 距离最近, VIP男士, 新人], and replacing index 3 then gives [活跃, 距离最近, VIP男士, 女生].
        if (UserEntity.instance.gender == 2) {

            titles.add(2, "VIP男士")
            titles.set(3, "女生")

        }
        binding.viewPager.adapter = HomePagerAdapter(titles, this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {

                println("HomeFragment.onPageScrollStateChanged")
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                println("HomeFragment.onPageScrolled")
                binding.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }
        })

        commonNavigator = CommonNavigator(requireContext())
        // Keeps the selected tab at a quarter of the navigator's width when the tab bar scrolls.
        commonNavigator.setScrollPivotX(0.25f)
        commonNavigatorAdapter = TabNavigatorAdapter(titles, binding.viewPager)
        commonNavigator.adapter = commonNavigatorAdapter
        binding.magicIndicator.setNavigator(commonNavigator)

        binding.cityButton.setOnClickListener(ClickDispatcher(this))

        LocationViewModel.selectedCity.observe(this, CitySelectCallback(this))


    }

    /**
     * Builds one UserListFragment2 per title through the host's child fragment manager and
     * lifecycle, so the pages live and die with HomeFragment.
     */
    class HomePagerAdapter(var titleList: ArrayList<String>, fragment: Fragment) :
        FragmentStateAdapter(
            fragment.childFragmentManager,
            fragment.lifecycle,
        ) {
        override fun getItemCount(): Int {
            return titleList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Maps each title to a list type from 0 to 4; any title not listed falls back to type
            // 0.
            return when (titleList[position]) {
                "活跃" -> {
                    UserListFragment2.newInstance(0)
                }
                "距离最近" -> {
                    UserListFragment2.newInstance(1)
                }
                "VIP男士" -> {
                    UserListFragment2.newInstance(2)
                }
                "女生" -> {
                    UserListFragment2.newInstance(3)
                }
                "新人" -> {
                    UserListFragment2.newInstance(4)
                }
                else -> {
                    UserListFragment2.newInstance(0)
                }
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews; the receiver is held in a field, so this is
        // the same instance that was registered.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(floatViewReceiver)
    }

    companion object {

        const val DEFAULT_INDEX = 0

    }

    /**
     * Initialized when the fragment is constructed, so it already exists when initViews registers
     * it.
     */
    private val floatViewReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // The float view appears only for a broadcast with this action that carries a
            // ShareEntity under "entity" with a non-null icon. When the link is non-empty, tapping
            // the image opens that route.
            if (intent != null && intent.action == "com.app.maskparty.SHOW_FLOAT_VIEW") {
                val shareEntity = intent.getParcelableExtra<ShareEntity>("entity")
                if (shareEntity != null) {
                    if (shareEntity.icon != null) {
                        binding.floatView.visibility = View.VISIBLE
                        Glide.with(this@HomeFragment).load(shareEntity.icon).into(binding.floatView)

                        if (!shareEntity.link.isNullOrEmpty()) {
                            binding.floatView.setOnClickListener {
                                AppDispatcher.goRoute(
                                    requireContext(),
                                    shareEntity.link
                                )
                            }
                        }
                    }
                }

            }

        }
    }

}
