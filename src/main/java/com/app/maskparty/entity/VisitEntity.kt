/*
 * Visit entry fields default to empty strings and zero; only unReadCnt can change.
 */
package com.app.maskparty.entity

data class VisitEntity(
    val avatar: String = "",
    val lastSeenOn: String = "",
    var unReadCnt: Int = 0,
    val userTip: String = "",
    val username: String = ""
)
