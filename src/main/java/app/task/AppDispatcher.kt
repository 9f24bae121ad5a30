/*
 * Routes a server link by its scheme prefix, either into the app's web page screen or out to
 * whatever handles the URI.
 */
package app.task

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.maskparty.ui.WebActivity

/**
 * Opens a link handed out by the server: web links in WebActivity, any other scheme through an
 * ACTION_VIEW intent. An empty link does nothing.
 */
object AppDispatcher {

    fun goRoute(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        // The prefix test also matches https links, so both open in WebActivity with an empty
        // title argument.
        if (url.startsWith("http")) {
            WebActivity.start(context, url, "")
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
