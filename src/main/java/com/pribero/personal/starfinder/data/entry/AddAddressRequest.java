/*
 * Mutable request holder for an address: string fields for consignee contact, uid, city, address
 * and address_id, each read and written through plain accessors, plus collection_id, which only
 * the one-argument constructor assigns.
 */
package com.pribero.personal.starfinder.data.entry;

public class AddAddressRequest {

    private String consignee_phone;
    private String consignee_name;
    private String uid;
    private String city;
    private String address;
    private String collection_id;
    private String address_id;

    /**
     * Leaves every field null; callers fill what they need through the setters.
     */
    public AddAddressRequest() {
    }

    /**
     * Sets only collection_id; all other fields stay null until their setters run.
     */
    public AddAddressRequest(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Prints consignee phone and name, uid, city and address, each wrapped in single quotes, so a
     * null field shows as 'null' with the quotes around it.
     */
    @Override
    public String toString() {
        return "AddAddressRequest{" +
                "consignee_phone='" + consignee_phone + '\'' +
                ", consignee_name='" + consignee_name + '\'' +
                ", uid='" + uid + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
