/*
 * Carries nine required, read-only strings that make up one face-verification session.
 */
package com.app.maskparty.entity

data class FaceVerifyEntity(
    val faceId: String,
    val licence: String,
    val nonce: String,
    val orderNo: String,
    val sign: String,
    val sourcePhotoType: String,
    val userId: String,
    val version: String,
    val webankAppId: String
)
