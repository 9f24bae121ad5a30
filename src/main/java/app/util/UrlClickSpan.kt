/*
 * A link span that opens its stored URL in WebActivity, using an empty string when the URL is
 * null, titled with the link text and drawn without an underline.
 */
package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.maskparty.ui.WebActivity

class UrlClickSpan(var url: String?, var title: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = widget.context
        WebActivity.start(context, url ?: "", title)
    }

    // 可选：自定义链接文本的样式，例如去除下划线
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // 去除下划线
    }
}
