/*
 * Models a user profile that is parsed from JSON (the id through UserIdJsonAdapter), passed
 * between Android components as a Parcelable, and partly rebuilt from shared preferences. The
 * Parcel constructor reads values in exactly the order writeToParcel writes them, so the two must
 * always be changed together. The companion object is also the Parcelable creator and holds the
 * current user in instance, whose setter hands each assigned user to PrefsHolder.account.setId.
 * logout resets instance and removes stored keys, while self() builds a user from many of those
 * same preference keys.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.edit
import app.prefs.PrefsHolder
import com.google.gson.annotations.JsonAdapter

/**
 * Every property has a default, so UserEntity() with no arguments is valid; instance and logout
 * rely on this for the empty user.
 */
data class UserEntity(
        @JsonAdapter(UserIdJsonAdapter::class)
        val id: String = "",
        var avatar_url: String = "",
        var username: String = "",
        var gender: Int = GENDER_MALE,
        var birthday: String? = "",

        val birthday_f: String? = "",
        val last_seen_on: String? = "",
        val last_seen_on_f: String? = "",
        val last_timestamp: Long = 0,
        val age: Int = 0,

        var height: Int = 0,
        var weight: Int = 0,
        var job: String? = "教师",

        val city_name: String? = "",
        val city_f: String? = "",
        val city: String? = "",
        val province: String = "",
        val like_number: Int = 0,

        val received_like_number: Int = 0,
        val diamond: Int = 0,
        val dst: Double = 1.0,
        val dstF: String? = "",
        val distance_tag: String? = "",

        val cert_level: Int = 0,
        val vip_level: Int = 0, // >0 是vip
        val tags: List<String> = mutableListOf(),
        val phone_number: String = "",
        var desc: String? = "",

        val images: List<String> = listOf(),
        val videos: List<String> = listOf(),
        var album: List<AlbumEntity> = listOf(),
        var my_album: List<AlbumEntity> = listOf(),
        val hidden_wx: String? = "",

        var wx: String? = "",
        val received_estimate: EstimateEntity? = EstimateEntity(), // 他人对我的评价
        val relationship: Int = 0,
        val status: Int = 0,
        val is_favorite: Boolean = false,

        val vip_expire_time: String? = "",
        val is_hidden: Boolean = false,
        val is_protect: Boolean = false,
        val is_sms_notify: Boolean = false,
        val estimate_status: Int = 0,

        var notify: NotifyEntity? = null

) : Parcelable {

    // Arguments are positional and follow the write order in writeToParcel. A string written as
    // null comes back as "" because of the ?: "" fallbacks. The !! on the list reads holds because
    // the list properties are non-null and are always written as lists.
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.createStringArrayList()!!.toMutableList(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createStringArrayList()!!.toMutableList(),
            parcel.createStringArrayList()!!.toMutableList(),
            parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toMutableList(),
            parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toMutableList(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readParcelable(EstimateEntity::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readParcelable(NotifyEntity::class.java.classLoader)) {
    }

    // Keeps only the date part. For example, "1990-05-01 00:00:00" becomes "1990-05-01T00:00:00"
    // and then splits to "1990-05-01". A null birthday becomes "T", which splits to "", so the
    // result is an empty string.
    fun standardBirthday(): String = (birthday ?: "T").replace(" ", "T").split("T")[0]

    fun userId(): String = id
    // A value of 0 counts as unset. The fallback is 160 only for GENDER_FEMALE; any other gender,
    // including 0, gets 170. defaultWeight uses 45 and 60 in the same way.
    fun defaultHeight() = if (height == 0) if (gender == GENDER_FEMALE) 160 else 170 else height
    fun defaultWeight() = if (weight == 0) if (gender == GENDER_FEMALE) 45 else 60 else weight

    // Prefers a non-empty distance_tag, then dstF, and ends with "" when both are null.
    val distance: String
        get() = if (distance_tag.isNullOrEmpty()) dstF ?: "" else distance_tag
    val nonNullCity: String
        get() = city_f ?: ""
    // Gives "" instead of "0" when height is unset; nonNullWeight below does the same.
    val nonNullHeight: String
        get() = if (height == 0) "" else height.toString()
    val nonNullJob: String
        get() = job ?: ""
    val nonNullDesc: String
        get() = desc ?: ""
    val nonNullWeight: String
        get() = if (weight == 0) "" else weight.toString()
    // Only cert_level exactly 2 counts as certified; levels 1 or 3 give false.
    val isCert: Boolean
        get() = cert_level == 2
    // Compares against the id stored in the account prefs, which the instance setter keeps
    // updated.
    val isSelf: Boolean
        get() = id == PrefsHolder.account.id()
    val isVip: Boolean
        get() = vip_level > 0

    // Writes in the same order the Parcel constructor reads. Adding or moving a field here without
    // matching it there shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar_url)
        parcel.writeString(username)
        parcel.writeInt(gender)
        parcel.writeString(birthday)
        parcel.writeString(birthday_f)
        parcel.writeString(last_seen_on)
        parcel.writeString(last_seen_on_f)
        parcel.writeLong(last_timestamp)
        parcel.writeInt(age)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeString(job)
        parcel.writeString(city_name)
        parcel.writeString(city_f)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(like_number)
        parcel.writeInt(received_like_number)
        parcel.writeInt(diamond)
        parcel.writeDouble(dst)
        parcel.writeString(dstF)
        parcel.writeString(distance_tag)
        parcel.writeInt(cert_level)
        parcel.writeInt(vip_level)
        parcel.writeStringList(tags)
        parcel.writeString(phone_number)
        parcel.writeString(desc)
        parcel.writeStringList(images)
        parcel.writeStringList(videos)
        parcel.writeTypedList(album)
        parcel.writeTypedList(my_album)
        // hidden_wx and wx are written as "" when null, so they never come back as null.
        parcel.writeString(hidden_wx ?: "")
        parcel.writeString(wx ?: "")
        parcel.writeParcelable(received_estimate, 0)
        parcel.writeInt(relationship)
        parcel.writeInt(status)
        parcel.writeByte(if (is_favorite) 1 else 0)
        parcel.writeString(vip_expire_time)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeByte(if (is_protect) 1 else 0)
        parcel.writeByte(if (is_sms_notify) 1 else 0)
        parcel.writeInt(estimate_status)
        parcel.writeParcelable(notify, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static field that Android's Parcelable machinery
    // looks up.
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        const val GENDER_FEMALE = 2
        const val GENDER_MALE = 1
        /**
         * Every assignment, including the empty user set by logout, also passes the value to
         * PrefsHolder.account.setId.
         */
        var instance: UserEntity = UserEntity()
            set(value) {
                field = value
                PrefsHolder.account.setId(value)
            }

        /**
         * Login state depends only on a non-empty session key in the account prefs, not on
         * instance.
         */
        @JvmStatic
        val isLogin: Boolean
            get() = PrefsHolder.account.sessionKey().isNotEmpty()

        /**
         * instance is reset first, so the account receives the empty user. The keys are then
         * removed with commit = true, which writes synchronously before logout returns. The list
         * also includes keys that do not map to properties here, such as im_sign and getui_cid.
         */
        fun logout() {
            instance = UserEntity()
            PrefsHolder.prefs.edit(commit = true) {
                listOf("session_key", "avatar_url", "username", "id", "birthday",
                    "gender", "job", "desc", "diamond",
                    "city_name", "province", "city", "vip_expire_time",
                    "vip_level", "certLevel", "weight", "height",
                    "received_like_number", "like_number", "phone_number", "last_seen_on",
                    "im_sign", "tags", "is_hidden", "is_protect", "is_sms_notify",
                    "getui_cid", "wx").forEach { remove(it) }
            }
        }

        /**
         * Builds a fresh object on each call rather than returning instance.
         */
        @JvmStatic
        fun self(): UserEntity {
            with(PrefsHolder.prefs) {
                // Gender falls back to 0, which matches neither gender constant, unlike the
                // GENDER_MALE constructor default. Tags are stored as a string set, so duplicates
                // collapse and their order is not kept. Properties not read here, such as desc, wx
                // and album, keep their constructor defaults.
                return UserEntity(PrefsHolder.account.id(), getString("avatar_url", "")!!, getString("username", "")!!,
                        getInt("gender", 0), getString("birthday", "")!!,
                        last_seen_on = getString("last_seen_on", "")!!, like_number = getInt("like_number", 0),
                        received_like_number = getInt("received_like_number", 0),
                        job = getString("job", "")!!, city = getString("city", ""),
                        city_name = getString("city_name", "")!!, province = getString("province", "")!!,
                        vip_level = getInt("vip_level", 0), cert_level = getInt("certLevel", 0),
                        tags = getStringSet("tags", mutableSetOf())!!.toMutableList(),
                        phone_number = getString("phone_number", "")!!, height = getInt("height", 0),
                        weight = getInt("weight", 0), diamond = getInt("diamond", 0),
                        is_hidden = getBoolean("is_hidden", false), is_protect = getBoolean("is_protect", false),
                        is_sms_notify = getBoolean("is_sms_notify", false))
            }
        }

        /**
         * Delegates to the secondary constructor, which reads values in the order writeToParcel
         * wrote them.
         */
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
