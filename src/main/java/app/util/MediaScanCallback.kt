/*
 * A media scanner completion listener that only writes the scanned path and the resulting content
 * URI to the log.
 */
package app.util

import android.media.MediaScannerConnection
import android.net.Uri
import app.log.Logger

/** Logs where the media scanner put a saved image. */
object MediaScanCallback : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Logger.d("scanned $path -> $uri")
    }
}
