/*
 * Picks the share content: LINK makes ShareHandler append the URL to the title.
 */
package com.pribero.personal.starfinder.share.type;

public enum ShareType {
    TEXT, LINK
}
