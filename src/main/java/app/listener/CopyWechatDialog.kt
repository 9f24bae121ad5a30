/*
 * Shows the string passed under the "text" argument and sends clicks on the copy button to a
 * ClickDispatcher built with this fragment. The window background is made transparent in
 * `onStart`.
 */
package app.listener

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.CopyTextBinding
import app.ui.ClickDispatcher
import com.app.maskparty.R

class CopyWechatDialog : DialogFragment() {
    /**
     * This is read lazily, on first use in `onCreateDialog`. It throws if the fragment has no
     * arguments or the "text" entry is missing or null.
     */
    val text by lazy { requireArguments().getString("text")!! }
    lateinit var binding: CopyTextBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_copy_wechat,
            null,
            false
        )
        dialog.setContentView(binding.root)
        binding.text.text = text
        binding.copy.setOnClickListener(ClickDispatcher(this))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Both `!!` hold here because `onStart` runs after `onCreateDialog` has built the dialog.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
