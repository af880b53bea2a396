/*
 * Serializable holder of one saved address whose seven fields, isdefault and create_time included,
 * are public strings with no accessors.
 */
package com.pribero.personal.starfinder.data.entry;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public String address_id;
    public String consignee_name;
    public String consignee_phone;
    public String city;
    public String address;
    public String isdefault;
    public String create_time;
}
