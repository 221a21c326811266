/*
 * Converts degrees to integer grid coordinates and flattens them into cell indexes. Longitude
 * becomes metres along the equator, and latitude goes through the spherical Mercator formula, both
 * using the radius below. Each result is truncated to int and then divided by zoomLevel, so a
 * zoomLevel of 0 throws ArithmeticException.
 */
package com.amap.location.hotarea;

public class GridMath {
    private static double earthRadius = 6378173.0;

    public static int toGridX(double longitude, int zoomLevel) {
        Double x = earthRadius * longitude * Math.PI / 180.0;
        return x.intValue() / zoomLevel;
    }

    public static int toGridY(double latitude, int zoomLevel) {
        double sina = Math.sin(Math.PI * latitude / 180);
        double value = Math.log((1 + sina) / (1 - sina));
        Double y = (earthRadius / 2.0) * value;
        return y.intValue() / zoomLevel;
    }

    public static int gridIndexOf(int x, int y, int originX, int originY) {
        int indexX = x - originX;
        int indexY = y - originY;
        if (indexX < 0 || indexX >= 1000 || indexY < 0 || indexY >= 1000) {
            return -1;
        }
        // Example: offsets 3 and 7 give index 3007, so valid indexes run from 0 to 999999.
        return indexX * 1000 + indexY;
    }

    public static int readBigEndianInt(byte[] bytes, int offset) {
        int b1 = bytes[offset] & 0xFF;
        int b2 = bytes[offset + 1] & 0xFF;
        int b3 = bytes[offset + 2] & 0xFF;
        int b4 = bytes[offset + 3] & 0xFF;
        // Masking with 0xFF stops sign extension, so bytes 0x01 0x02 0x03 0xFF read as 0x010203FF.
        return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }
}
