/*
 * Decides when 3DMA processing may run by tracking whether the current location lies inside a
 * downloaded rectangular fence and whether the native model for that fence is loaded. Each fed
 * location is posted to the looper, passed to the fence loader, which may fetch and parse the
 * fence list, and then tested against the fence state. Entering a fence requests the model archive
 * keyed by the fence's md5id; parseFile unzips it and calls init3DMA. Leaving the fence, or
 * entering one with a different md5id, destroys the native model, and isActive is true only while
 * inside a fence with the model ready.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.FileLoader;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 3D 地图算法检测器
 */
public class ThreeDmaDetector {

    private static final String TAG = "GnssAlgo3DMADetector";
    /**
     * Number of consecutive failed init3DMA calls after which parseFile stops trying; the count
     * resets on leaving a fence or switching models.
     */
    private static final int MAX_RETRY_COUNT = 5;

    private final AmapLooper looper;
    /**
     * Created without a message callback and used only to post location tasks onto the shared
     * looper.
     */
    private final AmapHandler handler;

    /**
     * Each parseFence call that reads a valid JSON array replaces the previous entries.
     */
    private final List<ThreeDmaFence> fences = new CopyOnWriteArrayList<>();
    private final FileLoader modelLoader;
    private final FenceLoader fenceLoader;
    private final FenceState fenceState;

    /**
     * Becomes true once any parse yields at least one fence and is never reset, even if a later
     * list is empty.
     */
    private volatile boolean fenceLoaded = false;
    private boolean modelReady = false;
    private boolean inFence;
    private int initRetryCount;

    /**
     * Set by parseFile to the unzip target; loadedMd5Id holds the md5id of the fence whose model
     * was last requested.
     */
    private String modelDir = "";
    private String loadedMd5Id = "";

    public ThreeDmaDetector(AmapLooper looper) {
        this.looper = looper;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        String modelDirPath =
                FileUtils.getInnerStoragePath() + "/3dma/model/" + GnssAlgoConfig.s3dmaModelDir;
        modelLoader =
                new FileLoader("3dmaMode", modelDirPath, looper) {
                    @Override
                    public String getUrl() {
                        if (HeaderConfig.getProductId() == 8) {
                            return "https://storage.example/gnss-3model";
                        }
                        return GnssAlgoConfig.s3dmaModelUrl;
                    }

                    @Override
                    public void parseFile(File file, boolean isNewFile) {
                        if (HeaderConfig.getProductId() == 8) {
                            ALLog.d(TAG, "mModelDownLoader parseFile, file" + (file != null ? file.getAbsolutePath() : null));
                        }
                        // 解压 m.zip
                        if (file != null) {
                            String filePath = file.getAbsolutePath();
                            // Strips from "m.zip" onward and appends "out", so ".../abc/m.zip"
                            // unzips into ".../abc/out".
                            modelDir = filePath.substring(0, filePath.indexOf("m.zip")) + "out";
                            File[] cacheFiles = new File(modelDir).listFiles();
                            // At least three entries in the out folder count as already unzipped;
                            // a newly downloaded file forces another unzip regardless.
                            boolean isUnZiped = cacheFiles != null && cacheFiles.length >= 3;
                            if (!isUnZiped || isNewFile) {
                                try {
                                    FileUtils.unZipFolder(file.getAbsolutePath(), modelDir, true);
                                    isUnZiped = true;
                                } catch (Throwable e) {
                                    ALLog.d(e);
                                }
                            }
                            // 加载检测模型文件
                            if (isUnZiped && !modelReady && initRetryCount < MAX_RETRY_COUNT) {
                                int init = AmapContext.getNativeAbility().init3DMA(modelDir);
                                if (HeaderConfig.getProductId() == 8) {
                                    ALLog.d(TAG, "init3DMA:" + modelDir + ", init:" + init);
                                }
                                modelReady = init == 1;
                                initRetryCount = modelReady ? 0 : initRetryCount + 1;
                            }
                        }
                    }
                };

        String fencePath = FileUtils.getInnerStoragePath() + "/3dma/fences";
        fenceLoader =
                new FenceLoader("3dmaFence", fencePath, looper) {
                    @Override
                    public String getUrl() {
                        if (HeaderConfig.getProductId() == 8) {
                            return "https://storage.example/gnss-3fence";
                        }
                        return GnssAlgoConfig.s3dmaFenceUrl;
                    }

                    @Override
                    public boolean isCityFence() {
                        return true;
                    }

                    @Override
                    public void parseFence(File file, AmapLocation location) {
                        if (HeaderConfig.getProductId() == 8) {
                            ALLog.d(TAG, "mFenceLoader parseFile, file" + (file != null ? file.getAbsolutePath() : null));
                        }
                        if (file == null) {
                            ALLog.i(TAG, "file is null");
                            return;
                        }
                        String content = FileUtils.readString(file);
                        if (TextUtils.isEmpty(content)) {
                            ALLog.i(TAG, "file read is null");
                            return;
                        }
                        try {
                            JSONArray array = new JSONArray(content);
                            fences.clear();
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject json = (JSONObject) array.get(i);
                                    ThreeDmaFence fence =
                                            ThreeDmaFence.fromString(json.optString("fence", ""));
                                    if (fence != null) {
                                        fence.md5Id = json.optString("md5id", "");
                                        fences.add(fence);
                                    }
                                } catch (Exception e) {
                                    ALLog.d(e);
                                }
                            }
                            if (fences.size() > 0) {
                                fenceLoaded = true;
                            }
                            fenceState.updateFenceList(fences);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                };

        fenceState = new FenceState("3dma", 2, 2);
    }

