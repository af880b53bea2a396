/*
 * Gson target for the reply to a profile change: status and message plus the user's userphoto,
 * username and phone. It is read-only, and any missing key is left null.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

/**
 * 修改资料的返回
 */
public class UploadProfileResponse implements Serializable {

    private int status;
    private String message;
    private String userphoto;
    private String username;
    private String phone;

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }

}
