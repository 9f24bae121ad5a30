/*
 * Holds a message's avatar, user name and time, each nullable, defaulting to empty strings or
 * zero.
 */
package com.app.maskparty.entity

data class MessageEntity(
        val avatar: String? = "",
        val userName: String? = "",
        val time: Long? = 0
)
