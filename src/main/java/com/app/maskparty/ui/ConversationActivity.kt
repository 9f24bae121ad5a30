/*
 * Runs a one-to-one chat over the IM SDK. initViews reads the target from the extras, wires the
 * input controls and the message list, and adds the incoming-message listener. It then starts the
 * profile load from the API and the newest history page from the IM. Older pages come by up-fetch
 * at the list's top, and incoming messages from this user are appended. Sent messages are listed
 * at once and refreshed when the IM answers, and the listener stays registered until onDestroy.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.account.ChatListViewModel
import app.album.ui.InputPanelFragment
import app.adapter.MessageAdapter
import app.callback.ConversationClickListener
import app.callback.ConversationEditorActionListener
import app.callback.ConversationResultConsumer
import app.callback.DelayedAction
import app.databinding.ChatInputBindingImpl
import app.db.AppDatabase
import app.network.ApiService
import app.ui.BindingActivity
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.V2TIMMessageWrapper
import com.app.maskparty.ui.view.KeyboardLinearLayout
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * 功能: 单聊
 */
class ConversationActivity :
    BindingActivity<ChatInputBindingImpl>(R.layout.activity_conversation, "") {

    companion object {
        /** Messages fetched per history page. */
        const val PAGE_SIZE = 20

        /**
         * username becomes the title; hiddenWx is the masked wx shown in the unlock bar until the
         * profile has loaded.
         */
        @JvmStatic
        fun start(context: Context, userId: String, username: String, hiddenWx: String) {
            val intent = Intent(context, ConversationActivity::class.java)
            intent.putExtra("showName", username)
            intent.putExtra("oppositeUserId", userId)
            intent.putExtra("wx", hiddenWx)
            context.startActivity(intent)
        }
    }

    /** Holds the can-talk flag (loaded), the receiver and the typed text. */
    val viewModel by lazy { ViewModelProvider(this).get(ChatListViewModel::class.java) }

    lateinit var oppositeUserId: String
    lateinit var showName: String

    /** Built from the extras at first, then replaced by the loaded profile. */
    lateinit var user: UserEntity

    /**
     * Built in initViews before the message listener is added, since the listener writes into it.
     */
    lateinit var adapter: MessageAdapter

    /** At most one of the two panels is open. */
    @JvmField
    var faceFragment: FaceFragment? = null
    var moreFragment: InputPanelFragment? = null
    var keyboardVisible = false

    /** Only messages from the opposite user are added. */
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.userID == oppositeUserId) {
                adapter.addData(V2TIMMessageWrapper(msg))
                // Code 3 tells DelayedAction what to do; it runs on the list 100 ms later rather
                // than at once.
                binding.messageList.postDelayed(DelayedAction(this@ConversationActivity, 3), 100)
                // A message shown while the chat is open is marked read at once; no callback is
                // passed.
                V2TIMManager.getMessageManager().markC2CMessageAsRead(oppositeUserId, null)
            }
        }
    }

    //region 初始化，创建view
    override fun initViews() {
        // Missing extras become empty strings, so these lateinit fields are always set.
        oppositeUserId = intent.getStringExtra("oppositeUserId") ?: ""
        showName = intent.getStringExtra("showName") ?: ""
        // Built from the extras so targetUser() already has a name and a masked wx before the
        // profile answers.
        user = UserEntity(id = oppositeUserId, username = showName, hidden_wx = intent.getStringExtra("wx") ?: "")
        initToolbar(showName)
        viewModel.receiverId = oppositeUserId
        // Data binding needs a lifecycle owner to follow LiveData used in the layout.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // The unlock bar shows once the profile says there is a hidden wx.
        binding.unlockLayout.visibility = View.GONE
        // One listener class serves all buttons, and the number picks the action: 0 unlock, 1
        // input field, 2 emoji, 3 more, 4 send.
        binding.unlockButton.setOnClickListener(ConversationClickListener(this, 0))
        binding.inputEdit.setOnClickListener(ConversationClickListener(this, 1))
        binding.emojiButton.setOnClickListener(ConversationClickListener(this, 2))
        binding.moreButton.setOnClickListener(ConversationClickListener(this, 3))
        binding.sendButton.setOnClickListener(ConversationClickListener(this, 4))
        // A send action on a single-line text type gives the keyboard a send key, which the editor
        // action listener handles.
        binding.inputEdit.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.inputEdit.inputType = InputType.TYPE_CLASS_TEXT
        binding.inputEdit.setOnEditorActionListener(ConversationEditorActionListener(this))
        binding.keyboardLayout.setKeyboardChangeListener(object : KeyboardLinearLayout.OnKeyboardChangeListener {
            override fun onKeyboardOpen() {
                keyboardVisible = true
                // The keyboard and a panel never share the space: opening the keyboard closes the
                // panel, then code 4 runs on the list 100 ms later.
                closeMorePanel()
                binding.messageList.postDelayed(DelayedAction(this@ConversationActivity, 4), 100)
            }

            override fun onKeyboardClose() {
                keyboardVisible = false
            }
        })

        adapter = MessageAdapter(viewModel)
        binding.messageList.adapter = adapter
        // Older pages are fetched when the list is scrolled to the top.
        adapter.upFetchModule.isUpFetchEnable = true
        adapter.upFetchModule.setOnUpFetchListener {
            // Marked as fetching before the request so no second fetch starts; loadMessages clears
            // the flag on success and on error. An empty list gives null, which loads the newest
            // page.
            adapter.upFetchModule.isUpFetching = true
            loadMessages(adapter.data.firstOrNull()?.value)
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        // The warning text comes from the config stored at launch; the layout's text is the fallback.
        AppDatabase.getInstance().sysConfigDao.load("chat_warning")?.value?.let {
            binding.chatWarning.text = it
        }

        loadData()
        loadMessages(null)
    }
    //endregion

    //region 数据请求
    fun loadData() {
        // Runs on the IO scheduler and answers on the main thread; autoDispose drops the
        // subscription at ON_DESTROY, and code 0 marks this as the profile answer for the
        // consumer.
        ApiService.service.viewFriendBasic(oppositeUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(ConversationResultConsumer(this, 0))
    }

    /** lastMsg null loads the newest page and scrolls to it; otherwise the page before lastMsg goes on top. */
    fun loadMessages(lastMsg: V2TIMMessage?) {
        // lastMsg is the IM's paging cursor: each call returns up to PAGE_SIZE messages older than
        // it.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(oppositeUserId, PAGE_SIZE, lastMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(t: List<V2TIMMessage>) {
                    // The IM returns the newest first.
                    val items = t.reversed().map { V2TIMMessageWrapper(it) }
                    if (lastMsg == null) {
                        // The first page replaces the list and marks the chat read; older pages go
                        // in front of the current items.
                        adapter.setList(items)
                        scrollToBottom()
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(oppositeUserId, null)
                    } else {
                        adapter.addData(0, items)
                    }
                    adapter.upFetchModule.isUpFetching = false
                    // A short page means nothing older remains: 7 items turn up-fetch off, while
                    // exactly 20 keep it on, so the next fetch may come back empty and then turns
                    // it off.
                    adapter.upFetchModule.isUpFetchEnable = t.size >= PAGE_SIZE
                }

                override fun onError(code: Int, desc: String?) {
                    // Up-fetch stays enabled on error, so the next scroll to the top asks for the
                    // same page again.
                    adapter.upFetchModule.isUpFetching = false
                }
            })
    }
    //endregion

    fun targetUser(): UserEntity = user

    /** canTalk goes through the view model's checkCanTalk. */
    fun getChatRepository(): ChatListViewModel = viewModel

    /** Sends the typed text; empty input sends nothing. */
    fun sendMessage() {
        val text = binding.inputEdit.text.toString()
        if (text.isBlank()) {
            return
        }
        // The field is emptied before sending, so the text is gone even if the send fails.
        binding.inputEdit.setText("")
        send(V2TIMManager.getMessageManager().createTextMessage(text))
    }

    fun sendFile(file: File) {
        send(V2TIMManager.getMessageManager().createImageMessage(file.absolutePath))
    }

    /** The message is listed at once as sending; the callback updates its status. */
    private fun send(message: V2TIMMessage) {
        // The same wrapper is listed and then looked up again in both callbacks to find its row.
        val wrapper = V2TIMMessageWrapper(message)
        viewModel.sendMessageWithPush(message, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {}

            override fun onSuccess(t: V2TIMMessage) {
                adapter.notifyItemChanged(adapter.getItemPosition(wrapper), "status")
            }

            override fun onError(code: Int, desc: String?) {
                adapter.notifyItemChanged(adapter.getItemPosition(wrapper), "status")
            }
        })
        // Listed and refreshed at once, so the message shows in its sending state before the IM
        // answers.
        adapter.addData(wrapper)
        adapter.notifyItemChanged(adapter.getItemPosition(wrapper), "status")
        scrollToBottom()
    }

    fun scrollToBottom() {
        if (adapter.itemCount > 0) {
            binding.messageList.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /** A panel was put into more_groups: show it and keep the last message in view. */
    fun updateInputState() {
        binding.panelLayout.visibility = View.VISIBLE
        scrollToBottom()
    }

    /** Back to plain typing: the panel area is hidden and the more button is shown again. */
    fun restoreInput() {
        binding.panelLayout.visibility = View.GONE
        binding.moreButton.visibility = View.VISIBLE
    }

    /** Closes whichever panel is open. */
    fun closeMorePanel() {
        // The face panel is taken before the more panel; with neither open, nothing changes. Both
        // fields are cleared since at most one was set.
        val panel = faceFragment ?: moreFragment ?: return
        supportFragmentManager.beginTransaction().remove(panel).commit()
        faceFragment = null
        moreFragment = null
        restoreInput()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("举报").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selected item goes to the consumer with code 1 and is reported as handled.
        ConversationResultConsumer(this, 1).accept(item)
        return true
    }

    override fun onDestroy() {
        // The IM manager keeps the listener; removing it stops incoming messages from reaching
        // this screen's adapter after destruction.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        super.onDestroy()
    }
}
