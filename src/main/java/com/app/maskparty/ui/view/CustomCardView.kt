/*
 * A CardView that clips what it draws to a rounded rectangle whose four corner radii come from
 * separate XML attributes. The constructor sets the card's own radius to zero, replaces its
 * background with a ColorDrawable and packs the radii into the eight-value array that
 * Path.addRoundRect takes. onDraw rebuilds the clip path from the current drawing rect on every
 * frame and clips the canvas before the base class draws.
 */
package com.app.maskparty.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.app.maskparty.R

class CustomCardView : CardView {
    private var cornerTopLeft = 0f
    private var cornerTopRight = 0f
    private var cornerBottomLeft = 0f
    private var cornerBottomRight = 0f
    private var cornerRadii: FloatArray? = null
    private var clipPath = Path()
    private val mRectF = RectF()
    private var drawingRect = Rect()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With the card's own radius at zero, CardView's uniform corner rounding does not stack on
        // top of the per-corner radii.
        radius = 0f
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView)
        cornerTopLeft = typedArray.getDimension(R.styleable.CustomCardView_ccvLeftTopRadius, 0f)
        cornerTopRight = typedArray.getDimension(R.styleable.CustomCardView_ccvRightTopRadius, 0f)
        cornerBottomLeft = typedArray.getDimension(R.styleable.CustomCardView_ccvLeftBottomRadius, 0f)
        cornerBottomRight = typedArray.getDimension(R.styleable.CustomCardView_ccvRightBottomRadius, 0f)
        background = ColorDrawable()
        // Each corner is an (x, y) pair with equal values, ordered top-left, top-right,
        // bottom-right, bottom-left as addRoundRect requires; for example, ccvLeftTopRadius at 8dp
        // with the others unset rounds only the top-left corner.
        cornerRadii = floatArrayOf(
            cornerTopLeft, cornerTopLeft,
            cornerTopRight, cornerTopRight,
            cornerBottomRight, cornerBottomRight,
            cornerBottomLeft, cornerBottomLeft
        )
        typedArray.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        // Building the path from scratch on every draw keeps the clip matched to the current size
        // and scroll offset, since getDrawingRect includes scrollX and scrollY.
        clipPath = Path()
        drawingRect = Rect()
        getDrawingRect(drawingRect)
        val maskRectF = RectF(drawingRect)
        clipPath.addRoundRect(maskRectF, cornerRadii!!, Path.Direction.CW)
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
