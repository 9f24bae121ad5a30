/*
 * A TextView for an original price that draws a line over its text in the current text color. All
 * three constructors set up the same paint. onDraw draws the text first and then the line on top
 * of it.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OriginPriceTextView : AppCompatTextView {
    val strikePaint = Paint()

    constructor(context: Context) : super(context) {
        strikePaint.flags = Paint.ANTI_ALIAS_FLAG
        strikePaint.strokeWidth = 5f
        strikePaint.textSize = 18f
        strikePaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        strikePaint.flags = Paint.ANTI_ALIAS_FLAG
        strikePaint.strokeWidth = 5f
        strikePaint.textSize = 18f
        strikePaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        strikePaint.flags = Paint.ANTI_ALIAS_FLAG
        strikePaint.strokeWidth = 5f
        strikePaint.textSize = 18f
        strikePaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The color is read again on every draw, so the line follows any later setTextColor.
        strikePaint.color = currentTextColor
        // The line runs from (10, 15) to (text width − 10, height − 15) in pixels; for example,
        // text 100px wide in a 40px tall view gives (10, 15) to (90, 25). The text width comes
        // from the view's own paint and does not account for padding.
        val x0 = 10f
        val y0 = 15f
        val x1 = paint.measureText(text.toString()) - x0
        val y1 = measuredHeight - y0
        canvas?.drawLine(x0,y0,x1,y1,strikePaint)
    }
}
