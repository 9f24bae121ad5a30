/*
 * Implementations may return null instead of keys.
 */
package emoji

/** A source of emoji: the emoji strings it knows. */
interface EmojiSet {
    fun keys(): Collection<String>?
}
