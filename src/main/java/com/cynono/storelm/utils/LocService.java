package com.cynono.storelm.utils;

/**
 * 定位服务: HomeLocationActivity only holds a field of this type; it locates through its own
 * location clients, so nothing is asked of it.
 */
public class LocService {
}
