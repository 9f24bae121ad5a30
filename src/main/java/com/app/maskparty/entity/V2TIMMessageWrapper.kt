/*
 * Wraps an IM message so that a multi-type list adapter can pick its view type: a message with a
 * custom element reports TYPE_CUSTOM, and any other message reports TYPE_MESSAGE.
 */
package com.app.maskparty.entity

import com.tencent.imsdk.v2.V2TIMMessage

import com.chad.library.adapter.base.entity.MultiItemEntity

class V2TIMMessageWrapper(var value: V2TIMMessage) : MultiItemEntity {

    companion object {
        const val TYPE_MESSAGE = 100
        const val TYPE_CUSTOM = 102
    }

    override val itemType: Int get() {
        if (value.customElem != null) {
            return TYPE_CUSTOM
        }

        return TYPE_MESSAGE
    }
}
