/*
 * Relays IM SDK connection events to an RxJava emitter: connecting sets
 * MaskApplication.imConnected and emits true, while forced offline and an expired user signature
 * each emit false. Disconnects and the remaining callbacks only defer to the base class, and
 * nothing completes the emitter, so the stream stays open.
 */
package com.app.maskparty

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import app.log.Logger
import io.reactivex.rxjava3.core.ObservableEmitter

internal class ImConnectionListener(private val emitter: ObservableEmitter<Boolean>) : IMEventListener() {
    override fun onConnected() {
        super.onConnected()
        Logger.log("连接IM成功....")
        // Set before emitting true; nothing here resets it to false.
        MaskApplication.imConnected = true

        emitter.onNext(true)
    }

    override fun onDisconnected(code: Int, desc: String?) {
        super.onDisconnected(code, desc)
    }

    override fun onForceOffline() {
        super.onForceOffline()
        Logger.log("IM onForceOffline.")

        emitter.onNext(false)
    }

    override fun onNewMessage(msg: V2TIMMessage?) {
        super.onNewMessage(msg)
    }

    override fun onRefreshConversation(conversations: MutableList<V2TIMConversation>?) {
        super.onRefreshConversation(conversations)
    }

    override fun onUserSigExpired() {
        super.onUserSigExpired()
        Logger.log("IM onUserSigExpired.")

        emitter.onNext(false)
    }

    override fun onWifiNeedAuth(name: String?) {
        super.onWifiNeedAuth(name)
    }


}
