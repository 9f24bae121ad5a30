/*
 * Sorts conversations in descending orderKey order by comparing the second key against the first:
 * keys 5 and 9 sort as 9, then 5.
 */
package app.conversation

import com.tencent.imsdk.v2.V2TIMConversation

/**
 * Orders conversations by orderKey, newest (largest key) first.
 */
object ConversationComparator : Comparator<V2TIMConversation> {

    override fun compare(o1: V2TIMConversation, o2: V2TIMConversation): Int {
        return o2.orderKey.compareTo(o1.orderKey)
    }
}
