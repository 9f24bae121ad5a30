/*
 * Headless fragment that starts its intent once attached, wraps the returned result in an
 * ActivityResult, emits it and then removes itself. Both constructor values default to null, so an
 * instance created without them launches and emits nothing.
 */
package app.picker

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import io.reactivex.rxjava3.core.ObservableEmitter

class ResultFragment(
    private var intent: Intent? = null,
    private var emitter: ObservableEmitter<ActivityResult>? = null
) : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        intent?.let { startActivityForResult(it, 0) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is fixed to 0 to match the launch above, and a null data Intent becomes
        // an empty one.
        val result = ActivityResult(0, resultCode, data ?: Intent())
        emitter?.onNext(result)
        // remove self
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
