/*
 * Request bean carrying the usertoken with a new userphoto, a new username or both. A field left
 * unset stays null, which a default Gson drops, so a request can carry only the changed value.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * 修改头像或昵称
 */
public class UploadRequest implements Serializable {

    private String usertoken;
    private String userphoto;
    private String username;

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserphoto(String userphoto) {
        this.userphoto = userphoto;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

}
