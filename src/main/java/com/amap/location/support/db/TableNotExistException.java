/*
 * Thrown by IDbHelper calls when the table they name is absent.
 */
package com.amap.location.support.db;

public class TableNotExistException extends Exception {
    public TableNotExistException(String tableName) {
        super("no such table: " + tableName);
    }
}
