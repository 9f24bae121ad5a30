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
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets from the row's start. Each bind index is one
         * higher.
         */
        public final static Property CityCode = new Property(0, String.class, "cityCode", true, "CITY_CODE");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between failing and silently succeeding when the CITY table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"CITY_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: cityCode
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"PINYIN\" TEXT);"); // 2: pinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Clearing is needed because every field may be skipped when null. A skipped slot then
        // stays NULL instead of keeping the prior city's value.
        stmt.clearBindings();

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            // A null code leaves slot 1 NULL, and the NOT NULL primary key then rejects the row.
            stmt.bindString(1, cityCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for raw SQLiteStatement. Keep both in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(1, cityCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at the base offset of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // All three columns are nullable in this entity, so each read checks isNull. With offset
        // 3, for example, code, name and pinyin come from columns 3, 4 and 5.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pinyin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Fills a given City instance in place, without allocating a new one.
        entity.setCityCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        // The key is the caller's city code, so the SQLite row id is not used.
        return entity.getCityCode();
    }

    @Override
    public String getKey(City entity) {
        if(entity != null) {
            return entity.getCityCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // Needs a non-null entity. It is true once a city code is set.
        return entity.getCityCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing CITY rows to be updated.
        return true;
    }

}
