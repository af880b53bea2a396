/*
 * Pairs a user id with an address id. Both are set by the constructor and can be replaced by
 * setters. With uid "7" and address_id "12", toString gives DefaultReuest{uid='7',
 * address_id='12'}.
 */
package com.pribero.personal.starfinder.data.entry;

public class DefaultReuest {
    private String uid;

    private String address_id;

    public DefaultReuest(String uid, String address_id) {
        this.uid = uid;
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // A null field prints as uid='null', because string concatenation turns null into the text
        // null.
        return "DefaultReuest{" +
                "uid='" + uid + '\'' +
                ", address_id='" + address_id + '\'' +
                '}';
    }
}
