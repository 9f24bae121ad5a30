// Written by hand in the greenDAO 3 generator's form for this app's entities.
package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Key/value store for server-provided configuration strings. */
@Entity
public class SysConfig {

    /**
     * As the primary key of SYS_CONFIG, a key can hold one row; a plain insert of an existing key
     * fails on the constraint, while update or insertOrReplace overwrite it.
     */
    @Id
    private String key;

    private String value;

    public SysConfig(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Leaves both fields null.
     */
    public SysConfig() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
