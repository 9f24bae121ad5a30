/*
 * Holds one nullable sign string, which is empty by default.
 */
package com.app.maskparty.entity

data class IMSignEntity(
    var sign: String? = ""
)
