/*
 * Carries the result of an order submission: a status code, a message, an order number, a merged
 * order number, a team id and a total price held as a double. The accessor names differ from the
 * field names: getNo and setNo map to orderno.
 */
package com.pribero.personal.starfinder.data.entry;

public class CommiteOrderResponse {

    private double totalprice;
    private String orderno;
    private String message;
    private int status;
    private String mergeorder;
    private String team_id;

    public String getMessage() {
        return message;
    }

    /**
     * Reads orderno. Callers that want the merged number use getOrderNo instead.
     */
    public String getNo() {
        return orderno;
    }

    // Returns the merged order number, not orderno.
    public String getOrderNo() {
        return mergeorder;
    }

    public int getStatus() {
        return status;
    }

    public String getTeam_id() {
        return team_id;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNo(String orderno) {
        this.orderno = orderno;
    }

    /**
     * Writes mergeorder, which is the value getOrderNo returns. setNo is the writer for orderno.
     */
    public void setOrderNo(String mergeorder) {
        this.mergeorder = mergeorder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }
}
