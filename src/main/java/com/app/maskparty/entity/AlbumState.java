// Written by hand in the greenDAO 3 generator's form for this app's entities.
package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Viewed state of a (burn-after-read) album medium, keyed "userId_mediaId". */
@Entity
public class AlbumState {

    /**
     * String primary key, mapped to the KEY column. Rows are inserted and looked up by it.
     */
    @Id
    private String key;

    /**
     * Nullable Long, so an album with no id is stored as NULL, not 0.
     */
    private Long albumId;

    private String cover;

    /**
     * Primitive int in a NOT NULL column, so it is always written and always read.
     */
    private int isRead;

    /**
     * The argument order matches the order AlbumStateDao.readEntity passes columns in.
     */
    public AlbumState(String key, Long albumId, String cover, int isRead) {
        this.key = key;
        this.albumId = albumId;
        this.cover = cover;
        this.isRead = isRead;
    }

    /**
     * Leaves all fields unset: key, albumId and cover null, isRead 0.
     */
    public AlbumState() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
