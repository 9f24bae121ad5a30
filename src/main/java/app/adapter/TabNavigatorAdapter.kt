/*
 * Supplies a tab strip for a ViewPager2: one scaling title per entry in titles, all of equal
 * weight, with a line indicator under the selected tab. Title clicks go to PlayerMenuClickListener
 * with this adapter and the tab index.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.app.maskparty.R
import com.app.maskparty.ui.view.ScalePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabNavigatorAdapter(var titles: MutableList<String>, var viewPager: ViewPager2) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }


    /**
     * index runs from 0 to one below titles.size, as getCount reports. Selected titles use the
     * theme colour and the others use gray.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScalePagerTitleView(context)
        titleView.normalColor = Color.GRAY
        titleView.selectedColor = context.resources.getColor(R.color.theme)
        titleView.text = titles[index]
        titleView.textSize = 18f
        titleView.setOnClickListener(PlayerMenuClickListener(this, index))
        return titleView
    }


    override fun getTitleWeight(context: Context?, index: Int): Float {
        return 1f
    }


    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        // 3 dp is converted to pixels so the indicator's offset stays the same across screen
        // densities.
        indicator.yOffset = UIUtil.dip2px(context, (3f).toDouble()).toFloat()
        indicator.setColors(context.resources?.getColor(R.color.theme))
        return indicator
    }

}
