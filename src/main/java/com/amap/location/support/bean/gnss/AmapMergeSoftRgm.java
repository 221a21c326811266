package com.amap.location.support.bean.gnss;

import java.io.Serializable;
import java.util.List;

/**
 * The raw measurements the soft fix merged for one epoch, as the solver hands them over: valid
 * when it gave a list, satNum the number of satellites in it.
 */
public class AmapMergeSoftRgm implements Serializable {
    public final boolean valid;
    public final int satNum;

    public AmapMergeSoftRgm(Object data) {
        valid = data instanceof List;
        satNum = valid ? ((List<?>) data).size() : 0;
    }
}
