/*
 * Answers platform queries on Android: clocks, free storage, a battery property, class loaders,
 * the CPU ABI read by reflection, copying bundled assets into files, and broadcast registration.
 * Most methods catch failures and return a fallback such as -1, 0, false or a sentinel string
 * instead of throwing. Each broadcast listener is mapped to the single receiver made for it.
 * registerReceiver adds that entry only after the system accepts the receiver, and
 * unregisterReceiver uses it to find the receiver to remove. Broadcast calls take their context
 * from AmapContext; the other queries use AppContextHolder.
 */
package com.amap.location.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.amap.location.device.AppContextHolder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.common.IBroadcastListener;
import com.amap.location.support.common.IPlatformStatus;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.IOUtils;
import com.amap.location.support.util.TextUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhonePlatformStatus implements IPlatformStatus {

    /**
     * Free bytes equal block size times available blocks. Before API 18 the int block size is cast
     * to long first, so 4096 × 1,000,000 = 4,096,000,000 does not overflow the int limit of
     * 2,147,483,647. Any exception, including a null root, gives 0.
     */
    private static long getAvailableBytes(File root) {
        try {
            StatFs stats = new StatFs(root.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 18) {
                return stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
            } else {
                return (long) stats.getBlockSize() * stats.getAvailableBlocks();
            }
        } catch (Exception e) {
            // do nothing
        }
        return 0;
    }

    /**
     * Concurrent, so registration and removal may run on different threads; keys use the
     * listener's equals.
     */
    private Map<IBroadcastListener, BroadcastReceiver> receiverMap = new ConcurrentHashMap<IBroadcastListener, BroadcastReceiver>();

    @Override
    public int getBatteryPropertyCapacity() {
        // The property id is passed straight to BatteryManager.getIntProperty; any Throwable, such
        // as a missing service on an older API level, yields -1.
        try {
            return ((BatteryManager)AppContextHolder.getContext().getSystemService(
                    Context.BATTERY_SERVICE)).getIntProperty(4);
        } catch (Throwable ex) {
            ALLog.d(ex);
            return -1;
        }
    }

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public ClassLoader getDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
                                         ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    @Override
    public long getElapsedRealtime() {
        // Unlike the wall clock, this counts time since boot, including deep sleep, and cannot
        // jump.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public String getNativeLibraryDir() {
        ApplicationInfo info = AppContextHolder.getContext().getApplicationInfo();
        return info.nativeLibraryDir;
    }

    @Override
    public ClassLoader getPathClassLoader() {
        return AppContextHolder.getContext().getClassLoader();
    }

    /**
     * Static sentinel shared by all instances; it is replaced only by a successful reflective
     * read.
     */
    private static String cachedCpuAbi = "unknow";

    @Override
    public String getPrimaryCpuAbi() {
        // Reflection runs only while the sentinel is still set. Below API 21, or after a failure,
        // the sentinel stays, so later calls try again and return "unknow" meanwhile.
        if ("unknow".equals(cachedCpuAbi)) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    ApplicationInfo info = AppContextHolder.getContext().getApplicationInfo();
                    Class cls = Class.forName(android.content.pm.ApplicationInfo.class.getName());
                    // The field is not public API, so it is looked up by name and made accessible
                    // before it is read.
                    Field field = cls.getDeclaredField("primaryCpuAbi");
                    field.setAccessible(true);
                    cachedCpuAbi = (String)field.get(info);
                } catch (Throwable e) {
                    ALLog.e("PhonePlatformStatus", "get cpu type error ", e);
                }
            }
        }
        return cachedCpuAbi;
    }

    @Override
    public long getSdcardAvailableSpace() {
        // Returns 0 when storage is not mounted, without querying the file system.
        if (!isExternalStorageWritable()) {
            return 0;
        }
        // getExternalFilesDir may return null; getAvailableBytes then catches the failure and
        // returns 0.
        File child = AppContextHolder.getContext().getExternalFilesDir(null);
        return getAvailableBytes(child);
    }

    @Override
    public long getSystemAvailableSpace() {
        File root = AppContextHolder.getContext().getFilesDir();
        return getAvailableBytes(root);
    }

    @Override
    public boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void registerReceiver(final IBroadcastListener listener) {
        try {
            // Null listeners and listeners already in the map are ignored, so each listener gets
            // at most one receiver.
            if (listener == null || receiverMap.get(listener) != null) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            // With an empty action the filter has no actions, and Android then matches no
            // broadcasts to it.
            if (!TextUtils.isEmpty(listener.getAction())) {
                filter.addAction(listener.getAction());
            }

            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (listener != null) {
                            String action = intent.getAction();
                            String stringExtra = null;
                            long longExtra = 0;
                            boolean booleanExtra = false;
                            // Extras whose key is empty keep their defaults of null, 0 and false.
                            if (!TextUtils.isEmpty(listener.getStringExtraKey())) {
                                stringExtra = intent.getStringExtra(listener.getStringExtraKey());
                            }
                            if (!TextUtils.isEmpty(listener.getLongExtraKey())) {
                                longExtra = intent.getLongExtra(listener.getLongExtraKey(), 0);
                            }
                            if (!TextUtils.isEmpty(listener.getBooleanExtraKey())) {
                                booleanExtra = intent.getBooleanExtra(listener.getBooleanExtraKey(), false);
                            }
                            listener.onReceive(action, stringExtra, longExtra, booleanExtra);
                        }
                    } catch (Exception e) {
                        // Exceptions from the listener are logged here and never reach the
                        // system's broadcast dispatch.
                        ALLog.e("PhonePlatformStatus", e);
                    }
                }
            };
            // The entry is stored only after registration succeeds, so a failed registration
            // can be attempted again later.
            // From API 34 an exported flag must be passed explicitly. RECEIVER_EXPORTED accepts
            // broadcasts from other apps, limited by the listener's permission when one is given.
            if (Build.VERSION.SDK_INT >= 34) {
                ((Context)AmapContext.getContext()).registerReceiver(
                        receiver,
                        filter,
                        listener.getBroadcastPermission(),
                        null,
                        Context.RECEIVER_EXPORTED
                );
            } else {
                ((Context)AmapContext.getContext()).registerReceiver(receiver, filter, listener.getBroadcastPermission(), null);
            }
            receiverMap.put(listener, receiver);

        } catch (Throwable e) {
            ALLog.e("PhonePlatformStatus", e);
        }
    }

    @Override
    public boolean releaseAssetsFile(String policyAssetsDir, String policyPathDir) {
        // Recurses: a non-empty list means a directory, so the target directory is created and
        // each child is copied to the same relative path. For example, asset "p" holding "a.txt"
        // is written to policyPathDir/a.txt. Results of nested calls are not checked, so a
        // directory returns true once its loop finishes.
        boolean bSuccessful = false;
        try {
            if (TextUtils.isEmpty(policyAssetsDir) || TextUtils.isEmpty(policyPathDir)) {
                return false;
            }

            String[] list = AppContextHolder.getContext().getAssets().list(policyAssetsDir);
            String separator = File.separator;
            if (list != null && list.length > 0) {
                File file = new File(policyPathDir);
                if (!file.exists() && !file.mkdirs()) {
                    return false;
                }

                for (String item : list) {
                    releaseAssetsFile(policyAssetsDir + separator + item, policyPathDir + separator + item);
                }
            } else {
                // An empty list means a single file, which is opened and copied whole.
                InputStream inputStream = AppContextHolder.getContext().getAssets().open(policyAssetsDir);
                try {
                    // An asset with no available bytes returns false and writes nothing.
                    if (inputStream != null && inputStream.available() > 0) {
                        File file = new File(policyPathDir);
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            IOUtils.copy(inputStream, fos);
                        } finally {
                            // Both streams are closed in finally blocks, so a copy failure still
                            // releases them before the catch below returns false.
                            fos.close();
                        }
                    } else {
                        return false;
                    }
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }

            bSuccessful = true;
        } catch (Exception e) {
            // Any failure, such as a missing asset from open, ends up here and returns false.
            ALLog.d(e);
        }

        return bSuccessful;
    }

    /**
     * Does nothing; getCurrentTimeMillis keeps reading the system clock.
     */
    @Override
    public void setCurrentTimeMillis(long ms) {

    }

    /**
     * Does nothing; getElapsedRealtime keeps reading SystemClock.
     */
    @Override
    public void setElapsedRealtime(long ms) {

    }

    @Override
    public void unregisterReceiver(IBroadcastListener listener) {
        try {
            // If unregisterReceiver throws, the remove below is skipped and the entry stays in the
            // map; an unknown listener just has its absent entry removed.
            BroadcastReceiver receiver = receiverMap.get(listener);
            if (receiver != null) {
                ((Context)AmapContext.getContext()).unregisterReceiver(receiver);
            }
            receiverMap.remove(listener);
        } catch (Throwable e) {
            ALLog.e("PhonePlatformStatus", e);
        }
    }
}
