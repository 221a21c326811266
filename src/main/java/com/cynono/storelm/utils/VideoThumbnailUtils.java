/*
 * Loads a video's first frame off the main thread, shrinks it to fit inside 480 by 320, and
 * returns it through a listener on the main thread. getVideoFirstFrame starts a separate
 * single-thread executor for each request and opens the URL with a MediaMetadataRetriever. It
 * scales the frame with compressBitmap, then releases the retriever, shuts down the executor and
 * posts onSuccess or onFailure to the main Looper.
 */
package com.cynono.storelm.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoThumbnailUtils {

    /**
     * 视频第一帧加载完成的回调接口
     */
    public interface OnThumbnailLoadedListener {
        // 加载成功，返回压缩后的Bitmap
        void onSuccess(Bitmap bitmap);
        // 加载失败，返回错误信息
        void onFailure(String errorMsg);
    }

    /**
     * 从视频URL中获取第一帧并压缩
     * @param videoUrl 视频的URL地址
     * @param listener 加载结果回调
     */
    public static void getVideoFirstFrame(String videoUrl, final OnThumbnailLoadedListener listener) {
        // An empty or null URL is reported at once on the caller's thread, not through the main
        // handler; this is the only path that checks whether the listener is null.
        if (TextUtils.isEmpty(videoUrl)) {
            if (listener != null) {
                listener.onFailure("视频URL为空");
            }
            return;
        }

        // 使用线程池处理耗时操作（避免阻塞主线程）
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // Every result after the URL check goes through this handler, so the listener runs on the
        // main thread whichever thread made the call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            MediaMetadataRetriever retriever = null;
            Bitmap bitmap = null;

            try {
                retriever = new MediaMetadataRetriever();
                // 设置数据源，附带User-Agent请求头
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.4896.79 Mobile Safari/537.36");
                retriever.setDataSource(videoUrl, headers);

                // 获取第一帧（0微秒时刻）
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                // 压缩图片（目标尺寸根据需求调整，这里设为480x320）
                if (bitmap != null) {
                    // A 1920x1080 frame comes back as 480x270.
                    bitmap = compressBitmap(bitmap, 480, 320);
                }

            } catch (Exception e) {
                e.printStackTrace();
                final String error = "获取帧失败：" + e.getMessage();
                // The failure is posted first, then the finally block below releases the
                // retriever, and the return skips the success post.
                mainHandler.post(() -> listener.onFailure(error));
                return;
            } finally {
                // 释放资源
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each call owns its executor, so shutting it down after its single task lets the
                // worker thread end.
                executor.shutdown();
            }

            // 切换到主线程返回结果
            final Bitmap finalBitmap = bitmap;
            mainHandler.post(() -> {
                // getFrameAtTime returns null when it cannot produce a frame, and that case is
                // reported as onFailure.
                if (finalBitmap != null) {
                    listener.onSuccess(finalBitmap);
                } else {
                    listener.onFailure("未获取到有效视频帧");
                }
            });
        });
    }

    /**
     * 压缩Bitmap到目标宽高，保持比例不拉伸
     * @param bitmap 原始Bitmap
     * @param targetWidth 目标最大宽度
     * @param targetHeight 目标最大高度
     * @return 压缩后的Bitmap
     */
    private static Bitmap compressBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // The scale is the smaller of the two ratios, so the result fits the target box and keeps
        // its aspect ratio. For 1920x1080 the ratios are 0.25 and 0.296, so the scale is 0.25 and
        // the result is 480x270. A 240x160 frame gets a scale of 2 and is enlarged to 480x320.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例（取较小值，确保图片不超出目标尺寸）
        float scale = Math.min(
                (float) targetWidth / width,
                (float) targetHeight / height
        );

        // 矩阵缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 生成压缩后的Bitmap（不修改原图）
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
