/*
 * A vertical index strip, A to Z plus # by default, that reports which label a finger is over.
 * onSizeChanged divides the height into equal rows with the remainder split as padding above and
 * below. onDraw centers each label in its row and gives the touched row a colored circle and the
 * selected paint. onTouchEvent maps the touch's y position to a row, clamps it, notifies the
 * listener only when the row differs from the last one reported and clears the highlight on
 * release. setIndex replaces the labels.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.app.maskparty.R

class SideIndexBar : View {
    private var indexes: List<String> = listOf("A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#")
    /**
     * A value of −1 means no highlight. lastIndex is not reset on release, so touching the same
     * label again later does not notify the listener a second time.
     */
    private var touchedIndex = -1
    private var lastIndex = -1
    private var indexListener:OnIndexTouchedListener? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var topPadding = 0f
    private var itemHeight = 0f
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedColor = 0

    constructor(context: Context?) : this(context,null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        var typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.SideIndexBar)
        // A missing attribute gives 14px text, and a missing color gives 0, which is fully
        // transparent.
        textPaint.textSize = typedArray.getDimensionPixelSize(R.styleable.SideIndexBar_sib6TextSize,14).toFloat()
        textPaint.color = typedArray.getColor(R.styleable.SideIndexBar_sib5TextColor,0)

        selectedTextPaint.textSize = textPaint.textSize
        selectedTextPaint.color = typedArray.getColor(R.styleable.SideIndexBar_sib8TouchedTextColor,0)

        selectedColor = typedArray.getColor(R.styleable.SideIndexBar_sib7TouchedCircleColor,0)
        typedArray.recycle()

        TextView(context)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width
        // The height never drops below the previous one: going from 1000 to 600 keeps 1000, so the
        // rows keep their size while the view is shorter.
        viewHeight = if (height >= oldh) height else oldh
        // integer division: each item gets a whole-pixel height, the rest is split as top/bottom padding
        itemHeight = (viewHeight / indexes.size).toFloat()
        // Example: height 1000 with 27 labels gives rows of 37px and padding of (1000 − 999) / 2 =
        // 0.5.
        topPadding = (viewHeight - itemHeight * indexes.size) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val indexCount = indexes.size - 1
        if (indexCount >= 0) {
            for (i in 0..indexCount) {
                val fontMetrics = textPaint.fontMetrics

                if (i == touchedIndex) {
                    circlePaint.color = selectedColor
                } else {
                    circlePaint.color = Color.TRANSPARENT
                }

                // offsetX is the left margin that centers the label horizontally, and it is also
                // the radius of the circle drawn below.
                var offsetX = (viewWidth - textPaint.measureText(indexes[i])) / 2
                // This baseline places the center of the font's top-to-bottom box at the middle of
                // the row.
                val baseline = itemHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
                var offsetY = i * itemHeight + baseline + topPadding
                // The circle is drawn for every row but is transparent for all except the touched
                // one.
                canvas.drawCircle(viewWidth / 2f, i * itemHeight + itemHeight / 2 + topPadding, offsetX, circlePaint)
                canvas.drawText(indexes[i], offsetX, offsetY, if (i == touchedIndex) selectedTextPaint else textPaint)
            }
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val y = event.y
                val indexCount = indexes.size
                // topPadding is not subtracted here; for example, y = 100 with 37px rows gives row
                // 2, "C". Dragging above or below the strip clamps to the first or last row.
                val index = (y / itemHeight).toInt()
                touchedIndex = index
                if (touchedIndex < 0) {
                    touchedIndex = 0
                } else if (touchedIndex >= indexCount) {
                    touchedIndex = indexCount - 1
                }

                // The listener runs only when one is set and the row has changed since the last
                // report, so dragging within one row fires once.
                if (indexListener != null && touchedIndex >= 0 && touchedIndex < indexCount && touchedIndex != lastIndex) {
                    lastIndex = touchedIndex
                    indexListener?.onIndexTouched(indexes[touchedIndex], touchedIndex)
                    invalidate()
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchedIndex = -1
                invalidate()
            }
        }
        // Returning true for every event keeps the move and up events coming after the down event.
        return true
    }

    /**
     * Rows keep the height computed for the previous list until the next size change.
     */
    fun setIndex(list:Iterable<String>){
        indexes = list.toList()
        invalidate()
    }


    fun setOnIndexTouchedChangedListener(listener: OnIndexTouchedListener) {
        indexListener = listener
    }


    interface OnIndexTouchedListener {
        fun onIndexTouched(index: String, position: Int)
    }
}
