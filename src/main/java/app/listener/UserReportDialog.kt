/*
 * Bottom sheet of actions on one user, driven by the userId and showView arguments that
 * newInstance puts in the bundle. onCreateDialog sets the layout and the close button. When
 * showView is true, it also reveals btn_view and divider1. onStart clears the sheet background and
 * wires btn_view, btn_black and btn_report.
 */
package app.listener

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.app.maskparty.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UserReportDialog : BottomSheetDialogFragment() {
    /**
     * Throws if the argument is absent, so the dialog must be created through newInstance.
     */
    val userId: String by lazy { requireArguments().getString("userId")!! }
    private val showView: Boolean by lazy { requireArguments().getBoolean("showView") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setContentView(R.layout.dialog_user_report)
            it.findViewById<View>(R.id.btn_close).setOnClickListener { _ ->
                dismiss()
            }
            // These views are only made visible here; when showView is false they keep the
            // visibility the layout gives them.
            if (showView) {
                it.findViewById<View>(R.id.btn_view).visibility = View.VISIBLE
                it.findViewById<View>(R.id.divider1).visibility = View.VISIBLE
            }
        }
    }

    override fun getTheme(): Int = R.style.bottomSheetDialogStyle

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material bottom sheet container; clearing it leaves the
        // layout's own background visible.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent)
        // The listeners are set again on every onStart, each time replacing the previous ones.
        dialog!!.findViewById<View>(R.id.btn_view).setOnClickListener {
            com.app.maskparty.ui.UserHomeActivity.startWithUserId(requireContext(), userId)
            dismiss()
        }
        dialog!!.findViewById<View>(R.id.btn_black).setOnClickListener(ProfileClickListener(this, 2))
        dialog!!.findViewById<View>(R.id.btn_report).setOnClickListener(ProfileClickListener(this, 3))
    }

    companion object {
        fun newInstance(userId: String, showView: Boolean): UserReportDialog {
            val args = Bundle()
            args.putString("userId", userId)
            args.putBoolean("showView", showView)
            val fragment = UserReportDialog()
            fragment.setArguments(args)
            return fragment
        }
    }
}
