/*
 * Holds a nullable users list that is empty by default rather than null.
 */
package com.app.maskparty.entity

data class UserListEntity(var users: List<UserEntity>? = ArrayList())
