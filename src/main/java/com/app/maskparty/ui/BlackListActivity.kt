package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import app.ui.BindingActivity
import app.album.ui.UserGridFragment

class BlackListActivity : BindingActivity<ViewDataBinding>(0, "黑名单") {
    override fun initViews() {
        // All content comes from UserGridFragment, since the layout id passed is 0.
        showFragment(UserGridFragment())
    }
}
