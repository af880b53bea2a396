/*
 * Empty type with no fields, so its instances carry no data.
 */
package com.pribero.personal.starfinder.data.entry;

public class OrderPayResponse {
}
