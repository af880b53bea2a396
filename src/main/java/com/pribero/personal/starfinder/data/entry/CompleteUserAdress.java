/*
 * Holds a status, a message and one address, reusing the AddressBean type nested in
 * ComfireOrderInfoResponse. There are no setters.
 */
package com.pribero.personal.starfinder.data.entry;

public class CompleteUserAdress {

    private String message;
    private int status;
    private ComfireOrderInfoResponse.AddressBean address_info;

    public ComfireOrderInfoResponse.AddressBean getAddress_info() {
        return address_info;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
