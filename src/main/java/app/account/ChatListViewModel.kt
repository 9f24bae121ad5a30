/*
 * Backs the chat list and chat screens: it keeps the current peer in receiverId, exposes LiveData
 * for search text, total unread count, a badge count and the conversation list, and wraps IM SDK
 * calls as RxJava streams. loginIM initialises the SDK when needed, fetches a signature and logs
 * in through ImLoginCallback. ConversationResultCallback reads and writes nextSeq, and it
 * registers conversationListener only while nextSeq is still 0. From then on the listener pushes
 * SDK changes into the LiveData. checkCanTalk and sendMessageWithPush both act on receiverId, so
 * it must be set first.
 */
package app.account

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.VisitEntity
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.network.ApiService
import app.callback.UploadResultConsumer
import app.conversation.ConversationComparator
import app.log.Logger
import app.crash.TaggedException
import app.prefs.PrefsHolder
import com.app.maskparty.MaskApplication
import app.databinding.ConversationBaseBinding
import app.util.formatRelativeTime
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

class ChatListViewModel : ViewModel() {

    /**
     * Peer user ID used both for the can-talk check and as the C2C receiver when sending; it stays
     * empty until a caller sets it.
     */
    var receiverId: String = ""
    var visitor: VisitEntity? = null
    var searchText: MutableLiveData<String> = MutableLiveData("")
    var unreadCount: MutableLiveData<Long> = MutableLiveData(0)
    var badgeCount: MutableLiveData<Int> = MutableLiveData(0)
    var loaded = false
    /**
     * Paging cursor for the conversation list, written by ConversationResultCallback; 0 means no
     * page has loaded yet.
     */
    var nextSeq: Long = 0

    /**
     * The listener below replaces this value with each batch the SDK reports, so it holds only the
     * latest changed conversations and not a merged list.
     */
    val conversationList: MutableLiveData<List<V2TIMConversation>> = MutableLiveData(ArrayList())

