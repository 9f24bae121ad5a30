/*
 * Shared, mutable and unsynchronised; starts with no providers and no trie.
 */
package emoji

import trie.Trie

/** The installed emoji sources and the trie that matches their keys in text. */
object EmojiManager {
    var providers: List<EmojiSet?> = emptyList()
    var trie: Trie? = null
    var config: EmojiConfig = EmojiConfig()
}
