package com.amap.location.upload.command;

/**
 * Asks the channel of a type (3 key logs, 4 text logs) to send what it holds now.
 */
public class CommandRequest extends Command {
    private final int target;

    public CommandRequest(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
