/*
 * Decides for each location whether the GNSS algorithm runs, using the fence chosen by
 * FenceManager and a device-specific tree model. evaluate returns 2 when it does not run, 1 when a
 * standalone fence has a fix, and 3 otherwise while the algorithm is running. It adds the
 * algorithm as id 0 through GnssAlgoManager, and stops it when updateFence fails, when the no-fix
 * timeout passes, or on output events 3 and 4. LocationOutput events update fixed and
 * startTimeMillis, which the timeout check in evaluate reads.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.AlgoRequest;
import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.gnss.algo.LocationOutput;
import com.amap.location.gnss.algo.fence.FenceManager;
import com.amap.location.gnss.algo.fence.TreeModelLoader;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

/**
 * GNSS模式控制
 */
public class GnssStateController {

    private AmapHandler handler;

    private boolean started = false;

    private boolean networkRequested = false;

    private TreeModelLoader modelLoader;

    /**
     * One shared request object; start refills it from the current fence before each add.
     */
    private AlgoRequest algoRequest = new AlgoRequest();;

    private String deviceKey = "";

    private boolean fixed = false;

    private GnssAlgoManager algoManager;

    /**
     * Start of the current no-fix period; a value of 0 turns off the timeout check in evaluate.
     */
    private long startTimeMillis;

    private FenceManager gnssChecker;

    public GnssStateController(AmapLooper looper, GnssAlgoManager algoManager) {
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.algoManager = algoManager;
        gnssChecker = new FenceManager(looper);
        modelLoader = new TreeModelLoader(this.handler);
        // Event 2 marks a fix. Event 1 clears the fix and, if a fix had been held, restarts the
        // no-fix period from now. Event 3 calls setInFence(true) and stops. Event 4 clears the
        // timer and stops.
        algoRequest.setOutput(new LocationOutput() {
            @Override
            public void onEvent(int event, AmapLocation location) {
                switch (event) {
                    case 2:
                        fixed = true;
                        break;
                    case 3:
                        gnssChecker.setInFence(true);
                        stop();
                        break;
                    case 4:
                        startTimeMillis = 0;
                        stop();
                        break;
                    case 1:
                        if (fixed) {
                            startTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                        }
                        fixed = false;
                        break;
                    default:
                        break;

                }
            }
        });

        initDeviceKey();
    }

    /**
     * Runs once per start/stop cycle: it resets fixed and the timer, then loads the current
     * fence's config, params and model key into algoRequest before adding algorithm 0.
     */
    private void start() {
        if (!started) {

            fixed = false;
            startTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();

            algoRequest.put(gnssChecker.getCurrentFence().algoConfig);
            algoRequest.put(gnssChecker.getCurrentFence().algoParams);
            algoRequest.put(gnssChecker.getCurrentFence().modelKey);

            if (algoManager != null) {
                algoManager.requestAddAlgo(0, algoRequest);
            }
        }
        started = true;
    }

    /**
     * Also removes network updates, so a later start requests them again if the fence needs them.
     */
    private void stop() {
        if (started) {
            if (algoManager != null) {
                algoManager.requestRemoveAlgo(0);
            }
            fixed = false;
            removeNetworkUpdates();
        }
        started = false;
    }

    /**
     * Builds brand.model in lower case, with spaces in the model replaced by dashes. For example,
     * brand "Brand" and model "X 10" give "brand.x-10". If either is empty, the key stays empty.
     */
    private void initDeviceKey() {
        String model = HeaderConfig.getDeviceMode();
        String brand = HeaderConfig.getBrand();

        if(!TextUtils.isEmpty(model) && !TextUtils.isEmpty(brand)){
            String lowModel = model.replaceAll(" ", "-");
            lowModel = lowModel.toLowerCase();

            deviceKey = brand.toLowerCase() + "." + lowModel;
        }
    }

    /**
     * Passes correct network fixes to the algorithm manager. It is requested every 3 s with the
     * online-only flag set, and only for fences that are not standalone.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(64) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            if (location == null || !location.isCorrect()) {
                return;
            }

            if (algoManager != null) {
                algoManager.setLocationFix(location);
            }
        }
    };

    private void requestNetworkUpdates() {
        if (!networkRequested && this.handler != null) {

            networkListener.setInterval(3 * 1000);
            networkListener.setOnlayOnline(true);
            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, handler.getLooper());
            networkRequested = true;
        }
    }

    private void removeNetworkUpdates() {
        if (networkRequested) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
        }
        networkRequested = false;
    }

    /**
     * 外部调用的检查接口，返回1、2或3
     */
    public int evaluate(AmapLocation location) {

        if (!GnssAlgoConfig.enabled || HeaderConfig.getSystemVersionInt() < 26 || location == null) {
            // API低于26或无定位时不启用
            return 2;
        }

        // When updateFence returns false, the timer is cleared and the algorithm stopped, so a
        // later true result begins a new cycle.
        if (!gnssChecker.updateFence(location)) {
            startTimeMillis = 0;
            stop();
            return 2;
        }


        // The model path is the fence's model key plus the device key; evaluate returns 2 until
        // the loader reports ready.
        String path = gnssChecker.getCurrentFence().modelKey + "." + deviceKey;
        modelLoader.requestLoad(gnssChecker.getCurrentFence().modelKey, path);
        if (!modelLoader.isReady()) {
            return 2;
        }

        // For example, if the algorithm started at time T and has no fix, then at T + noFixTimeout
        // + 1 it is stopped and setInFence(true) is called.
        if (!fixed && startTimeMillis != 0L) {
            if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - startTimeMillis > GnssAlgoConfig.noFixTimeout) {
                stop();
                gnssChecker.setInFence(true);
                return 2;
            }
        }



        start();

        // Fixed results get sub-type 772 unless their sub-type is already 768.
        if (fixed && location.getSubType() != 768) {
            location.setSubType(772);
        }

        // Fences that are not standalone need network fixes and return 3; standalone ones report
        // the fence id once fixed and return 1, and return 3 until then.
        if (!gnssChecker.getCurrentFence().standalone) {
            requestNetworkUpdates();
        } else {
            if (fixed) {
                if(gnssChecker.getCurrentFence() != null) {
                    UpTunnel.reportBlockData(100772,gnssChecker.getCurrentFence().fenceId.getBytes());
                }
            }

            return fixed ? 1
                    : 3;
        }

        return 3;
    }
}
