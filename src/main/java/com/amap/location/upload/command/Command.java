package com.amap.location.upload.command;

/**
 * Something the up-tunnel is told to do.
 */
public class Command {
}
