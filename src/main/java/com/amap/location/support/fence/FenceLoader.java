package com.amap.location.support.fence;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps a fence file for where the device is and hands it to parseFence. A city fence has one
 * file per city (HeaderConfig.getAdCode()), any other fence one file named after the loader. Each
 * location is handled on the loader's looper: a file missing or older than a day is fetched from
 * getUrl() (GET, with the city as "adcode" and the key as "key") and stored under dir; a stored
 * file is parsed once, and again after each fetch. A fetch that leaves no file hands null to
 * parseFence; the same area is not fetched again within ten minutes.
 */
public abstract class FenceLoader {
    private static final long REFRESH_MS = 24 * 3600 * 1000L;
    private static final long RETRY_MS = 10 * 60 * 1000L;

    private final String name;
    private final String dir;
    private final String key;
    private final AmapHandler handler;
    private String parsedArea;
    private String fetchedArea;
    private long fetchTime;

    public FenceLoader(String name, String dir, AmapLooper looper) {
        this(name, dir, null, looper);
    }

    public FenceLoader(String name, String dir, String key, AmapLooper looper) {
        this.name = name;
        this.dir = dir;
        this.key = key;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract String getUrl();

    public abstract boolean isCityFence();

    public abstract void parseFence(File file, AmapLocation location);

    public void onLocationChanged(final AmapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    update(location);
                } catch (Throwable e) {
                    ALLog.e("FenceLoader", name, e);
                }
            }
        });
    }

    private void update(AmapLocation location) throws Exception {
        String area = isCityFence() ? HeaderConfig.getAdCode() : name;
        if (TextUtils.isEmpty(area)) {
            return;
        }
        File file = new File(dir, area);
        long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        boolean stale = !file.exists() || now - file.lastModified() > REFRESH_MS;
        if (stale && (!area.equals(fetchedArea) || now - fetchTime > RETRY_MS)) {
            fetchedArea = area;
            fetchTime = now;
            if (fetch(area, file)) {
                parsedArea = null;
            } else if (!file.exists()) {
                parseFence(null, location);
            }
        }
        if (file.exists() && !area.equals(parsedArea)) {
            parsedArea = area;
            parseFence(file, location);
        }
    }

    private boolean fetch(String area, File file) throws Exception {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        if (isCityFence()) {
            query.append("adcode=").append(area).append('&');
        }
        if (key != null) {
            query.append("key=").append(key);
        }
        HttpRequest request = new HttpRequest();
        request.url = query.toString();
        request.addProductHeader();
        HttpResponse response = AmapContext.getNetwork().post(request);
        if (response == null || response.errorCode != 0 || response.body == null) {
            ALLog.i("FenceLoader", name + " fetch failed: " + (response == null ? null : response.errorCode));
            return false;
        }
        file.getParentFile().mkdirs();
        File part = new File(dir, area + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(response.body);
        }
        return part.renameTo(file);
    }
}
