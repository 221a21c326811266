/*
 * Runs the network locator as one source of fused positions, and handles the network fixes it
 * returns. The constructor builds the locator's client settings, registers the locator with
 * AmapContext and starts it. startLocation then subscribes the listener. Each valid fix goes
 * through the shake filter, unless the app is in the background. It is then cached, tagged with
 * the "amapnl" source, reported, checked for the special retype/resubtype state and counted by
 * type. The running flag keeps start and stop idempotent, and stopping also resets the shake
 * filter.
 */
package com.amap.location.fusion.original.passive;

import com.amap.location.fusion.strategy.RequestParamsFactory;
import com.amap.location.fusion.strategy.SdkLocationStrategy;
import com.amap.location.fusion.iod.ShakeFilter;
import com.amap.location.fusion.original.LocationSource;
import com.amap.location.networklocator.ClientInfo;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.protocol.aos.RecentLocCache;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONObject;

/**
 * 网络融合定位
 */
public class NetworkFusionLocator extends LocationSource {

    // 网络定位对象
    private NetworkLocatorImpl networkLocator;
    // 工作线程
    private AmapLooper looper;
    // 网络定位客户端信息
    private ClientInfo locatorConfig;
    // 位置波动过滤
    private ShakeFilter shakeFilter = new ShakeFilter();
    // 上次过滤码
    private int lastFilterCode = -1;
    // 后台定位
    private boolean bypassFilter = false;
    // 定位是否正在运行中
    private boolean running = false;
    // 上次是否为特殊定位状态
    private boolean lastSpecialState = false;
    // 是否需要逆地理
    private boolean needReverseGeo = true;

    /**
     * 网络定位监听器
     */
    private NetworkLocationListener locationListener = new NetworkLocationListener(1) {

        // Fixes that are null or fail isCorrect() are only counted and logged, and nothing is
        // reported. Every other fix is reported once, possibly replaced by the shake filter's
        // choice.
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {

            String logStr = TextUtils.getLocationLog(location);
            if (location != null && location.isCorrect()) {
                // bypassFilter mirrors setInBackground, so filtering happens only in the
                // foreground.
                if (!bypassFilter) {
                    long origTime = location.getLocationUtcTime();
                    location = shakeFilter.filter(location);
                    int filterCode = shakeFilter.getFilterCode();
                    // The filter signals that it substituted a fix by returning one whose UTC time
                    // differs from the input's. If the time is unchanged, the fix passed through
                    // as is and is not marked. A substituted fix is flagged as last and
                    // filter-other before it is reported.
                    if (location != null && location.getLocationUtcTime() != origTime) {
                        location.setLast(true);
                        location.setFilterOther(true);
                        UpTunnel.addCount(100231);
                        ALLog.i("netloc", "net loc filter shake:" + logStr);
                        // 过滤码变化时才上报
                        if (filterCode != lastFilterCode) {
                            StringBuffer piMsg = new StringBuffer();
                            piMsg.append("code:").append(filterCode).append("|");
                            piMsg.append(logStr).append("|");
                            piMsg.append(TextUtils.getLocationLog(location));
                            UpTunnel.reportEvent(110113,
                                    piMsg.toString().getBytes());
                        }
                    }
                    // This is updated after every filtered fix, even when nothing was substituted.
                    // A report event is therefore sent only when the code differs from the
                    // previous fix's code, not from the previous substitution's code.
                    lastFilterCode = filterCode;
                } else {
                    // In the background the fix is not altered, but it is still recorded so the
                    // filter's history stays current when filtering resumes.
                    shakeFilter.record(location);
                }
                RecentLocCache.getInstance().add(location);
                location.setSource("amapnl");

                // 进入融合定位
                report(location);
                // This runs after report(), so the strategy's special state changes only after the
                // fix that triggered it has been delivered.
                updateModeFlag(location);

                // 网络统计
                countLocType(location);

            } else {
                UpTunnel.addCount(112);
                ALLog.i("netloc", "receive wrong net loc:" + logStr);

            }

        }

        private void countLocType(AmapLocationNetwork loc) {

            // 网络定位和服务计数
            int type = loc.getLocType();
            // Types 2 and 3 each add counter 107 on top of their own counter. Type 1 and type 4
            // add one counter each, and any other type is not counted.
            switch (type) {
                case 1:
                    UpTunnel.addCount(108);
                    break;
                case 2:
                    UpTunnel.addCount(100042);
                    UpTunnel.addCount(107);
                    break;
                case 3:
                    UpTunnel.addCount(100048);
                    UpTunnel.addCount(107);
                    break;
                case 4:
                    UpTunnel.addCount(100044);
                    break;
                default:
                    break;

            }

        }

    };

