/*
 * Moment fields; text and loc_desc must be given, imgs defaults empty.
 */
package com.app.maskparty.entity

data class RequestMomentAdd(
    val text: String,
    val loc_desc: String,
    val imgs: List<AlbumEntity> = listOf(),
)
