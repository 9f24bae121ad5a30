/*
 * Robolectric tests that drive the chat screens end to end against the backend held by AppDriver.
 * Each test creates its own hidden users with member and opens the other user's profile through
 * tapChat. It then follows what the app starts or shows. Backend user records are changed only
 * inside backend.locked. Started activities are taken from AppDriver in order with next and
 * awaitStarted. The @Before hook runs AppDriver.allowEverything before every test.
 */
package com.app.maskparty

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.ConversationFragment
import app.listener.CharmGirlVerifyDialog
import app.listener.UnlockChatDialog
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.UserHomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/** Jobs 12 to 14: opening a chat, chatting one to one, the conversation list. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    /**
     * Resolves a phone to the backend user id, the form that intents and IM sends use.
     */
    private fun id(phone: String) = backend.users().forPhone(phone).id

    /** A fresh, finished sign-up that nobody else's lists show. */
    private fun member(phone: String, name: String, gender: Int, change: backend.User.() -> Unit = {}): String {
        // Every field is set inside backend.locked, the guard all these tests use for user
        // records. hidden keeps the user out of other tests' lists. change runs last, so a caller
        // can add VIP level, diamonds or anything else.
        backend.locked { backend.users().forPhone(phone).apply { username = name; this.gender = gender; hidden = true; change() } }
        // Returns the phone, not the id, because tapChat and openHome take phones.
        return phone
    }

    /** [viewer] taps the chat button on [phone]'s profile. */
    private fun tapChat(viewer: String, phone: String): UserHomeActivity {
        // Opens the viewer's home first and starts the profile from it, so AppDriver.next below
        // hands back that profile.
        UserHomeActivity.startWithUserId(AppDriver.openHome(viewer), id(phone))
        val profile = AppDriver.next() as UserHomeActivity
        // The chat button is clicked only after the profile has loaded its user.
        waitUntil { profile.user?.username?.isNotEmpty() == true }
        profile.binding.btnChat.performClick()
        return profile
    }

    private fun dialog(profile: UserHomeActivity, tag: String): DialogFragment? {
        // Idles first, so a dialog shown through a posted fragment transaction is already
        // registered. The result is null when no fragment carries the tag.
        AppDriver.idle()
        return profile.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    /** What waits on the IM server for [account]. */
    private fun inbox(account: String) = AppDriver.post("/im/v1/receive", "sig" to backend.imSign(account)).asJsonObject["messages"].asJsonArray.map { it.asJsonObject }

    @Test
    fun aVipOpensAChatFromAProfile() {
        // With vipLevel 1 the chat opens at once, with no unlock dialog in between.
        val me = member("13800009001", "阿飞", 1) { vipLevel = 1 }
        tapChat(me, member("13800009002", "小雨", 2))
        val chat = AppDriver.awaitStarted()
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        // The chat is addressed by the other user's backend id in the oppositeUserId extra.
        assertEquals(id("13800009002"), chat.getStringExtra("oppositeUserId"))
    }

    @Test
    fun aRefusedChatIsUnlockedWithDiamondsAndThenOpens() {
        // Starts with 500 diamonds. The check below expects 280 left, so this unlock costs 500 -
        // 280 = 220.
        val me = member("13800009003", "阿光", 1) { diamond = 500 }
        val profile = tapChat(me, member("13800009004", "小月", 2))
        waitUntil { dialog(profile, "unlock") != null }
        val unlock = dialog(profile, "unlock") as UnlockChatDialog
        // Walks the dialog's view tree depth first to find the button whose text ends in 钻石解锁. It
        // yields null when there is no such button, so the !! below fails the test.
        fun find(v: View): View? = if (v is android.widget.Button && v.text.endsWith("钻石解锁")) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(unlock.dialog!!.window!!.decorView)!!.performClick()
        assertEquals(ConversationActivity::class.java.name, AppDriver.awaitStarted().component!!.className)
        // The balance is read back from the backend, not from the screen.
        assertEquals(280, backend.users().forPhone(me).diamond)
    }

    @Test
    fun anUncertifiedWomanIsAskedToCertifyInsteadOfChatting() {
        // A woman (gender 2) with no certification set on her record.
        val me = member("13800009005", "小青", 2)
        val profile = tapChat(me, member("13800009006", "阿南", 1))
        waitUntil { dialog(profile, "cert-dialog") is CharmGirlVerifyDialog }
        // Nothing is started, so the conversation never opens for her.
        assertEquals(null, AppDriver.nextStarted())
    }

    @Test
    fun twoUsersExchangeTextEmojiAndAPhoto() {
        val me = member("13800009007", "阿杰", 1) { vipLevel = 1 }
        val her = member("13800009008", "小美", 2)
        tapChat(me, her)
        val chat = AppDriver.next() as ConversationActivity
        // The conversation loads the other user asynchronously. Waiting on her name means the
        // screen is ready before anything is sent.
        waitUntil { chat.user.username == "小美" }
        val messages = chat.adapter

        chat.binding.inputEdit.setText("你好")
        // Sends through the editor action, the way the keyboard's send key would.
        chat.binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The first message counts only once the IM reports it sent, so her reply lands at index
        // 1.
        waitUntil { messages.data.size == 1 && messages.data[0].value.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC }
        // Delivers a message from her id to mine through the IM server, as if she had typed it.
        AppDriver.sendAs(id(her), id(me), "你好呀")
        waitUntil { messages.data.size == 2 }
        assertEquals("小美", messages.data[1].value.nickName)
        // Mine sit at the right with the bubble left of the avatar, hers at the left with the bubble right of it.
        AppDriver.idle(300)
        // Gives the window x of the avatar or text bubble in message row i. Adapter positions are
        // shifted by headerLayoutCount because header rows come before the messages.
        fun x(i: Int, avatar: Boolean) = IntArray(2).also { at ->
            val row = messages.recyclerView.findViewHolderForAdapterPosition(i + messages.headerLayoutCount)!!.itemView
            val binding = androidx.databinding.DataBindingUtil.getBinding<app.databinding.AbstractChatMessageBinding>(row)!!
            (if (avatar) binding.avatarView else binding.textMessage).getLocationInWindow(at)
        }[0]
        // Left to right the order must be: her avatar, her bubble, my bubble, my avatar.
        assertTrue(x(1, true) < x(1, false) && x(1, false) < x(0, false) && x(0, false) < x(0, true))

        // With the keyboard up the emoji panel opens 100 ms after the tap; a second tap before then closes it.
        chat.keyboardVisible = true
        chat.binding.emojiButton.performClick()
        chat.binding.emojiButton.performClick()
        AppDriver.idle(300)
        assertEquals(null, chat.faceFragment)
        // Cleared so the taps below take the path without the keyboard.
        chat.keyboardVisible = false

        // The 表情 button opens the emoji panel, the 更多 button the panel with the photo button.
        assertEquals("表情", chat.binding.emojiButton.contentDescription)
        chat.binding.emojiButton.performClick()
        AppDriver.idle()
        // The grid may be the fragment's root view or nested inside it. findGrid walks down to the
        // first AdapterView.
        val emoji = (chat.faceFragment as FaceFragment).requireView().let { (it as? AdapterView<*>) ?: findGrid(it) }
        // Clicking the first emoji puts its bracketed code into the input, which the leading [
        // check below confirms.
        emoji.performItemClick(emoji.getChildAt(0), 0, 0)
        val typed = chat.binding.inputEdit.text.toString()
        assertTrue(typed.startsWith("["))
        chat.binding.sendButton.performClick()

        chat.binding.moreButton.performClick()
        AppDriver.idle()
        val panel = chat.moreFragment!!.binding.recyclerView
        // The first item of the more panel opens the picker activity, which awaitStarted then
        // consumes.
        panel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.awaitStarted()
        // A 32-byte file of 9s is enough to compare the upload byte for byte.
        val photo = File(chat.cacheDir, "chat.jpg").apply { writeBytes(ByteArray(32) { 9 }) }
        // Calls the picker's static result listener directly, as if the user had chosen this file.
        // All the path fields point at the same file, so whichever one the app reads exists.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = photo.path; realPath = photo.path; compressPath = photo.path; mimeType = "image/jpeg" }))
        // Four messages in all: my text, her reply, my emoji and my photo, every one marked sent.
        waitUntil { messages.data.size == 4 && messages.data.all { it.value.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC } }

        val got = inbox(id(her))
        // Her inbox holds only what was sent to her, so its text messages are my greeting and the
        // emoji code, in that order.
        assertEquals(listOf("你好", typed), got.filter { it.has("text") }.map { it["text"].asString })
        // The last message is the photo, and its URL must serve the exact bytes that were picked.
        assertArrayEquals(photo.readBytes(), URL(got.last()["image"].asString).readBytes())
    }

    /**
     * Depth-first search. A child that is neither an AdapterView nor a ViewGroup fails the cast,
     * and runCatching turns that failure into null, so firstNotNullOf moves on to the next child.
     * The search throws if the tree holds no AdapterView at all.
     */
    private fun findGrid(v: View): AdapterView<*> =
        if (v is AdapterView<*>) v else (0 until (v as ViewGroup).childCount).firstNotNullOf { runCatching { findGrid(v.getChildAt(it)) }.getOrNull() }

    @Test
    fun theConversationListShowsChatsHidesUnlistedAdminsDeletesOnLongPressAndOpensOnTap() {
        val me = member("13800009009", "阿成", 1)
        val friend = id(member("13800009010", "小兰", 2))
        val home = AppDriver.openHome(me)
        // Switches the bottom navigation to the message tab, which holds the ConversationFragment.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_message
        AppDriver.idle()
        val list = home.supportFragmentManager.fragments.first { it is ConversationFragment } as ConversationFragment
        // The list fills only from IM conversations, so nothing is sent before the IM login
        // completes.
        waitUntil { com.tencent.imsdk.v2.V2TIMManager.getInstance().loginStatus == com.tencent.imsdk.v2.V2TIMManager.V2TIM_STATUS_LOGINED }
        // Three senders: the friend, admin1, which is on the config's admin whitelist, and admin3,
        // which is not.
        for ((from, text) in listOf(friend to "在吗", "admin1" to "欢迎", "admin3" to "广告")) {
            AppDriver.sendAs(from, id(me), text)
            // Each sender's row must appear before the next send, so even admin3 is listed at
            // first.
            waitUntil { list.adapter.data.any { it.userID == from } }
        }
        // A manual refresh reloads the list, which then drops admin3 and leaves two rows, admin1
        // before the friend.
        list.onBGARefreshLayoutBeginRefreshing(list.refreshLayout)
        waitUntil { list.adapter.data.size == 2 }
        assertEquals(listOf("admin1", friend), list.adapter.data.map { it.userID })

        // Her second message moves her row up, so both rows are drawn again with the other chat.
        AppDriver.sendAs(friend, id(me), "还在吗")
        val rows: RecyclerView = list.recyclerView
        // Collects only the rows that currently have a view holder, that is, the rows that are
        // laid out.
        fun shown() = (0 until list.adapter.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
        waitUntil { shown().any { "小兰" in AppDriver.texts(it) && "还在吗" in AppDriver.texts(it) } }
        // The admin row still shows its own text after both rows are redrawn.
        assertTrue(shown().any { "欢迎" in AppDriver.texts(it) })
        val row = shown().first { "小兰" in AppDriver.texts(it) }
        row.performClick()
        assertEquals(friend, AppDriver.awaitStarted().getStringExtra("oppositeUserId"))

        // A long press opens a confirmation dialog. Its positive button deletes her conversation,
        // leaving admin1 alone in the list.
        row.performLongClick()
        AppDriver.idle()
        (AppDriver.latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.adapter.data.map { it.userID } == listOf("admin1") }
    }
}
