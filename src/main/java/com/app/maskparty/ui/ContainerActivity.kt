/*
 * Opens straight into a HomeFragment, shown through the base class's showFragment.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import app.album.ui.HomeFragment
import app.ui.BindingActivity

class ContainerActivity: BindingActivity<ViewDataBinding>(0, "测试") {
    override fun initViews() {
        showFragment(HomeFragment())
    }
}
