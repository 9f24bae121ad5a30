/*
 * Wraps a list of MomentEntity under moments, defaulting to an empty list.
 */
package com.app.maskparty.entity

data class MomentListEntity(
        val moments: List<MomentEntity> = listOf()
)
