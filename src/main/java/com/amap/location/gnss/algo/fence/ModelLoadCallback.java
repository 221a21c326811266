package com.amap.location.gnss.algo.fence;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;

/**
 * Takes the answer to a tree model request: a model that parses becomes the one in use (mode 2,
 * fetched); when the fetch or the parse fails, the built-in model is used (mode 1). The loader
 * may ask again afterwards.
 */
public class ModelLoadCallback {
    private final TreeModelLoader loader;
    private final String fileName;
    private final String modelName;
    private final HttpRequest request;

    public ModelLoadCallback(TreeModelLoader loader, String fileName, String modelName, HttpRequest request) {
        this.loader = loader;
        this.fileName = fileName;
        this.modelName = modelName;
        this.request = request;
    }

    public void onResponse(HttpResponse response) {
        String body = response != null && response.errorCode == 0 && response.body != null ? new String(response.body) : null;
        if (loader.parseModel(body, fileName)
                && TreeModelManager.loadModel(modelName, loader.leftChildren, loader.rightChildren, loader.thresholds, loader.indices, loader.classes) == 1) {
            com.amap.location.gnss.algo.AlgoConfig.mode = 2;
        } else {
            ALLog.i("gnssalgo", "model " + request.url + " not loaded, using the built-in one");
            com.amap.location.gnss.algo.AlgoConfig.mode = 1;
        }
        loader.loadedName = fileName;
        loader.loading = false;
    }
}
