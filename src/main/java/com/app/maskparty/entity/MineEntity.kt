/*
 * Pairs a UserEntity named me with a session_key string, both defaulting to empty values.
 */
package com.app.maskparty.entity

data class MineEntity(
        val me: UserEntity = UserEntity(),
        val session_key: String = ""
)
