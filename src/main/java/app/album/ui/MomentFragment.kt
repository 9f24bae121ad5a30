/*
 * Shows two moment feeds in a ViewPager2 with a MagicIndicator tab bar built from the same titles
 * list. Each pager scroll event is forwarded to the indicator so the tabs follow swipes. Taps on
 * the post button go to an ActionResultConsumer until ON_DESTROY.
 */
package app.album.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabNavigatorAdapter
import app.databinding.TabPagerBinding
import app.ui.BindingFragment
import com.app.maskparty.R
import autodispose2.androidx.lifecycle.autoDispose
import app.callback.ActionResultConsumer
import com.jakewharton.rxbinding4.view.clicks
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MomentFragment : BindingFragment<TabPagerBinding>(R.layout.fragment_monent) {

	lateinit var commonNavigatorAdapter: TabNavigatorAdapter

	lateinit var commonNavigator: CommonNavigator

	private val titles = arrayListOf("推荐", "附近")

	override fun initViews() {

		applyStatusBarPadding(binding.titleLayout)

		binding.viewPager.adapter = MomentPagerAdapter(requireActivity())
		binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageScrollStateChanged(state: Int) {
				binding.magicIndicator.onPageScrollStateChanged(state)
			}

			override fun onPageScrolled(
					position: Int,
					positionOffset: Float,
					positionOffsetPixels: Int
			) {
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


		binding.btnPost.clicks().autoDispose(this, Lifecycle.Event.ON_DESTROY)
				.subscribe(ActionResultConsumer(this))
	}

	/**
	 * Uses the activity's fragment manager and lifecycle rather than this fragment's, so the page
	 * fragments are owned by the activity. As an inner class it reads titles, which makes the page
	 * count two.
	 */
	inner class MomentPagerAdapter(activity: FragmentActivity) :
			FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
		override fun getItemCount(): Int {
			return titles.size
		}

		override fun createFragment(position: Int): Fragment {
			// Position 0 gives type 0; every other position gives type 1.
			return if (position == 0) {
				MomentListFragment2.newInstance(type = 0)
			} else {
				MomentListFragment2.newInstance(type = 1)
			}
		}
	}


	companion object {

		const val DEFAULT_TAB = 0

	}
}
