/*
 * An order record whose fields, including price and timestamps, are all strings defaulting to
 * empty.
 */
package com.app.maskparty.entity

data class OrderEntity(
    val id: String = "",
    val pay_channel: String = "",
    val pay_info: String = "",
    val price: String = "",
    val product_type: String = "",
    val status: String = "",
    val updated_on: String = "",
    val created_on: String = "",
    val user_id: String = ""
)
