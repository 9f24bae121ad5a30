/*
 * Builds an explicit Intent for the given activity class and starts it, from either a Context or a
 * Fragment. Both overloads go through intentOf. JvmOverloads gives Java callers forms without the
 * extras argument.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Opens an activity of the app, with optional extras. */
object ActivityNavigator {

    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context, cls: Class<*>, extras: Bundle? = null) {
        context.startActivity(intentOf(context, cls, extras))
    }

    @JvmStatic
    @JvmOverloads
    fun startActivity(fragment: Fragment, cls: Class<*>, extras: Bundle? = null) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        fragment.startActivity(intentOf(fragment.requireContext(), cls, extras))
    }

    private fun intentOf(context: Context, cls: Class<*>, extras: Bundle?): Intent {
        val intent = Intent(context, cls)
        if (extras != null) intent.putExtras(extras)
        return intent
    }
}
