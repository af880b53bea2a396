/*
 * Holds an expand flag and a text state for one sort row; isExpand starts false and expandState
 * starts null.
 */
package com.pribero.personal.starfinder.data.entry;

public class MoreSortsBean {
    private boolean isExpand;
    private String expandState;

    public String getExpandState() {
        return expandState;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setExpandState(String expandState) {
        this.expandState = expandState;
    }
}
