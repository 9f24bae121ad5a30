/*
 * A moment post with its author, text, location, album and like count. Only is_favorite and
 * received_like_number are var, so they can change in place.
 */
package com.app.maskparty.entity

data class MomentEntity(
    val user: UserEntity = UserEntity(),
    val user_id: Int = 0,
    val text: String = "无聊发呆的一天,有要约的吗?",
    val loc_desc: String = "",
    var is_favorite: Boolean = false,
    val id: Int = 0,
    val city_id: Int = 0,
    val dst: Float = 0f,
    val dstF: String = "",
    val created_on: String = "",
    val album: List<AlbumEntity> = arrayListOf(),
    var received_like_number: Int = 0
) {
    /**
     * Equality and hashCode use id alone, so two moments with id 5 but different text or like
     * counts compare equal, and a copy() stays equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MomentEntity::class.java) return false
        other as MomentEntity
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
