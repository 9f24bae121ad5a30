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
 * DAO for table "ALBUM_STATE".
*/
public class AlbumStateDao extends AbstractDao<AlbumState, String> {

    /**
     * The table name here must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ALBUM_STATE";

    /**
     * Properties of entity AlbumState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column offsets readEntity adds to its base offset. Bind indexes
         * are one higher.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property AlbumId = new Property(1, Long.class, "albumId", false, "ALBUM_ID");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property IsRead = new Property(3, int.class, "isRead", false, "IS_READ");
    }


    public AlbumStateDao(DaoConfig config) {
        super(config);
    }

    public AlbumStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating over an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_STATE\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"ALBUM_ID\" INTEGER," + // 1: albumId
                "\"COVER\" TEXT," + // 2: cover
                "\"IS_READ\" INTEGER NOT NULL );"); // 3: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumState entity) {
        // Clearing first matters because null fields are skipped below. Without it, a skipped slot
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // SQLite bind indexes are 1-based: key binds at 1, though its property ordinal is 0.
            stmt.bindString(1, key);
        }

        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(2, albumId);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        // Bound unconditionally, since a primitive cannot be null and the column rejects NULL.
        stmt.bindLong(4, entity.getIsRead());
    }

    /**
     * The same binding as the Database overload, for a raw SQLiteStatement. Both must keep the
     * same index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumState entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(2, albumId);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's base offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AlbumState readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any column. With offset 2, for example, key is read at 2
        // and isRead at 5. isNull checks keep NULL distinct from a stored value for the nullable
        // columns.
        AlbumState entity = new AlbumState( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.getInt(offset + 3) // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlbumState entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor path.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getInt(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(AlbumState entity, long rowId) {
        return entity.getKey();
    }

    @Override
    public String getKey(AlbumState entity) {
        // A null entity gives a null key here, unlike hasKey, which needs a non-null entity.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumState entity) {
        // False for an entity whose key was never set; such an entity has no row to update.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on existing AlbumState rows.
        return true;
    }

}
