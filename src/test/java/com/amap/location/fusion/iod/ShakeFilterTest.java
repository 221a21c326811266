package com.amap.location.fusion.iod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network fix held steady while new fixes only wander around it. */
@RunWith(RobolectricTestRunner.class)
public class ShakeFilterTest {
    private static AmapLocationNetwork fix(double lat, double lon, float accuracy, long time) {
        AmapLocationNetwork fix = new AmapLocationNetwork();
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        fix.setLocationUtcTime(time);
        return fix;
    }

    @Test
    public void holdsTheFixAgainstWanderingAndLetsMovesAndStaleFixesPass() {
        ShakeFilter filter = new ShakeFilter();
        AmapLocationNetwork held = fix(39.9087, 116.3975, 60, 0);
        assertSame(held, filter.filter(held));
        assertEquals(0, filter.getFilterCode());

        // 30 m away, within the held fix's 60 m and no better: the held fix comes back
        assertSame(held, filter.filter(fix(39.9090, 116.3975, 60, 2000)));
        assertEquals(2, filter.getFilterCode());
        // far coarser and taking the held fix into its circle
        assertSame(held, filter.filter(fix(39.9100, 116.3975, 500, 4000)));
        assertEquals(3, filter.getFilterCode());

        // a more accurate fix 300 m away is a move
        AmapLocationNetwork moved = fix(39.9114, 116.3975, 40, 6000);
        assertSame(moved, filter.filter(moved));
        assertEquals(1, filter.getFilterCode());
        // 30 s on, the held fix is too old to hold
        AmapLocationNetwork later = fix(39.9115, 116.3975, 60, 40000);
        assertSame(later, filter.filter(later));
        assertEquals(0, filter.getFilterCode());
    }
}
