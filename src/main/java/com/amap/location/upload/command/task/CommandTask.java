package com.amap.location.upload.command.task;

import com.amap.location.support.log.ALLog;
import com.amap.location.tunnel.TunnelState;
import com.amap.location.upload.command.CommandRequest;

/**
 * Records a command that the tunnel carried out, with the connection and the wait of its channel
 * at that time, in the log under "uptunnel".
 */
public class CommandTask implements Runnable {
    private final TunnelState state;
    private final CommandRequest request;

    public CommandTask(TunnelState state, CommandRequest request) {
        this.state = state;
        this.request = request;
    }

    @Override
    public void run() {
        ALLog.i("uptunnel", "command for channel " + request.getTarget() + ", network " + state.getState()
                + ", next upload in " + state.getDelay(request.getTarget()) + " ms");
    }
}
