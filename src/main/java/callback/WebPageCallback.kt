/*
 * A Runnable that, once run, starts an Rx chain to turn a web page's base64 image message into a
 * saved picture.
 */
package callback

import app.callback.ActionResultConsumer
import app.callback.MultiTaskFunction
import com.app.maskparty.ui.WebActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A message the page posts through the JS bridge: a base64 image (optionally as a data URL),
 * which is decoded into a file off the main thread and saved to the device's pictures.
 */
class WebPageCallback(private val message: String?, private val activity: WebActivity) : Runnable {
    override fun run() {
        if (message.isNullOrEmpty()) return
        // substringAfter returns the whole string when the marker is absent. A bare base64 payload
        // therefore passes unchanged, while a data URL keeps only the part after the comma.
        val base64 = message.substringAfter("base64,")
        // subscribeOn puts the map step on the io scheduler. observeOn hands the result to
        // ActionResultConsumer on the main thread.
        Observable.just(base64)
            .map(MultiTaskFunction(base64, activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionResultConsumer(activity))
    }
}
