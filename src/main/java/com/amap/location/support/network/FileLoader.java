package com.amap.location.support.network;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps files that are fetched by id under dir/id/name. loadFile hands a file that is already
 * there to parseFile (not new); otherwise it fetches it from getUrl() with GET ?id=…&name=… and
 * hands the new file over, or null when the fetch failed. Work runs on the loader's looper.
 */
public abstract class FileLoader {
    private final String tag;
    private final String dir;
    private final AmapHandler handler;

    public FileLoader(String tag, String dir, AmapLooper looper) {
        this.tag = tag;
        this.dir = dir;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract String getUrl();

    public abstract void parseFile(File file, boolean isNewFile);

    public void loadFile(final String id, final String name) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                File file = new File(new File(dir, id), name);
                if (file.exists()) {
                    parseFile(file, false);
                } else {
                    parseFile(fetch(id, name, file) ? file : null, true);
                }
            }
        });
    }

    private boolean fetch(String id, String name, File file) {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpRequest request = new HttpRequest();
        request.url = url + (url.contains("?") ? '&' : '?') + "id=" + id + "&name=" + name;
        request.addProductHeader();
        HttpResponse response = AmapContext.getNetwork().post(request);
        if (response == null || response.errorCode != 0 || response.body == null) {
            ALLog.i("FileLoader", tag + " fetch failed: " + (response == null ? null : response.errorCode));
            return false;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.body);
            return true;
        } catch (Exception e) {
            ALLog.w("FileLoader", e);
            file.delete();
            return false;
        }
    }
}