    /**
     * 构造函数
     */
    public NetworkFusionLocator(boolean useStrategy, JSONObject cloudConfig, AmapLooper looper) {

        this.looper = looper;

        locatorConfig = new ClientInfo();
        locatorConfig.license = HeaderConfig.getLicense();
        locatorConfig.mapKey = HeaderConfig.getMapkey();
        // Product id 0 sends a fixed product string. Any other id sends the process name.
        locatorConfig.product = HeaderConfig.getProductId() == 0 ? "AmapSS_v2.0_R131029"
                : HeaderConfig.getProcessName();
        locatorConfig.productVersion = HeaderConfig.getProductVersion();
        locatorConfig.collVersion = HeaderConfig.getCollVersion();

        // Only product ids 0, 3 and 8 get a network config built from the cloud config. For the
        // others, networkConfig is never set here.
        if (HeaderConfig.getProductId() == 0 || HeaderConfig.getProductId() == 3 ||
                HeaderConfig.getProductId() == 8) {
            locatorConfig.networkConfig = RequestParamsFactory.createNetworkConfig(cloudConfig);
        }
        locatorConfig.requestConfig = RequestParamsFactory.createConfig();

        locatorConfig.strategy = new SdkLocationStrategy(useStrategy);
        locatorConfig.standalone = false;
        locatorConfig.fromFusion = true;
        // This must come after the strategy is created, because the cloud parameters are applied
        // to that same strategy object as well as to cloudParams.
        RequestParamsFactory.applyCloudConfig(cloudConfig, locatorConfig.cloudParams,
                (SdkLocationStrategy) locatorConfig.strategy);

        networkLocator = new NetworkLocatorImpl(locatorConfig);
        // The indoor locators get their network locator through AmapContext.getNetworkLocator(),
        // so registration here comes before startup(). Subscribing happens later, in
        // startLocation.
        AmapContext.initNetworkLocator(networkLocator);

        networkLocator.startup();
    }

    /**
     * 根据网络定位状态更新状态
     * 当这种状态发生变化或第一次状态变化时，要向策略中递交消息
     */
    private void updateModeFlag(AmapLocationNetwork networkLocation) {

        if (networkLocation != null) {
            String retype = networkLocation.getRetype();
            String resubtype = networkLocation.getResubtype();

            // The state holds only when retype is exactly "-1" and resubtype is exactly "3". The
            // strategy is told only on a change. Because lastSpecialState starts false, a first
            // fix that is not special sends nothing. A first special fix sends true, and the next
            // non-special fix sends false.
            boolean specialState = "-1".equals(retype) && "3".equals(resubtype);
            if (specialState != lastSpecialState) {
                ((SdkLocationStrategy) locatorConfig.strategy).setSpecialState(specialState);
                lastSpecialState = specialState;
            }
        }

    }

    /**
     * 配置wifi扫描相关的值
     */
    private void configureWifiScan() {

        // The Wi-Fi scan interval is always 3000. The connect-scan interval is 3000 during
        // navigation and 10000 otherwise. The method is called again on start and on background
        // changes so the current navigation state is used.
        int wifiInterval = 3000;
        locationListener.setWifiScanInterval(wifiInterval);
        // 非导航时放宽连接扫描间隔
        if (!MessageCenter.onNavi()) {
            wifiInterval = 10000;
        }
        locationListener.setWifiConnectScanInterval(wifiInterval);
    }

    @Override
    public void onForeignLocation(AmapLocation location) {
        // A fix from any other source stops this locator. Fixes carrying this class's own "amapnl"
        // tag are ignored, so its own reports do not stop it.
        if (location != null && !"amapnl".equals(location.getSource())) {
            if (hasStart()) {
                stopLocation();
            }
        }
    }

    @Override
    public void onIdle() {
        // nothing to do
    }

    @Override
    public void setInBackground(boolean isBackground) {
        // The filter bypass always follows the background flag. The strategy and Wi-Fi scan
        // settings change only for apps that have the system whitelist.
        this.bypassFilter = isBackground;
        if (HeaderConfig.isAppHasSystemWhitelist()) {
            ((SdkLocationStrategy) locatorConfig.strategy).setInBackground(isBackground);
            configureWifiScan();
        }
    }

    @Override
    public void setWifiScanning(boolean isWifiScanning) {
        ((SdkLocationStrategy) locatorConfig.strategy).setWifiScanning(isWifiScanning);
    }

    @Override
    public void restartLocation() {
        // startLocation returns early while running is true, so this only issues a new request
        // when the base class reports started but the network subscription has been stopped.
        if (hasStart()) {
            startLocation();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
        networkLocator.shutdown();
    }

    @Override
    public void startLocation() {
        if (!running) {
            running = true;
            // The listener's interval is read from refreshInterval() on every start, so interval
            // changes take effect on the next start.
            locationListener.setInterval((int) refreshInterval());
            // 恢复正常定位时长
            locationListener.setOnlayOnline(false);
            // 网络定位 扫描间隔配
            configureWifiScan();
            // needReverseGeo starts true, so the first request asks for reverse geocoding. It is
            // cleared after each request, so later restarts ask again only when HeaderConfig
            // requires reverse geocoding on every location.
            if (HeaderConfig.isLocationWithReverseGeo()) {
                needReverseGeo = true;
            }
            networkLocator.requestLocationUpdates(locationListener, needReverseGeo, looper);
            needReverseGeo = false;
            ALLog.i("netloc", "req net update");
        }
    }

    @Override
    public void stopLocation() {
        if (running) {
            running = false;
            networkLocator.removeUpdates(locationListener);
            // Resetting on stop means the history of one session never affects the filtering of
            // the next.
            shakeFilter.reset();
        }
    }

}
