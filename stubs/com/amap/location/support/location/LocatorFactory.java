package com.amap.location.support.location;

/**
 * Stand-in for the SDK's vendor locator plug-ins (type "9" is a phone maker's high-precision
 * service). No vendor service is on this machine, so create answers null for every type, which the
 * callers take as "no such locator".
 */
public class LocatorFactory {
    private static final LocatorFactory instance = new LocatorFactory();

    public static LocatorFactory getInstance() {
        return instance;
    }

    public AbstractLocator create(String type) {
        return null;
    }
}
