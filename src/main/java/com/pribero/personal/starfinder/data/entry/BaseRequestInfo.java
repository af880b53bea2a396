/*
 * Generic wrapper holding one value of type T, reachable only from this package.
 */
package com.pribero.personal.starfinder.data.entry;

public class BaseRequestInfo<T> {
    T data;

}
