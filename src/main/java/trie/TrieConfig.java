package trie;

/** Settings of a {@link Trie} (the defaults). */
public class TrieConfig {
}
