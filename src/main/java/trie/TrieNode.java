/*
 * Children and failure links form the automaton; depth 0 marks the root.
 */
package trie;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A node of a {@link Trie}: its children by character, the keywords ending here, and its failure link. */
public class TrieNode {
    public final int depth;
    public final Map<Character, TrieNode> children = new HashMap<>();
    public Set<String> emits;
    public TrieNode failure;

    public TrieNode(int depth) {
        this.depth = depth;
    }

    /** The child for the character; the root answers itself for a character it has no child for. */
    public TrieNode nextState(char character) {
        TrieNode next = children.get(character);
        // Only the root answers itself for an unknown character, so matching restarts there;
        // deeper nodes return null, leaving the caller to follow failure.
        if (next == null && depth == 0) {
            return this;
        }
        return next;
    }
}
