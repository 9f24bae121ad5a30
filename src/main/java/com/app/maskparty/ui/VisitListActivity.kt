/*
 * Shows UserListFragment3 under a titled BindingActivity, passing 0 as the layout id and adding
 * the fragment from initViews.
 */
package com.app.maskparty.ui

import app.album.ui.UserListFragment3
import androidx.databinding.ViewDataBinding
import app.ui.BindingActivity

class VisitListActivity : BindingActivity<ViewDataBinding>(0, "最近来访") {

    override fun initViews() {
        showFragment(UserListFragment3())
    }
}