    /**
     * Checks against receiverId, not the entity's own ID; the result is handled on the main thread
     * by UploadResultConsumer, which also gets this view model.
     */
    fun checkCanTalk(activity: FragmentActivity, entity: UserEntity): Observable<ApiResult<Any>> {
        return ApiService.service.canTalk(receiverId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(UploadResultConsumer(activity, entity, this))
    }

    /**
     * Initialises the IM SDK when it is not connected yet, fetches the user signature and logs in;
     * emits true once logged in. An empty signature fails with "获取聊天IM异常".
     */
    fun loginIM(context: Context): Observable<Boolean> {
        Logger.d("开始调用loginIM...")
        // When the SDK already reports a connection, initialisation is skipped and the chain goes
        // straight to fetching the signature.
        return Observable.just(MaskApplication.imConnected)
            .flatMap { if (it) Observable.just(it) else MaskApplication.initImSdk(context) }
            .flatMap { ApiService.service.getImSign() }
            .flatMap {
                // Throwing inside flatMap turns a failed response or a blank signature into
                // onError for the subscriber.
                if (!it.isOk() || it.data.sign.isNullOrEmpty()) {
                    throw TaggedException("", "获取聊天IM异常")
                }
                // Bridges the callback-based SDK login into the stream; ImLoginCallback emits true
                // and completes on success or signals a CodedException on failure.
                Observable.create<Boolean> { emitter ->
                    V2TIMManager.getInstance().login(PrefsHolder.account.id(), it.data.sign!!, ImLoginCallback(emitter))
                }
            }
    }

    /**
     * Updates existList in place and returns that same list. Each new conversation replaces the
     * existing entry with the same conversationID, or is inserted at the front when none matches.
     * Example: exist [A, B], new [B2, C] gives [A, B2], then [C, A, B2] before any sort. An empty
     * newList only sorts.
     */
    fun mergeConversations(existList: MutableList<V2TIMConversation>, newList: List<V2TIMConversation>, shouldSort: Boolean): List<V2TIMConversation> {
        val newSize = newList.size
        if (newSize > 0) {
            // i and j are incremented before use, so index i - 1 walks 0 through size - 1.
            var i = 0
            do {
                var replaced = false
                i++
                val existSize = existList.size
                if (existSize > 0) {
                    var j = 0
                    do {
                        j++
                        if (existList[j - 1].conversationID == newList[i - 1].conversationID) {
                            existList[j - 1] = newList[i - 1]
                            replaced = true
                            // Only the first entry with a matching ID is replaced, even if
                            // existList holds duplicates.
                            break
                        }
                    } while (j < existSize)
                }
                if (!replaced) {
                    // Front insertion puts unmatched conversations in reverse newList order when
                    // shouldSort is false.
                    existList.add(0, newList[i - 1])
                }
            } while (i < newSize)
        }
        if (shouldSort) {
            // Sorting is skipped for lists of zero or one entries, where order cannot change.
            if (existList.size > 1) {
                Collections.sort(existList, ConversationComparator)
            }
        }
        return existList
    }

    /**
     * 发送消息并推送
     */
    fun sendMessageWithPush(message: V2TIMMessage, callback: V2TIMSendCallback<V2TIMMessage>) {
        val param = JSONObject()
        try {
            param.put("command", "textInput")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // 设置离线推送信息
        val offlineInfo = V2TIMOfflinePushInfo().apply {
            title = "消息提醒"
            desc = "哎哟，你有一条新的消息，点击查看"
        }
        val msgManager = V2TIMManager.getMessageManager()
        // The receiver is a user ID with a null group ID, so this is a one-to-one message. With
        // onlineUserOnly false the message is stored and the offline push info applies when the
        // peer is not online.
        msgManager.sendMessage(message, receiverId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, offlineInfo, callback)
    }

    /**
     * Fills one list row from a visitor entry and routes row clicks through
     * ChatEntryClickListener.
     */
    fun bindVisitor(context: Context, binding: ConversationBaseBinding, entity: VisitEntity) {
        // Flushes pending data-binding work first, so it cannot later overwrite the view values
        // set by hand below.
        binding.executePendingBindings()
        Glide.with(context)
            .load(entity.avatar)
            .circleCrop()
            .placeholder(R.drawable.ic_def_round_image)
            .into(binding.avatarImage)
        binding.nameText.text = entity.username
        binding.lastMessageText.text = entity.userTip
        binding.avatarImage.setBackgroundResource(R.drawable.ic_border_round)
        binding.timeText.text = formatRelativeTime(entity.lastSeenOn, 1)
        // The unread label is capped: 150 shows "99+", 5 shows "5", and 0 or less hides it.
        // badgeCount still receives the raw count.
        if (entity.unReadCnt > 99) {
            binding.unreadText.visibility = View.VISIBLE
            binding.unreadText.text = "99+"
        } else if (entity.unReadCnt > 0) {
            binding.unreadText.visibility = View.VISIBLE
            binding.unreadText.text = entity.unReadCnt.toString()
        } else {
            binding.unreadText.visibility = View.GONE
        }
        badgeCount.value = entity.unReadCnt
        binding.root.setOnClickListener(ChatEntryClickListener(context, entity, this, binding))
    }

    /**
     * Registered with the conversation manager by ConversationResultCallback. New and changed
     * conversation batches overwrite conversationList, the total unread count feeds unreadCount,
     * and the sync callbacks only defer to the base class.
     */
    val conversationListener = object : V2TIMConversationListener() {
        override fun onConversationChanged(list: MutableList<V2TIMConversation>?) {
            val item = list?.get(0)
            Logger.i("收到会话更新 message=${item!!.draftText}")
            conversationList.value = list
        }

        override fun onNewConversation(list: MutableList<V2TIMConversation>?) {
            val item = list?.get(0)
            Logger.i("收到新会话 message=${item!!.draftText}")
            conversationList.value = list
        }

        override fun onSyncServerFailed() {
            super.onSyncServerFailed()
        }

        override fun onSyncServerFinish() {
            super.onSyncServerFinish()
        }

        override fun onSyncServerStart() {
            super.onSyncServerStart()
        }

        override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
            Logger.i("收到未读更新 totalUnreadCount=$totalUnreadCount")
            unreadCount.value = totalUnreadCount
        }
    }

}
