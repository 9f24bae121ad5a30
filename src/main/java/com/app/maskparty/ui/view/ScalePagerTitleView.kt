/*
 * A pager title that scales as well as fading its color, from 1.2 when selected down to 1.0 when
 * normal. onLeave and onEnter run the same interpolation in opposite directions.
 */
package com.app.maskparty.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

class ScalePagerTitleView : ColorTransitionPagerTitleView {

    constructor(context: Context) : super(context)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
        // The scale depends only on progress: at leavePercent 0 it is 1.2, at 0.5 it is 1.1 and at
        // 1 it is 1.0; onEnter mirrors this from 1.0 up to 1.2.
        val scale = 1.2f - 0.2f * leavePercent;
        scaleX = scale;
        scaleY = scale;
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
        val scale = 1.0f + 0.2f * enterPercent;
        scaleX = scale;
        scaleY = scale;
    }


}
