/*
 * A TextView that puts a yen sign in front of any text it is given and draws that sign at a fixed
 * size of 13dp, converted to pixels in every constructor.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class PriceTextView : AppCompatTextView {

    var size = 0

    constructor(context: Context) : super(context) {

        val scale = getContext().resources.displayMetrics.density
        // Converts dp to px with rounding: at density 3, 13 × 3 + 0.5 = 39.5, which truncates to
        // 39px.
        size = (13.0f * scale + 0.5f).toInt()

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val scale = getContext().resources.displayMetrics.density
        size = (13.0f * scale + 0.5f).toInt()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val scale = getContext().resources.displayMetrics.density
        size = (13.0f * scale + 0.5f).toInt()

    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text becomes the sign alone, and the span covers only index 0, so the rest of the
        // text keeps the view's normal size.
        val builder = SpannableString("\u00A5${text ?: ""}")
        builder.setSpan(AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        super.setText(builder, type)
    }
}
