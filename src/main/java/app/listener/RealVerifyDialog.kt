/*
 * Shows a modal dialog with a close button that only dismisses and a next button that runs the
 * caller's `onVerified` callback and then dismisses. The next button is found and wired in
 * `onStart`, after the background is made transparent.
 */
package app.listener

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.AbstractDialogBinding
import com.app.maskparty.R

class RealVerifyDialog : DialogFragment() {
    /**
     * The caller sets this in code; it is not kept in the arguments. While it is null, next
     * behaves like close.
     */
    var onVerified: (() -> Unit)? = null
    private lateinit var binding: AbstractDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_real_verify,
            null,
            false
        )
        dialog.setContentView(binding.getRoot())
        binding.closeButton.setOnClickListener(View.OnClickListener { view: View? ->
            dismiss()
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The button is found through the dialog, which holds the binding's root. Because this is
        // in `onStart`, the listener is set again on every start.
        val nextButton = dialog!!.findViewById<Button>(R.id.onNext)

        nextButton.setOnClickListener(View.OnClickListener { view: View? ->
            onVerified?.invoke()
            dismiss()
        })
    }
}
