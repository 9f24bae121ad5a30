/*
 * Wraps exactly one non-null UserEntity in a user field.
 */
package com.app.maskparty.entity

data class SingleUserModel(val user: UserEntity)
