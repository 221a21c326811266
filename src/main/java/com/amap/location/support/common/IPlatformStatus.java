/*
 * Declares the platform services the SDK calls through one interface: wall-clock and
 * elapsed-realtime clocks with setters, storage space, battery capacity, class loaders and native
 * paths, broadcast registration, and asset extraction.
 */
package com.amap.location.support.common;

public interface IPlatformStatus {
    int getBatteryPropertyCapacity();
    long getCurrentTimeMillis();
    ClassLoader getDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent);
    long getElapsedRealtime();
    String getNativeLibraryDir();
    ClassLoader getPathClassLoader();
    String getPrimaryCpuAbi();
    long getSdcardAvailableSpace();
    long getSystemAvailableSpace();
    boolean isExternalStorageWritable();
    void registerReceiver(IBroadcastListener listener);
    boolean releaseAssetsFile(String policyAssetsDir, String policyPathDir);
    void setCurrentTimeMillis(long ms);
    void setElapsedRealtime(long ms);
    void unregisterReceiver(IBroadcastListener listener);
}
