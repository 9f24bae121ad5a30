/*
 * An image view that is always square: onMeasure passes the width spec as both specs, so the
 * height follows the width constraint.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored; for example, an exact width of 300px measures as 300×300
        // whatever the layout height asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
