/*
 * Base fragment whose layout is inflated through the Fragment constructor; onViewCreated then
 * binds that view with data binding and calls the subclass's initViews.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

abstract class BindingFragment<VB: ViewDataBinding>(layoutId: Int) : Fragment(layoutId) {

    lateinit var bindingView: VB

    val binding: VB get() = bindingView

    fun applyStatusBarPadding(view: View) {
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        view.setPadding(0, resources.getDimensionPixelSize(statusBarHeightId), 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            bindingView = DataBindingUtil.bind<VB>(view)!!
        } catch (err: Exception) {
            // The binding stays unset when the view has none
        }

        // Runs even when binding failed, so touching binding in initViews then throws
        // UninitializedPropertyAccessException.
        initViews()
    }

    abstract fun initViews()
}
