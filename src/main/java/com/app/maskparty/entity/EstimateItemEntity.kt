/*
 * Pairs a score label with its value, one rating per item.
 */
package com.app.maskparty.entity

data class EstimateItemEntity(val name: String, var score: Float)
