/*
 * Hosts a SimpleUserListFragment, created without arguments, under a fixed toolbar title.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import app.ui.BindingActivity
import app.album.ui.SimpleUserListFragment

class MyLikeActivity : BindingActivity<ViewDataBinding>(0, "我喜欢的") {

    override fun initViews() {
        showFragment(SimpleUserListFragment())
    }
}
