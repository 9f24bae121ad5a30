/*
 * Shows a pager of album items, one AlbumPreviewFragment per item, all in the same mode. A page
 * indicator and an "n/total" label follow the selected page. start packs the list, the start
 * position and the mode into intent extras, and the activity reads them back lazily under the same
 * keys.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.PageBannerBinding
import app.ui.BindingActivity
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity

class AlbumPreviewActivity : BindingActivity<PageBannerBinding>(R.layout.activity_album_preview) {

    companion object {
        fun start(
            context: Context,
            albumList: List<AlbumEntity>,
            startPosition: Int = 0,
            mode: Int = 1
        ) {
            context.startActivity(
                Intent(context, AlbumPreviewActivity::class.java).putExtras(Bundle().apply {
                    putParcelableArrayList("list", ArrayList(albumList))
                    putInt("position", startPosition)
                    putInt("mode", mode)
                })
            )
        }
    }

    private val albumList by lazy {
        // Throws if the activity was started without a "list" extra, so launch it through start.
        intent.getParcelableArrayListExtra<AlbumEntity>("list")!!
    }

    private val startPosition by lazy {
        intent.getIntExtra("position", 0)
    }

    private val mode by lazy { intent.getIntExtra("mode", 1) }

    override fun initViews() {

        binding.viewPager.adapter =
            AlbumPagerAdapter(
                albumList,
                mode,
                supportFragmentManager
            )
        binding.pageIndicatorView.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.setSelection(position)
                // Positions are zero-based: position 2 of 5 shows "3/5".
                binding.currentText.text = "${position + 1}/${albumList.size}"
            }

        })
        binding.viewPager.setCurrentItem(startPosition, false)
        // The label is set directly because reselecting the page already shown, such as position
        // 0, fires no onPageSelected.
        binding.currentText.text = "${startPosition + 1}/${albumList.size}"

        // With a single item the counter would always read "1/1", so it is hidden.
        if (albumList.size == 1) {
            binding.currentText.visibility = View.GONE
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while its
     * neighbours stay STARTED.
     */
    class AlbumPagerAdapter(
        var albumList: ArrayList<AlbumEntity>,
        var mode: Int,
        fm: FragmentManager
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return AlbumPreviewFragment.newInstance(albumList[position], mode)
        }

        override fun getCount(): Int {
            return albumList.size
        }

        /**
         * POSITION_NONE makes the pager drop and re-add every page whenever notifyDataSetChanged
         * is called.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

    }
}
