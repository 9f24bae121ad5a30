/*
 * Album item that can travel in a Parcel and be shown by a multi-type list adapter as one of three
 * item types. The secondary constructor and CREATOR rebuild it from the field order that
 * writeToParcel writes. Equality and hash code use only id, so entries with the same id but
 * different URLs count as equal.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class AlbumEntity(
  val cover_img: String = "",
  val id: Long = 0,
  val left_tip: String? = "",
  val url: String = "",
  var url_type: Int = 0,
  var state: Int = 0
) : Parcelable,
  MultiItemEntity {
  /**
   * Reads fields in exactly writeToParcel's order; a null left_tip comes back as an empty string.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString() ?: "",
      parcel.readLong(),
      parcel.readString() ?: "",
      parcel.readString() ?: "",
      parcel.readInt(),
      parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(cover_img)
    parcel.writeLong(id)
    parcel.writeString(left_tip)
    parcel.writeString(url)
    parcel.writeInt(url_type)
    parcel.writeInt(state)
  }

  override fun describeContents(): Int {
    return 0
  }

  // 202 for an entry without id, 201 for a video, 200 otherwise
  override val itemType: Int get() {
    // The id check runs first: id 0 with url_type 3 yields 202, not 201.
    return when {
      id == 0L -> 202
      isVideo() -> 201
      else -> 200
    }
  }

  fun isVideo(): Boolean = url_type == 3 || url_type == 5

  fun isPrivate(): Boolean = url_type == 2 || url_type == 5

  companion object CREATOR : Parcelable.Creator<AlbumEntity> {
    override fun createFromParcel(parcel: Parcel): AlbumEntity {
      return AlbumEntity(parcel)
    }

    override fun newArray(size: Int): Array<AlbumEntity?> {
      return arrayOfNulls(size)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as AlbumEntity

    return id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

}
