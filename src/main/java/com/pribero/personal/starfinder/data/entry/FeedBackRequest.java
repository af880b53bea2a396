/*
 * Holds a feedback submission: a user token, the content, a contact method and an optional store
 * name. Values are set through either constructor and can be replaced by setters.
 */
package com.pribero.personal.starfinder.data.entry;

public class FeedBackRequest {

    private String user_token;
    private String content;
    private String contact_method;
    private String store_name;

    /**
     * Leaves store_name null. Use setStore_name or the four-argument constructor to fill it.
     */
    public FeedBackRequest(String user_token, String content, String contact_method) {
        this.user_token = user_token;
        this.content = content;
        this.contact_method = contact_method;
    }

    public FeedBackRequest(String user_token, String content, String contact_method, String store_name) {
        this.user_token = user_token;
        this.content = content;
        this.contact_method = contact_method;
        this.store_name = store_name;
    }

    public void setContact_method(String contact_method) {
        this.contact_method = contact_method;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
