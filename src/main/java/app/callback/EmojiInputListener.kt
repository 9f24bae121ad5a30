/*
 * Edits the conversation input from face-panel events. A click inserts the emoji's filter text at
 * the cursor and re-renders the field, while delete removes either a whole face tag or one
 * character before the cursor.
 */
package app.callback

import android.text.Editable
import com.app.maskparty.ui.ConversationActivity
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

class EmojiInputListener(val activity: ConversationActivity) : FaceFragment.OnEmojiClickListener {
    override fun onEmojiClick(emoji: Emoji?) {
        val index: Int = activity.bindingView.inputEdit.selectionStart
        val editable: Editable = activity.bindingView.inputEdit.text
        // A null emoji throws. After the insert, the whole text goes back through handlerEmojiText
        // with true as its third argument.
        editable.insert(index, emoji!!.filter)
        FaceManager.handlerEmojiText(
            activity.bindingView.inputEdit,
            editable.toString(),
            true
        )
    }

    override fun onEmojiDelete() {
        val index: Int = activity.bindingView.inputEdit.selectionStart
        val editable: Editable = activity.bindingView.inputEdit.text
        if (index <= 0) {
            return
        }
        // A trailing ']' may close a face tag like "[xxx]"; delete the whole tag if so
        if (editable[index - 1] == ']') {
            // Walks back to the nearest '['. For "ab[x]" with the cursor at 5, i reaches 2 and
            // "[x]" (2 to 5) is tested. If the first '[' found is not a face, the loop stops and
            // one character is deleted.
            var i = index - 2
            while (i >= 0) {
                if (editable[i] == '[') {
                    if (FaceManager.isFaceChar(editable.subSequence(i, index).toString())) {
                        editable.delete(i, index)
                        return
                    }
                    break
                }
                i--
            }
        }
        // Reached when there is no trailing ']' or the tag is not a known face.
        editable.delete(index - 1, index)
    }

    override fun onCustomFaceClick(groupIndex: Int, emoji: Emoji?) {}
}
