package com.amap.location.support.bean.location;

/**
 * A fix from the network locator, computed from cell and Wi-Fi signals.
 */
public class AmapLocationNetwork extends AmapLocation {
    public AmapLocationNetwork() {
        super("network", 0, 0);
    }
}