    /**
     * All fence and model state changes happen inside the posted task, on the looper thread.
     */
    public void feedLocation(final AmapLocation location) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (HeaderConfig.getProductId() == 8) {
                                ALLog.d(TAG, "feedLocation, adcode:" + HeaderConfig.getAdCode());
                            }
                            if (fenceLoader != null) {
                                if (HeaderConfig.getProductId() == 8) {
                                    ALLog.d(TAG, "mFenceLoader.onLocationChanged(location)");
                                }
                                fenceLoader.onLocationChanged(location);
                            }
                            // The fence loader still sees every location, but membership is tested
                            // only after fences exist and the location is non-null.
                            if (!fenceLoaded || location == null) {
                                return;
                            }
                            // Entering also requires MessageCenter.getIod() to equal 2; otherwise
                            // the location is treated as outside.
                            if (fenceState.isIn(location.getLatitude(), location.getLongitude())
                                    && MessageCenter.getIod() == 2) {
                                ThreeDmaFence fence = (ThreeDmaFence) fenceState.getCurrentFence();
                                inFence = true;
                                // A ready model that belongs to a different fence is destroyed and
                                // the retry count reset, so the new fence's model can be loaded
                                // below.
                                if (modelReady && fence != null && !fence.md5Id.equals(loadedMd5Id)) {
                                    AmapContext.getNativeAbility().destroy3DMA();
                                    modelReady = false;
                                    initRetryCount = 0;
                                }
                                // The md5id is recorded before loadFile so a later fence switch
                                // can be detected; the md5id is passed as the first argument of
                                // the download request.
                                if (!isActive() && fence != null) {
                                    if (HeaderConfig.getProductId() == 8) {
                                        ALLog.d(TAG, "mModelDownLoader.loadFile" + fence.md5Id);
                                    }
                                    loadedMd5Id = fence.md5Id;
                                    modelLoader.loadFile(fence.md5Id, "m.zip");
                                }
                            } else if (inFence) {
                                if (HeaderConfig.getProductId() == 8) {
                                    ALLog.d(TAG, "destroy3DMA");
                                }
                                if (modelReady) {
                                    AmapContext.getNativeAbility().destroy3DMA();
                                    modelReady = false;
                                }
                                initRetryCount = 0;
                                inFence = false;
                            }
                        }
                    });
        }
    }

    /**
     * Both conditions are set only on the looper thread, inside the posted task and parseFile.
     */
    public boolean isActive() {
        return inFence && modelReady;
    }

    /**
     * Returns an empty string when no fence is current.
     */
    public String getCurrentMd5Id() {
        ThreeDmaFence current = (ThreeDmaFence) fenceState.getCurrentFence();
        return current != null ? current.md5Id : "";
    }

    /**
     * Rectangle fence that also carries the md5id identifying the model archive for that area.
     */
    static class ThreeDmaFence extends RectangleFence {
        public String md5Id = "";

        public ThreeDmaFence(double minLat, double maxLat, double minLon, double maxLon) {
            super(minLat, maxLat, minLon, maxLon);
        }

        /**
         * Expects a Base64 string that decodes to comma-separated minLat, minLon, maxLat, maxLon,
         * which are reordered into the constructor's minLat, maxLat, minLon, maxLon order. Extra
         * fields are ignored; fewer than four or any parse error returns null.
         */
        private static ThreeDmaFence fromString(String str) {
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d(TAG, "getLocationFenceFromString" + str);
            }
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            try {
                byte[] decoded = Base64.decode(str, 2);
                String decodedArea = new String(decoded);
                String[] split = decodedArea.split(",");
                if (split.length >= 4) {
                    double minLat = Double.parseDouble(split[0].trim());
                    double minLon = Double.parseDouble(split[1].trim());
                    double maxLat = Double.parseDouble(split[2].trim());
                    double maxLon = Double.parseDouble(split[3].trim());
                    return new ThreeDmaFence(minLat, maxLat, minLon, maxLon);
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
            return null;
        }
    }
}
