/*
 * Hands out the helper for a database, by name and version.
 */
package com.amap.location.support.db;

public interface IDbManager {
    IDbHelper getDbHelper(String dbname, int dbVersion);
}
