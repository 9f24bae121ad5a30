/*
 * Lists a fixed set of emoji strings for the emoji matching.
 */
package emojidata

import android.content.Context
import emoji.EmojiSet

/** The emoji the app knows: the Unicode emoticons block (U+1F600 to U+1F64F). */
class EmojiProvider(context: Context) : EmojiSet {

    /**
     * 80 code points, each above U+FFFF, so every string is a surrogate pair of two chars.
     */
    private val emoji: List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }

    override fun keys(): Collection<String> = emoji

    companion object {
        @Volatile
        var instance: EmojiProvider? = null
    }
}
