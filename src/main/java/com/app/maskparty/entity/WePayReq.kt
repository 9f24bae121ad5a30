/*
 * Carries payment request fields for Gson; every field defaults to an empty string, and pack reads
 * the JSON key "package", a Kotlin keyword.
 */
package com.app.maskparty.entity

import com.google.gson.annotations.SerializedName

data class WePayReq(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val timestamp: String = "",
    @SerializedName("package")
    val pack: String = "",
    val noncestr: String = "",
    val sign: String = ""
)
