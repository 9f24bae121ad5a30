/*
 * Hosts a single UserListFragment, added through showFragment in initViews, with the string 喜欢我的
 * passed to BindingActivity.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import app.ui.BindingActivity
import app.album.ui.UserListFragment

class LikeMeListActivity : BindingActivity<ViewDataBinding>(0, "喜欢我的") {
    override fun initViews() {
        showFragment(UserListFragment())
    }
}
