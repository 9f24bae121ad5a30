/*
 * Turns an activity launch into an Observable of its result. The builder is constructed from
 * either a FragmentActivity or a Fragment, and the caller may set intent before calling
 * launchForResult. Each subscription adds a new headless ResultFragment to the host activity's
 * fragment manager. That fragment starts the intent and passes the result to the subscriber's
 * emitter.
 */
package app.picker

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.reactivex.rxjava3.core.Observable

class ActivityResultBuilder {
    var activity: FragmentActivity? = null
    var fragment: Fragment? = null
    /**
     * Optional caller-supplied Intent, for example one carrying extras; launchForResult creates an
     * empty one if it is still null and always overwrites its target class.
     */
    var intent: Intent? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun launchForResult(activityClass: Class<out Activity>): Observable<ActivityResult> {
        if (intent == null) {
            intent = Intent()
        }
        // A fragment host takes priority: when built from a Fragment, its context supplies the
        // package for setClass, and requireContext throws if the fragment is detached.
        if (fragment != null) {
            intent!!.setClass(fragment!!.requireContext(), activityClass)
        } else {
            intent!!.setClass(activity!!, activityClass)
        }
        if (intent == null) {
            intent = Intent()
        }

        // Nothing is launched until subscription, and subscribing twice adds two fragments that
        // each start the activity.
        return Observable.create {
            // a headless fragment starts the activity and reports its result
            if (fragment != null) {
                ResultFragment(intent!!, it).apply {
                    this@ActivityResultBuilder.fragment!!.requireActivity().supportFragmentManager.beginTransaction()
                        .add(this, "V4Fragment")
                        .commitAllowingStateLoss()
                }
            } else {
                ResultFragment(intent!!, it).apply {
                    this@ActivityResultBuilder.activity!!.supportFragmentManager.beginTransaction()
                        .add(this, "V4Fragment")
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
