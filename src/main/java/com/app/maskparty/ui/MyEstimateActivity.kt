/*
 * Hosts an EstimateListFragment, created without arguments, under a fixed toolbar title.
 */
package com.app.maskparty.ui

import androidx.databinding.ViewDataBinding
import app.ui.BindingActivity
import app.album.ui.EstimateListFragment

class MyEstimateActivity : BindingActivity<ViewDataBinding>(title = "我的评价") {

    override fun initViews() {
        showFragment(EstimateListFragment())
    }
}
