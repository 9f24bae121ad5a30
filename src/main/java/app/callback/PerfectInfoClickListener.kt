/*
 * Handles clicks on the user-info screen according to mode. Mode 0 opens an image-only picker
 * dialog that reports to the activity. Any other mode hides the keyboard and opens a date picker
 * whose result goes to CitySelectCallback.
 */
package app.callback

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.listener.ImagePickerDialog
import app.task.CitySelectCallback
import app.util.showDatePicker
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.luck.picture.lib.config.PictureMimeType

class PerfectInfoClickListener(
    val activity: PerfectUserInfoActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage())
                // The activity receives the picks, and the fragment is tagged "picker-dialog".
                dialog.listener = activity
                dialog.show(activity.supportFragmentManager, "picker-dialog")
            }
            else -> {
                // Hide the soft keyboard before the picker opens
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // When no view has focus, the token passed here is null.
                manager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                showDatePicker(activity, null, CitySelectCallback(activity))
            }
        }
    }
}
