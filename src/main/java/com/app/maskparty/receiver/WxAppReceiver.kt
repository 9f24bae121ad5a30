/*
 * On any broadcast, loads the WeChat app id from the sys config table if none is cached yet, then
 * builds the shared WeChat API object and registers that id with it.
 */
package com.app.maskparty.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.account.PayViewModel
import app.db.AppDatabase
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A missing WX_APP_ID row leaves the id empty, so the next check skips API creation.
        if (PayViewModel.wxAppId.isEmpty()) {
            AppDatabase.getInstance().sysConfigDao.load("WX_APP_ID")
                ?.let { PayViewModel.wxAppId = it.value }
        }
        if (PayViewModel.wxAppId.isNotEmpty()) {
            PayViewModel.wxApi = WXAPIFactory.createWXAPI(context, PayViewModel.wxAppId, false)
            PayViewModel.wxApi!!.registerApp(PayViewModel.wxAppId)
        }
    }
}
