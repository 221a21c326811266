package com.amap.location.support;

import android.content.Context;
import android.os.HandlerThread;

import com.amap.location.device.AppContextHolder;
import com.amap.location.device.db.DbManagerImpl;
import com.amap.location.handler.HandlerManager;
import com.amap.location.handler.LooperWrapper;
import com.amap.location.nativeapi.NativeCoreAbility;
import com.amap.location.network.HttpNetwork;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.signal.SignalManager;
import com.amap.location.storage.SharedPreferencesStorer;
import com.amap.location.support.common.IPlatformStatus;
import com.amap.location.support.db.IDbManager;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.storage.KeyValueStorerManager;

/**
 * Hands the platform services to the rest of the SDK. init builds them over the app's context
 * and must come before any other use of the SDK.
 */
public class AmapContext {
    private static Object context;
    private static IPlatformStatus platformStatus;
    private static HandlerThreadManager handlerThreadManager;
    private static IDbManager dbManager;
    private static INativeAbility nativeAbility;
    private static KeyValueStorerManager keyValueStorerManager;
    private static ISignalManager signalManager;
    private static AmapLooper workLooper;
    private static INetwork network;
    private static NetworkLocatorImpl networkLocator;

    /**
     * Creates the adapters and starts the work thread on which the SDK's own listeners run.
     * Calling it again with the same application does nothing; with another one, it starts over
     * on that one, on the same work thread.
     */
    public static synchronized void init(Context appContext) {
        if (context == appContext.getApplicationContext()) {
            return;
        }
        AppContextHolder.init(appContext);
        context = AppContextHolder.getContext();
        platformStatus = new PhonePlatformStatus();
        handlerThreadManager = new HandlerManager();
        dbManager = new DbManagerImpl();
        nativeAbility = new NativeCoreAbility();
        keyValueStorerManager = SharedPreferencesStorer::new;
        // The work thread outlives a new context: the SDK's singletons keep their handlers on it.
        if (workLooper == null) {
            HandlerThread workThread = new HandlerThread("AmapWork");
            workThread.start();
            workLooper = new LooperWrapper(workThread.getLooper());
        }
        signalManager = new SignalManager();
        network = new HttpNetwork();
    }

    /**
     * Registers the network locator that the SDK's other locators share; the fused location
     * builds it.
     */
    public static void initNetworkLocator(NetworkLocatorImpl locator) {
        networkLocator = locator;
    }

    /**
     * The application's android.content.Context.
     */
    public static Object getContext() {
        return context;
    }

    public static IPlatformStatus getPlatformStatus() {
        return platformStatus;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return handlerThreadManager;
    }

    public static IDbManager getDbManager() {
        return dbManager;
    }

    public static INativeAbility getNativeAbility() {
        return nativeAbility;
    }

    public static KeyValueStorerManager getKeyValueStorerManager() {
        return keyValueStorerManager;
    }

    public static ISignalManager getSignalManager() {
        return signalManager;
    }

    public static AmapLooper getWorkLooper() {
        return workLooper;
    }

    public static INetwork getNetwork() {
        return network;
    }

    public static NetworkLocatorImpl getNetworkLocator() {
        return networkLocator;
    }
}
