package com.app.maskparty.ui

import app.databinding.FrameLayoutBaseBinding2
import app.ui.BindingActivity
import com.app.maskparty.R

/**
 * 功能: 会话列表
 */

@Suppress("UNREACHABLE_CODE", "UNREACHABLE_CODE")
class TUIConversationActivity :
    BindingActivity<FrameLayoutBaseBinding2>(R.layout.activity_tui_conversation, null) {


    //region 初始化，创建view
    override fun initViews() {

    }

}
