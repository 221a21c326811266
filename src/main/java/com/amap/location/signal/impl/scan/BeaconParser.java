/*
 * Finds the manufacturer-specific data of a BLE ScanRecord that matches the shape expected by
 * getIBeaconData and decodes fields from it. getIBeaconData returns a 23-byte payload or null.
 * That payload is what getUuid, getMajor, getMinor and getTxPower expect; they read fixed offsets,
 * with bytes 2–17 as the UUID, 18–19 as major, 20–21 as minor and 22 as tx power. ratioToDistance
 * turns a tx power and an RSSI into a distance estimate.
 */
package com.amap.location.signal.impl.scan;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

public class BeaconParser {

    /**
     * Uppercase hex digit table, indexed by a nibble value from 0 to 15.
     */
    private static final byte[] hexDigits = "0123456789ABCDEF".getBytes();

    /**
     * Takes ratio = rssi / txPower and uses ratio^10 below 1, else the fitted power curve. For
     * example, rssi -59 and txPower -59 give ratio 1.0, so the result is 0.89976 + 0.111 =
     * 1.01076. If either input is 0, the result is -1.0.
     */
    public static double ratioToDistance(int txPower, int rssi) {
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            return (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
        }
    }

    public static int bytesToUnsignedShort(byte b0, byte b1) {
        // Masking with 0xff keeps negative bytes from sign-extending. For example, 0x01 and 0xF4
        // give 256 + 244 = 500, always in 0..65535.
        return ((b0 & 0xff) << 8) + (b1 & 0xff);
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            // Each byte becomes two uppercase chars, high nibble first, and an empty array gives
            // an empty string.
            byte[] hexChars = new byte[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                int v = bytes[i];
                // v is the sign-extended byte, but masking after the shift keeps only the nibble,
                // so byte -1 still maps to "FF".
                hexChars[i * 2] = hexDigits[(v >> 4) & 0x0F];
                hexChars[i * 2 + 1] = hexDigits[v & 0x0F];
            }
            return new String(hexChars);
        }
    }

    public static byte[] getIBeaconData(ScanRecord scanRecord) {
        byte[] data;
        int manufacturerId;
        // Searches only when the record is non-null and its raw bytes are null or not exactly 30
        // long. It returns the first entry with key 76, length 23 and leading bytes 0x02 0x15,
        // unchanged.
        if (scanRecord != null && (scanRecord.getBytes() == null || scanRecord.getBytes().length != 30)) {
            SparseArray<byte[]> manufacturerDataArray = scanRecord.getManufacturerSpecificData();
            if (manufacturerDataArray != null && manufacturerDataArray.size() != 0) {
                int manufaturerDataCount = manufacturerDataArray.size();
                for (int i = 0; i < manufaturerDataCount; i++) {
                    manufacturerId = manufacturerDataArray.keyAt(i);
                    data = manufacturerDataArray.get(manufacturerId);
                    if (manufacturerId == 76 && data != null && data.length == 23 && data[0] == 0x02
                            && data[1] == 0x15) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    public static String getUuid(byte[] data) {
        byte[] bytes = new byte[16];
        // data must hold at least 18 bytes. The 16 bytes from offset 2 become 32 hex chars,
        // grouped 8-4-4-4-12 with dashes.
        System.arraycopy(data, 2, bytes, 0, 16);
        String hexString = bytesToHex(bytes);
        String uuid = "";
        uuid += hexString.substring(0, 8) + "-";
        uuid += hexString.substring(8, 12) + "-";
        uuid += hexString.substring(12, 16) + "-";
        uuid += hexString.substring(16, 20) + "-";
        uuid += hexString.substring(20, 32);
        return uuid;
    }

    public static int getTxPower(byte[] data) {
        // Returned as a signed byte, so 0xC5 comes back as -59.
        return data[22];
    }

    public static int getMinor(byte[] data) {
        return bytesToUnsignedShort(data[20], data[21]);
    }

    public static int getMajor(byte[] data) {
        return bytesToUnsignedShort(data[18], data[19]);
    }

}
