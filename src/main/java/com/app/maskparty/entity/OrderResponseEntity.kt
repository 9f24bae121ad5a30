/*
 * Wraps an OrderEntity under order; it has no default, so one must be passed.
 */
package com.app.maskparty.entity

data class OrderResponseEntity(
    val order: OrderEntity
)
