/*
 * Groups recharge products; every field defaults, so products starts empty.
 */
package com.app.maskparty.entity

data class RechargeListEntity(
    val default: Int = 0,
    val products: List<RechargeEntity> = listOf(),
    val type: Int = 0
)
