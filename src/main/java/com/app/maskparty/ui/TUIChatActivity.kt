package com.app.maskparty.ui

import app.databinding.EmptyBaseBinding
import app.ui.BindingActivity
import com.app.maskparty.R

/**
 * 功能: 聊天详情
 */
@Suppress("UNREACHABLE_CODE", "UNREACHABLE_CODE")
class TUIChatActivity :
    BindingActivity<EmptyBaseBinding>(R.layout.activity_tui_chat, null) {


    //region 初始化，创建view
    override fun initViews() {

    }
}
