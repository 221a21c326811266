package com.cynono.storelm.utils;

/**
 * Declares no fields or methods, so it adds no behaviour by itself.
 */
public class UnsafeGlideModule {
}
