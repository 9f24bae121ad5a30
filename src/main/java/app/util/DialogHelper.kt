/*
 * Builds an AlertDialog from an HTML message, rewrites its links so they open in WebActivity
 * through UrlClickSpan, and then shows it. The message TextView is styled and made clickable after
 * show(), once the dialog's views have been built.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    fun showHtmlDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        negativeText: String?,
        positiveText: String,
        cancelable: Boolean = false,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title)

        // Link targets and ranges are read from the parsed text. clearSpans then removes every
        // span from the copy, including non-link styling, so only the rebuilt click spans remain.
        val spannedMessage = Html.fromHtml(message.toString()).let { spannable ->
            if (spannable is Spannable) {
                val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                SpannableStringBuilder(spannable).apply {
                    clearSpans()
                    spans.forEach { span ->
                        val start = spannable.getSpanStart(span)
                        val end = spannable.getSpanEnd(span)
                        val spanText = spannable.subSequence(start, end).toString()
                        val spanUrl = span.url
                        // Each link keeps its original range and passes its visible text on as the
                        // page title.
                        setSpan(
                            UrlClickSpan(spanUrl, spanText),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                spannable
            }
        }

        // Both button handlers only forward to the optional listeners; with a null listener, a
        // click just closes the dialog.
        builder.setMessage(spannedMessage)
            .setNegativeButton(negativeText) { dialogInterface, which ->
                negativeClickListener?.onClick(dialogInterface, which)
            }
            .setPositiveButton(positiveText) { dialogInterface, which -> positiveClickListener?.onClick(dialogInterface, which) }

        val dialog = builder.create()

        // A failure in show() is only printed. The styling below is skipped if the message view is
        // absent, and the dialog is returned anyway.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 设置对话框消息文本的样式
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            setTextColor(Color.parseColor("#eeeeee"))
            // Without LinkMovementMethod, the UrlClickSpan ranges would be drawn but would never
            // receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            textSize = 14f
        }

        return dialog
    }
}
