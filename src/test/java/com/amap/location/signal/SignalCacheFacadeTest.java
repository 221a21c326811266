/*
 * Checks the ages the signal cache gives for Wi-Fi and cells, in whole seconds before now. An age
 * is negative when the reading has stayed the same and counts from its first reading. It is
 * positive when the reading changed and counts from the latest reading. An unknown MAC gives 0.
 */
package com.amap.location.signal;

import static org.junit.Assert.assertEquals;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.wifi.AmapWifi;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignalCacheFacadeTest {

    private static AmapWifi wifi(long mac, int rssi, long time) {
        AmapWifi wifi = new AmapWifi(false);
        wifi.mac = mac;
        wifi.rssi = rssi;
        wifi.lastUpdateUtcMills = time;
        return wifi;
    }

    @Test
    public void scansGiveTheAgeOfEachSignalSignedByWhetherItChanged() {
        AmapContext.init(RuntimeEnvironment.getApplication());
        // The cache is reached through static methods, so it is emptied first to keep other tests'
        // signals out.
        SignalCacheFacade.clearAll();
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();

        SignalCacheFacade.addWifis(Arrays.asList(wifi(0xA1, -50, now - 90_000), wifi(0xB2, -60, now - 90_000)));
        // A second scan 60 s later: 0xA1 keeps -50 while 0xB2 moves from -60 to -72.
        SignalCacheFacade.addWifis(Arrays.asList(wifi(0xA1, -50, now - 30_000), wifi(0xB2, -72, now - 30_000)));
        AmapCellLte cell = new AmapCellLte(true);
        cell.tac = 4321;
        cell.ci = 98765;
        cell.signalStrength = -95;
        cell.lastUpdateUtcMills = now - 45_000;
        // A single LTE cell read 45 s ago, under the key built from its tac and ci.
        SignalCacheFacade.addCells(Collections.<AmapCell>singletonList(cell));

        // same rssi as before: the age runs from the first reading, negative as unchanged
        assertEquals(-90, SignalCacheFacade.getWifiAge(0xA1));
        // new rssi: the age runs from this reading, positive as changed
        assertEquals(30, SignalCacheFacade.getWifiAge(0xB2));
        // 0xC3 was never added, so its age is 0.
        assertEquals(0, SignalCacheFacade.getWifiAge(0xC3));
        // The cell's only reading gives -45: 45 s old and, with nothing to differ from, signed as
        // unchanged.
        assertEquals(-45, SignalCacheFacade.getCellAge(SignalCacheFacade.packKey(4321, 98765)));
    }
}
