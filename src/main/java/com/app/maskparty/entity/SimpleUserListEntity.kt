/*
 * Wraps a non-null list of user pairs in a users field.
 */
package com.app.maskparty.entity

data class SimpleUserListEntity(
    val users: List<SimpleUserItemEntity>
)
