/*
 * Opens one moment list screen. With no "userId" extra it sets up the user's own moments as type
 * 2; otherwise it sets up that user's moments as type 3. In both cases it passes the type and the
 * userId to a MomentListFragment2 through its arguments Bundle.
 */
package com.app.maskparty.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.BindingActivity
import app.album.ui.MomentListFragment2

class MomentActivity : BindingActivity<ViewDataBinding>(title = "") {

    /**
     * Read from the launching intent on first access. Null and empty are treated the same, so an
     * empty extra also opens the own-moments view.
     */
    val userId: String? by lazy { intent.getStringExtra("userId") }

    override fun initViews() {
        initToolbar(if (userId.isNullOrEmpty()) "我的动态" else "Ta的动态")
        // 2: own moments, 3: another user's moments
        val type = if (userId.isNullOrEmpty()) {
            2
        } else {
            3
        }
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("userId", userId)
        val fragment: Fragment = MomentListFragment2()
        fragment.arguments = bundle
        showFragment(fragment)
    }
}
