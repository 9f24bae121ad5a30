/*
 * Forwards an AlertDialog button click to an optional inner listener unchanged. With no listener,
 * the click does nothing beyond the dialog's own dismissal.
 */
package app.util

import android.content.DialogInterface

/**
 * AlertDialog button handler that forwards the click to [listener], if any; the AlertDialog closes
 * itself afterwards. [kind] tells the buttons apart (2 negative, 3 positive) and changes nothing.
 */
class DialogClickListener(val listener: DialogInterface.OnClickListener?, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener?.onClick(dialog, which)
    }
}
