/*
 * Adapts the SDK's conversation-page callback to an Rx emitter. On success it sorts the page
 * through mergeConversations with an empty new list, emits it, registers the listener only for the
 * first page (nextSeq still 0), stores the next cursor and completes. On failure it signals
 * CodedException with the SDK code.
 */
package app.account

import app.crash.CodedException
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.rxjava3.core.ObservableEmitter
import java.util.ArrayList

class ConversationResultCallback(
    private val emitter: ObservableEmitter<List<V2TIMConversation>>,
    private val owner: ChatListViewModel
) : V2TIMValueCallback<V2TIMConversationResult> {

    override fun onSuccess(result: V2TIMConversationResult?) {
        emitter.onNext(owner.mergeConversations(result!!.conversationList, ArrayList(), true))
        if (owner.nextSeq == 0L) {
            V2TIMManager.getConversationManager().setConversationListener(owner.conversationListener)
        }
        owner.nextSeq = result.nextSeq
        emitter.onComplete()
    }

    override fun onError(code: Int, desc: String?) {
        emitter.onError(CodedException(code, desc!!))
    }
}
