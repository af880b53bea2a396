/*
 * Two-field request bean. appversion and type are both Strings; either one left unset stays null
 * and is omitted by a default Gson.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * 检查新版本
 */
public class UpGradeRquest implements Serializable {

    private String appversion;
    private String type;

    public String getAppversion() {
        return appversion;
    }

    public String getType() {
        return type;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setType(String type) {
        this.type = type;
    }

}
