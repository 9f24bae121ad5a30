/*
 * Chooses the next stream from the permission result: true gives a new Observable driven by
 * CitySelectCallback, and false gives an empty one, which completes at once with no value.
 */
package app.function

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.task.CitySelectCallback
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * flatMap step after a location permission request: once granted, one AMap location fix is taken
 * (CitySelectCallback kind 4) and emitted; a denied permission emits nothing. The context must be
 * a FragmentActivity.
 */
class ContextFlatMapFunction(private val context: Context, private val kind: Int) : Function<Boolean, ObservableSource<Any>> {

    override fun apply(granted: Boolean): ObservableSource<Any> {
        // The cast throws ClassCastException when context is not a FragmentActivity, but only once
        // permission has been granted.
        return if (granted) Observable.create(CitySelectCallback(context as FragmentActivity)) else Observable.empty()
    }
}
