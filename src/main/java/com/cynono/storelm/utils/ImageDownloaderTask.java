/*
 * Downloads one picture off the main thread and hands it to a listener as an AMap marker icon.
 * execute(url) runs doInBackground on a worker, which decodes the stream at urls[0]. onPostExecute
 * then calls exactly one of the listener's two methods on the main thread.
 */
package com.cynono.storelm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * 下载图片作地图标记: execute(url) fetches the picture off the main thread and hands it to the
 * listener, on the main thread, as a marker icon.
 */
public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
    private final OnBitmapDownloadListener listener;

    public ImageDownloaderTask(OnBitmapDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only the first url is read. Any failure (a bad url, a network error) is logged and
        // becomes null, as does data that decodeStream can't decode, and onPostExecute reports
        // null as a failure.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            AllUtil.GetLog(2, "ImageDownloaderTask", "error=" + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            listener.onBitmapDownloadFailed();
        } else {
            listener.onBitmapDownloadSuccess(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    public interface OnBitmapDownloadListener {
        void onBitmapDownloadSuccess(BitmapDescriptor bitmapDescriptor);

        void onBitmapDownloadFailed();
    }
}
