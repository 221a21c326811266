/*
 * Declares an empty public class with no fields or methods.
 */
package com.cynono.storelm.location;

public class SortManager {

}
