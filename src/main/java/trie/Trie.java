/*
 * Holds the config and a depth-0 root; nextState treats depth 0 as the root.
 */
package trie;

/** An Aho-Corasick trie: its root node, to which the keywords are added. */
public class Trie {
    public final TrieConfig config;
    public final TrieNode root = new TrieNode(0);

    public Trie(TrieConfig config) {
        this.config = config;
    }
}
