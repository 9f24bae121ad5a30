/*
 * Keeps the app's preferences in one private SharedPreferences file, exposed through two companion
 * singletons: prefs, the raw store, and account, a narrow view of the signed-in user. Every write
 * goes through prefs.edit(), which is the file's own editor, so saveUser, Account.setId and other
 * callers all share the same keys. The id key is written by both saveUser and setId and read by
 * Account.id.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.app.maskparty.MaskApplication
import com.app.maskparty.entity.UserEntity

/**
 * The app's preferences ("mask" file of the application context): the raw [prefs] and the
 * signed-in [account].
 */
class PrefsHolder {

    /** The preferences, plus the session key readers the network layer and the web pages use. */
    class AppPrefs : SharedPreferences {
        /**
         * A getter, not a stored value: the file is looked up on every access. Constructing
         * AppPrefs in the companion therefore does not touch MaskApplication.application until the
         * first read or write.
         */
        private val store: SharedPreferences
            get() = MaskApplication.application.getSharedPreferences("mask", Context.MODE_PRIVATE)

        /** null when no session is stored, so the request goes out without one. */
        fun getSessionKey(): String? = store.getString("session_key", null)

        /**
         * Returns the empty string when no session key is stored, where getSessionKey returns
         * null.
         */
        fun sessionKey(): String = store.getString("session_key", "") ?: ""

        /**
         * Each SharedPreferences method below only forwards to store. AppPrefs can therefore stand
         * wherever a SharedPreferences is expected, and listeners register on the real file.
         */
        override fun getAll(): MutableMap<String, *> = store.all
        override fun getString(key: String?, defValue: String?): String? = store.getString(key, defValue)
        override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
            store.getStringSet(key, defValues)
        override fun getInt(key: String?, defValue: Int): Int = store.getInt(key, defValue)
        override fun getLong(key: String?, defValue: Long): Long = store.getLong(key, defValue)
        override fun getFloat(key: String?, defValue: Float): Float = store.getFloat(key, defValue)
        override fun getBoolean(key: String?, defValue: Boolean): Boolean = store.getBoolean(key, defValue)
        override fun contains(key: String?): Boolean = store.contains(key)
        override fun edit(): SharedPreferences.Editor = store.edit()
        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
            store.registerOnSharedPreferenceChangeListener(listener)
        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
            store.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** The signed-in account's id and session key. */
    class Account {
        fun id(): String = prefs.getString("id", "") ?: ""

        /**
         * apply() updates the in-memory values at once and writes to disk in the background, so
         * id() sees the new value immediately.
         */
        fun setId(user: UserEntity) {
            prefs.edit().putString("id", user.id).apply()
        }

        fun sessionKey(): String = prefs.sessionKey()
    }

    companion object {
        @JvmField
        val prefs = AppPrefs()

        @JvmField
        val account = Account()

        /** Keeps the user's profile fields that UserEntity.self() reads back. */
        @JvmStatic
        fun saveUser(user: UserEntity) {
            // Uses one editor and a single apply, so all fields change together in memory.
            // cert_level is stored under the key certLevel. Tags are stored as a string set, which
            // drops duplicates and order: tags a, a, b are kept as two entries.
            prefs.edit()
                .putString("id", user.id)
                .putString("avatar_url", user.avatar_url)
                .putString("username", user.username)
                .putInt("gender", user.gender)
                .putString("birthday", user.birthday)
                .putString("last_seen_on", user.last_seen_on)
                .putInt("like_number", user.like_number)
                .putInt("received_like_number", user.received_like_number)
                .putString("job", user.job)
                .putString("city", user.city)
                .putString("city_name", user.city_name)
                .putString("province", user.province)
                .putInt("vip_level", user.vip_level)
                .putInt("certLevel", user.cert_level)
                .putStringSet("tags", user.tags.toSet())
                .putString("phone_number", user.phone_number)
                .putInt("height", user.height)
                .putInt("weight", user.weight)
                .putInt("diamond", user.diamond)
                .putBoolean("is_hidden", user.is_hidden)
                .putBoolean("is_protect", user.is_protect)
                .putBoolean("is_sms_notify", user.is_sms_notify)
                .apply()
        }
    }
}
