// Written by hand in the greenDAO 3 generator's form for this app's entities.
package com.app.maskparty.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SYS_CONFIG".
*/
public class SysConfigDao extends AbstractDao<SysConfig, String> {

    public static final String TABLENAME = "SYS_CONFIG";

    /**
     * Properties of entity SysConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 and 1 are the column offsets that readKey and readEntity add to the
         * cursor's offset; true marks Key as the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public SysConfigDao(DaoConfig config) {
        super(config);
    }

    public SysConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left as it is; without it, SQLite rejects the
        // statement when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_CONFIG\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysConfig entity) {
        // The statement is reused across rows, so old bindings are cleared first: a null field is
        // then left unbound and reads as NULL instead of the previous entity's value.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * The same binding for the Android statement type; both versions must keep key at index 1 and
     * value at index 2, the table's column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysConfig entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SysConfig readEntity(Cursor cursor, int offset) {
        SysConfig entity = new SysConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    /**
     * Fills the given object from the row instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, SysConfig entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /**
     * The key is the caller's text, not the SQLite row id, so rowId is ignored and the entity's
     * own key is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(SysConfig entity, long rowId) {
        return entity.getKey();
    }

    @Override
    public String getKey(SysConfig entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * entity must not be null here, unlike in getKey; a null key counts as no key.
     */
    @Override
    public boolean hasKey(SysConfig entity) {
        return entity.getKey() != null;
    }

    /**
     * true allows update() to write changed values back to existing rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
