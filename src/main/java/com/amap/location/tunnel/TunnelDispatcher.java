/*
 * Holds up to five upload tunnels: one cell tunnel and four byte tunnels. Each is created only
 * when its section of the config is present. Resume, pause, state update and flush are passed on
 * to whichever tunnels exist. dispatch sends one write to the tunnel chosen by arg1, and
 * handleCommand passes command requests to the matching tunnel and to a background task. Every
 * tunnel shares the TunnelState given to init, and updateState and handleCommand read it, so a
 * successful init must come first.
 */
package com.amap.location.tunnel;

import com.amap.location.upload.command.Command;
import com.amap.location.upload.command.CommandRequest;
import com.amap.location.upload.command.task.CommandTask;
import com.amap.location.upload.TunnelConfig;
import com.amap.location.upload.tunnel.channel.ByteTunnel;
import com.amap.location.upload.tunnel.channel.CellTunnel;
import com.amap.location.support.handler.AmapLooper;

import java.nio.charset.Charset;

public class TunnelDispatcher {

    /**
     * Static, so every instance shares it; wifi payloads arrive as strings and are encoded with it
     * before they are written.
     */
    private static Charset charset = Charset.forName("UTF-8");

    private CellTunnel cellTunnel;
    private ByteTunnel byteTunnel;
    private ByteTunnel sensorTunnel;
    private ByteTunnel gpsTunnel;
    private ByteTunnel wifiTunnel;

    /**
     * Set only when init gets non-null arguments. updateState and handleCommand read it directly,
     * so they rely on that init having run.
     */
    private TunnelState tunnelState;

    /**
     * Returns without creating anything if any argument is null. The integer given to each
     * ByteTunnel equals the arg1 value that dispatch routes to it: the gps tunnel gets 3, and
     * dispatch case 3 writes to gpsTunnel.
     */
    public void init(TunnelState tunnelState, TunnelConfig config, AmapLooper looper) {
        if (tunnelState == null || config == null || looper == null) {
            return;
        }
        this.tunnelState = tunnelState;
        if (config.cellConfig != null) {
            cellTunnel = new CellTunnel();
            cellTunnel.init(this.tunnelState, config.cellConfig, looper);
        }
        if (config.byteConfig != null) {
            byteTunnel = new ByteTunnel();
            byteTunnel.init(this.tunnelState, config.byteConfig, 2, looper);
        }
        if (config.sensorConfig != null) {
            sensorTunnel = new ByteTunnel();
            sensorTunnel.init(this.tunnelState, config.sensorConfig, 5, looper);
        }
        if (config.gpsConfig != null) {
            gpsTunnel = new ByteTunnel();
            gpsTunnel.init(this.tunnelState, config.gpsConfig, 3, looper);
        }
        if (config.wifiConfig != null) {
            wifiTunnel = new ByteTunnel();
            wifiTunnel.init(this.tunnelState, config.wifiConfig, 4, looper);
        }
    }

    public void resume() {
        if (cellTunnel != null) {
            cellTunnel.resume();
        }
        if (byteTunnel != null) {
            byteTunnel.resume();
        }
        if (sensorTunnel != null) {
            sensorTunnel.resume();
        }
        if (gpsTunnel != null) {
            gpsTunnel.resume();
        }
        if (wifiTunnel != null) {
            wifiTunnel.resume();
        }
    }

    public void pause() {
        if (cellTunnel != null) {
            cellTunnel.pause();
        }
        if (byteTunnel != null) {
            byteTunnel.pause();
        }
        if (sensorTunnel != null) {
            sensorTunnel.pause();
        }
        if (gpsTunnel != null) {
            gpsTunnel.pause();
        }
        if (wifiTunnel != null) {
            wifiTunnel.pause();
        }
    }

    /**
     * Reads the shared state once and pushes that same value to every existing tunnel, so all
     * tunnels get one consistent value per call.
     */
    public void updateState() {
        int state = tunnelState.getState();
        if (cellTunnel != null) {
            cellTunnel.updateState(state);
        }
        if (byteTunnel != null) {
            byteTunnel.updateState(state);
        }
        if (gpsTunnel != null) {
            gpsTunnel.updateState(state);
        }
        if (wifiTunnel != null) {
            wifiTunnel.updateState(state);
        }
        if (sensorTunnel != null) {
            sensorTunnel.updateState(state);
        }
    }

    /**
     * Tunnels whose config section was absent stay null and are skipped, so flushing is safe to
     * call after a partial init.
     */
    public void flush() {
        if (cellTunnel != null) {
            cellTunnel.flush();
        }
        if (byteTunnel != null) {
            byteTunnel.flush();
        }
        if (gpsTunnel != null) {
            gpsTunnel.flush();
        }
        if (wifiTunnel != null) {
            wifiTunnel.flush();
        }
        if (sensorTunnel != null) {
            sensorTunnel.flush();
        }
    }

    /**
     * what is ignored here; arg1 picks the tunnel and arg2 is passed through as the index or type.
     * For example, arg1 4 with a String obj encodes it as UTF-8 and writes it to wifiTunnel. arg1
     * 2, 3 or 5 expect obj to already be a byte array, and the cell case ignores obj. Any other
     * arg1, or a tunnel that was not configured, drops the write without error.
     */
    public void dispatch(int what, int arg1, int arg2, Object obj) {
        switch (arg1) {
            case 1:
                if (cellTunnel != null) {
                    cellTunnel.write(arg2);
                }
                break;
            case 4:
                if (wifiTunnel != null) {
                    wifiTunnel.write(arg2, ((String) obj).getBytes(charset));
                }
                break;
            case 2:
                if (byteTunnel != null) {
                    byteTunnel.write(arg2, (byte[]) obj);
                }
                break;
            case 5:
                if (sensorTunnel != null) {
                    sensorTunnel.write(arg2, (byte[]) obj);
                }
                break;
            case 3:
                if (gpsTunnel != null) {
                    gpsTunnel.write(arg2, (byte[]) obj);
                }
                break;
        }
    }

    /**
     * Only CommandRequest instances are handled, and only while the shared state is non-zero.
     * Targets 4 and 3 first notify the wifi or gps tunnel. Every accepted request, whatever its
     * target, then runs as a CommandTask on a new thread named command_thread, so this method does
     * not wait for it.
     */
    public void handleCommand(Command command) {
        // 状态为0时不处理命令
        if (command instanceof CommandRequest && tunnelState.getState() != 0) {
            CommandRequest commandRequest = (CommandRequest) command;
            int target = commandRequest.getTarget();
            switch (target) {
                case 4:
                    if (wifiTunnel != null) {
                        wifiTunnel.onCommand();
                    }
                    break;
                case 3:
                    if (gpsTunnel != null) {
                        gpsTunnel.onCommand();
                    }
                    break;
            }
            new Thread(new CommandTask(tunnelState, commandRequest), "command_thread").start();
        }
    }
}
