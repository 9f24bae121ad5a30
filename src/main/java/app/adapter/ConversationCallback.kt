/*
 * Removes the given conversation from the owning ConversationAdapter when the operation this
 * callback is passed to reports success.
 */
package app.adapter

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation

class ConversationCallback(val owner: ConversationAdapter, private val conversation: V2TIMConversation) : V2TIMCallback {
    override fun onSuccess() {
        owner.remove(conversation)
    }


    override fun onError(code: Int, desc: String?) {

    }
}
