/*
 * A class constructed from a UserEntity and an EstimateEntity, with no body.
 */
package com.app.maskparty.entity

class ReceivedEstimateEntity(
        userEntity: UserEntity,
        estimateEntity: EstimateEntity
)
