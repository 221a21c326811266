/*
 * Declares an empty public class in the model package, without members.
 */
package com.cynono.storelm.model;

public class BannerModel {
}
