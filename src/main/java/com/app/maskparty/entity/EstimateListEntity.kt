/*
 * Wraps a list of estimate entities, which is empty by default.
 */
package com.app.maskparty.entity

data class EstimateListEntity(var users: List<EstimateEntity> = ArrayList())
