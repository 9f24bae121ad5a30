package com.app.maskparty.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import util.ComparatorUtil

class ScalePagerTitleView : ColorTransitionPagerTitleView {

    constructor(context: Context) : super(context)

    override fun d(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(ComparatorUtil.evaluate(leavePercent, b, c));
        val scale = 1.2f - 0.2f * leavePercent;
        scaleX = scale;
        scaleY = scale;
    }

    override fun b(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ComparatorUtil.evaluate(enterPercent, c, b));
        val scale = 1.0f + 0.2f * enterPercent;
        scaleX = scale;
        scaleY = scale;
    }


}
