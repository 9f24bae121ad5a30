/*
 * Routes clicks on ConversationActivity by kind. Kind 0 handles the target user's WeChat ID, kind
 * 1 closes the more panel, and kinds 2 and 3 toggle the emoji and more panels. Any other kind runs
 * a stream over the view model's loaded value. The emoji and more panels share the
 * R.id.more_groups container, and opening one nulls the other's field, so the activity tracks at
 * most one open panel; each toggle chooses open or close by whether its own field is null.
 */
package app.callback

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import app.album.ui.InputPanelFragment
import app.listener.CopyWechatDialog
import app.listener.UnlockChatDialog
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.ui.ConversationActivity
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ConversationClickListener(val activity: ConversationActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {
            0 -> {
                val wxNum = activity.targetUser().wx
                // With no WeChat ID on the target user, the unlock dialog is shown and its result
                // goes to ConversationWxCopyCallback; otherwise the ID is passed to the copy
                // dialog under the key text.
                if (wxNum.isNullOrEmpty()) {
                    val dialog = UnlockChatDialog.newInstance(
                        activity.targetUser(),
                        0
                    )
                    dialog.listener = ConversationWxCopyCallback(activity)
                    dialog.show(activity.supportFragmentManager, "unlock")
                } else {
                    val content = activity.targetUser().wx!!
                    val fragment = CopyWechatDialog()
                    val arg = Bundle()
                    arg.putString("text", content)
                    fragment.arguments = arg
                    fragment.show(activity.supportFragmentManager, "copy-wechat")
                }
            }
            1 -> {
                // Kind 1 only asks the activity to close its more panel.
                activity.closeMorePanel()
            }
            2 -> {
                if(activity.faceFragment == null) {
                    activity.faceFragment = FaceFragment.Instance()
                    // Nulling moreFragment means the next tap on the more button builds a new
                    // panel rather than removing this one, and the replace below swaps the old one
                    // out of the container.
                    activity.moreFragment = null
                    if (activity.keyboardVisible) {
                        val imm = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                        // With the keyboard up, the panel replace waits 100 ms after the hide
                        // request instead of running at once.
                        // A tap on emoji or more within those 100 ms clears the field, and the replace is skipped.
                        activity.binding.bottomLayout.postDelayed({
                            activity.faceFragment?.let { activity.supportFragmentManager.beginTransaction().replace(R.id.more_groups, it).commit() }
                        }, 100)
                    } else {
                        activity.supportFragmentManager.beginTransaction().replace(R.id.more_groups, activity.faceFragment!!).commit()
                    }
                    activity.updateInputState()
                    activity.binding.inputEdit.requestFocus()
                    // Focus is requested now and again after 100 ms, the same delay the keyboard
                    // branch uses for its replace.
                    activity.binding.bottomLayout.postDelayed({
                        activity.binding.inputEdit.requestFocus()
                    }, 100)
                    // The listener is attached to the new fragment object right away, even when
                    // its replace is still waiting on the delay.
                    activity.faceFragment!!.setListener(EmojiInputListener(activity))
                } else {
                    // Closing removes the panel and brings back the send button and normal input.
                    activity.supportFragmentManager.beginTransaction().remove(activity.faceFragment!!).commit()
                    activity.faceFragment = null
                    activity.binding.moreButton.visibility = View.GONE
                    activity.binding.sendButton.visibility = View.VISIBLE
                    activity.restoreInput()
                }
            }
            3 -> {
                val imm = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // The keyboard is hidden first on every tap, whether the panel is being opened or
                // closed.
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                if (activity.moreFragment == null) {
                    val args = Bundle()
                    val fragment = InputPanelFragment()
                    fragment.arguments = args
                    activity.moreFragment = fragment
                    // Clearing faceFragment keeps only one panel tracked, matching the emoji
                    // branch.
                    activity.faceFragment = null
                    val imm = activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)

                    activity.supportFragmentManager.beginTransaction().replace(R.id.more_groups, activity.moreFragment!!).commit()
                    activity.updateInputState()
                    // DelayedAction with kind 2 runs on the bottom layout 100 ms after the panel
                    // is swapped in.
                    activity.binding.bottomLayout.postDelayed(DelayedAction(activity, 2), 100)
                    // Button taps inside the more panel go to a CanTalkCheckAction bound to this
                    // activity.
                    activity.moreFragment!!.onButtonClick = CanTalkCheckAction(activity)
                } else {
                    activity.supportFragmentManager.beginTransaction().remove(activity.moreFragment!!).commit()
                    activity.moreFragment = null
                    // Closing removes the panel and restores the input, and faceFragment is left
                    // as it is.
                    activity.restoreInput()
                }
            }
            else -> {

                // loaded is read at click time. Results reach ConversationResultConsumer as kind
                // 2 and are dropped on ON_DESTROY.
                Observable.just(activity.viewModel.loaded)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(ConversationFunction(activity, 0))
                    .filter(CodecFilter.ON_RESULT_CHECK)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(ConversationResultConsumer(activity, 2))


            }
        }
    }
}
