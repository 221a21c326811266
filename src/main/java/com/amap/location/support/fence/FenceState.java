package com.amap.location.support.fence;

import java.util.ArrayList;
import java.util.List;

/**
 * Which fence of a list the device is in. isIn keeps the fence that holds the position as the
 * current one. A fence is entered after enterCount positions in a row inside it and left after
 * exitCount in a row outside it (1 and 1 by default), so a single stray fix does not flip it.
 */
public class FenceState {
    private final String name;
    private final int enterCount;
    private final int exitCount;
    private List<? extends RectangleFence> fences = new ArrayList<>();
    private RectangleFence currentFence;
    private RectangleFence candidate;
    private int inCount;
    private int outCount;

    public FenceState(String name) {
        this(name, 1, 1);
    }

    public FenceState(String name, int enterCount, int exitCount) {
        this.name = name;
        this.enterCount = enterCount;
        this.exitCount = exitCount;
    }

    public synchronized void updateFenceList(List<? extends RectangleFence> fences) {
        this.fences = new ArrayList<>(fences);
        currentFence = null;
        candidate = null;
        inCount = 0;
        outCount = 0;
    }

    public synchronized boolean isIn(double latitude, double longitude) {
        RectangleFence hit = null;
        for (RectangleFence fence : fences) {
            if (fence != null && fence.isIn(latitude, longitude)) {
                if (hit == null || fence == currentFence) {
                    hit = fence;
                }
                if (fence == currentFence) {
                    break;
                }
            }
        }
        if (hit != null && hit == currentFence) {
            outCount = 0;
        } else if (hit != null) {
            inCount = hit == candidate ? inCount + 1 : 1;
            candidate = hit;
            if (currentFence != null && ++outCount >= exitCount) {
                currentFence = null;
            }
            if (inCount >= enterCount) {
                currentFence = hit;
                outCount = 0;
            }
        } else {
            candidate = null;
            inCount = 0;
            if (currentFence != null && ++outCount >= exitCount) {
                currentFence = null;
            }
        }
        return currentFence != null;
    }

    public synchronized RectangleFence getCurrentFence() {
        return currentFence;
    }
}
