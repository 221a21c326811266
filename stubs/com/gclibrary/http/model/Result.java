/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.http.model;

/** The envelope of every API answer. code 1 is success; msg says what went wrong otherwise. */
public class Result<T> {

    public int code;
    public String msg;
    public T data;
}
