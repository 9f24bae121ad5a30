/*
 * Shows a modal dialog whose layout is inflated through data binding. Its close button dismisses
 * it, and its next button passes the click to a DialogActionListener built with this fragment and
 * code 1. `onStart` clears the window background so only the layout's own drawing shows.
 * `newInstance` builds the fragment with an empty argument bundle.
 */
package app.listener

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.TipDialogBinding
import com.app.maskparty.R

class CharmGirlVerifyDialog : DialogFragment() {
    private lateinit var binding: TipDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated with no parent and without attaching, so `dialog.setContentView`
        // is what places the root in the dialog window.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_charm_girl_verify,
            null,
            false
        )
        dialog.setContentView(binding.getRoot())
        // The close button only dismisses the dialog; next leads into the certification.
        binding.btnClose.setOnClickListener(View.OnClickListener { view: View? ->
            dismiss()
        })
        binding.onNext.setOnClickListener(View.OnClickListener { view: View? ->
            DialogActionListener(this, 1).onClick(view)
        })
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        // The window only exists once the dialog is created, which is why this runs in `onStart`;
        // the transparent background lets the layout's own corners and margins show.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CharmGirlVerifyDialog {
            // The bundle is empty, but setting it means `arguments` is non-null for this fragment.
            val args = Bundle()
            val fragment: CharmGirlVerifyDialog = CharmGirlVerifyDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
