/*
 * Hands each incoming intent to the WeChat SDK, which calls onReq or onResp on this screen; every
 * path ends by closing it.
 */
package com.app.maskparty.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.PayViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat answers a payment request by starting <package>.wxapi.WXPayEntryActivity with its PayResp. A paid answer
 * (errCode 0) is announced with the local broadcast the recharge screens and the Me page listen for; any answer
 * closes this screen.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent on the newest callback when the screen is reused.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // The shared API object is made here if nothing has made it yet.
        if (PayViewModel.wxApi == null) {
            PayViewModel.initWxApi(applicationContext)
        }
        // An intent the SDK does not take as WeChat's answer only closes the screen.
        if (PayViewModel.wxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        // Requests from WeChat are not handled; the screen only closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Both conditions must hold: other response types and failed or cancelled payments send
        // nothing.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.app.maskparty.wepay"))
        }
        finish()
    }
}
