/*
 * Orders cities by their first pinyin character alone, so cities sharing an initial compare equal.
 */
package com.app.maskparty.ui

import com.app.maskparty.entity.City

class PinyinComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val initial1 = (o1 as City).pinyin[0]
        val initial2 = (o2 as City).pinyin[0]
        return compareValues(initial1, initial2) // 按拼音首字母比较
    }
}
