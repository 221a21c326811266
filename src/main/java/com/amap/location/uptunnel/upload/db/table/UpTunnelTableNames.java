package com.amap.location.uptunnel.upload.db.table;

/**
 * The up-tunnel's record tables: besides "count", each holds records of a type with their data
 * (Base64 text) and time.
 */
public class UpTunnelTableNames {
    /**
     * The statement that creates the table of that name.
     */
    public static String createTableSql(String name) {
        return "create table if not exists " + name
                + " (ID integer PRIMARY KEY AUTOINCREMENT NOT NULL, type integer, value text, time long)";
    }
}
