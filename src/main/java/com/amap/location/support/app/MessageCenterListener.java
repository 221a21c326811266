package com.amap.location.support.app;

/**
 * getAction is a bit mask of the app states to hear about (1 foreground, 2 scene, 4 navigation);
 * onChange gets the bit that changed.
 */
public interface MessageCenterListener {
    long getAction();

    void onChange(int action);
}
