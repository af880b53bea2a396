/*
 * Holds a countdown state for a group order: a minute count and a flag for whether the counter has
 * finished. The two values are independent, so setting minutes to 0 does not set the flag.
 */
package com.pribero.personal.starfinder.data.entry;

public class GroupOrderEntry {
    private long minutes;
    private boolean isFinishedCounter;

    public long getMinutes() {
        return minutes;
    }

    public boolean isFinishedCounter() {
        return isFinishedCounter;
    }

    public void setFinishedCounter(boolean finishedCounter) {
        isFinishedCounter = finishedCounter;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }
}
