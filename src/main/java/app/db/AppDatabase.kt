/*
 * Holds the app-wide greenDAO session in a lateinit field, so getInstance throws
 * UninitializedPropertyAccessException if it is called before the session is assigned.
 */
package app.db

import android.content.Context
import com.app.maskparty.entity.DaoMaster
import com.app.maskparty.entity.DaoSession
import org.greenrobot.greendao.database.Database

/** The local database: its open helper and the session MaskApplication opens at start. */
object AppDatabase {

    @JvmStatic
    lateinit var daoSession: DaoSession

    @JvmStatic
    fun getInstance(): DaoSession = daoSession

    /** Creates the tables on first open; a schema change drops and recreates them. */
    class OpenHelper(context: Context, name: String) : DaoMaster.OpenHelper(context, name) {
        override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
            // Every schema upgrade discards all stored rows; the true argument lets the drop skip
            // tables that do not exist.
            DaoMaster.dropAllTables(db, true)
            onCreate(db)
        }
    }
}
