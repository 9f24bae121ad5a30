// Written by hand in the greenDAO 3 generator's form for this app's entities.
package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** Local copy of the server's city list; also parsed by Gson from {"cityCode", "cityName"}. */
@Entity
public class City {

    /**
     * City code is the primary key, so saving a city with an existing code targets the same row.
     */
    @Id
    private String cityCode;

    private String cityName;

    /**
     * Absent from the parsed JSON, so parsed cities keep a null pinyin unless it is set.
     */
    private String pinyin;

    /**
     * The parameter order is the column order CityDao.readEntity reads.
     */
    public City(String cityCode, String cityName, String pinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    /**
     * The no-arg constructor leaves all three fields null.
     */
    public City() {
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
