/*
 * Carries a message, a sign_str and an int status, all set together by the only constructor and
 * changeable afterwards through setters.
 */
package com.pribero.personal.starfinder.data.entry;

public class AlipayResponse {
    private String message;
    private String sign_str;
    private int status;

    /**
     * As the sole constructor, it rules out creating an instance with new and no arguments.
     */
    public AlipayResponse(String message, String sign_str, int status) {
        this.message = message;
        this.sign_str = sign_str;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getSign_str() {
        return sign_str;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSign_str(String sign_str) {
        this.sign_str = sign_str;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
