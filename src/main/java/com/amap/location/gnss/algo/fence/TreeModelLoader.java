/*
 * Downloads a decision-tree model as JSON text and parses it into arrays held on this instance.
 * requestLoad starts a fetch through RequestDispatcher only when none is in flight, and hands a
 * ModelLoadCallback the loader, both names and the request. parseModel turns the response text
 * into the left-child, right-child, feature-index, class and threshold arrays and sets the global
 * AlgoConfig.featureFlags. isReady and the load guard both read the global AlgoConfig.mode.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.gnss.report.RequestDispatcher;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeModelLoader {

    AmapHandler handler;

    /**
     * Set when a fetch starts; while it is true, requestLoad starts no further fetch.
     */
    boolean loading = false;

    /**
     * Compared against both the model name and the asset name in requestLoad.
     */
    String loadedName = "";

    public TreeModelLoader(AmapHandler handler) {
        this.handler = handler;
    }

    /**
     * Returns null for a null array. A JSONException mid-way is rethrown as an unchecked
     * exception.
     */
    private int[] toIntArray(JSONArray ja) {
        int[] result = null;
        try {
            if (ja != null) {
                result = new int[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    result[i] = ja.getInt(i);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    /**
     * Works like toIntArray but for doubles: null input gives null, and a JSONException is
     * rethrown unchecked.
     */
    private double[] toDoubleArray(JSONArray ja) {
        double[] result = null;
        try {
            if (ja != null) {
                result = new double[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    result[i] = ja.getDouble(i);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }

        return result;
    }

    /**
     * Empty or null text returns false. A missing key or a non-numeric entry throws and is caught;
     * the JSON and file name are then reported through UpTunnel with id 100225, and false is
     * returned. Fields are assigned in order, so a failure part-way leaves the earlier arrays
     * replaced and the later ones unchanged.
     */
    final boolean parseModel(String strJson,String fileName) {
        if (TextUtils.isEmpty(strJson)) {
            return false;
        }

        try {

            JSONObject json = new JSONObject(strJson);

            leftChildren = toIntArray(json.getJSONArray("leftChilds"));
            rightChildren = toIntArray(json.getJSONArray("rightChilds"));
            indices = toIntArray(
                json.getJSONArray("indices"));
            classes = toIntArray(
                json.getJSONArray("classes"));
            thresholds = toDoubleArray(
                json.getJSONArray("thresholds"));
            com.amap.location.gnss.algo.AlgoConfig.featureFlags = toIntArray(
                json.getJSONArray("featureflag"));
            return true;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("model load error strJson:");
            sb.append(strJson);
            sb.append("，fileName:");
            sb.append(fileName);
            UpTunnel.reportBlockData(100225, sb.toString().getBytes());
            return false;
        }
    }

    /**
     * Filled by parseModel from the matching JSON keys; each is null before any parse assigns it.
     */
    int[] leftChildren;
    int[] rightChildren;
    int[] indices;
    int[] classes;
    double[] thresholds;

    /**
     * A fetch starts only when none is in flight and either the mode is off or neither name equals
     * loadedName. Example: with loadedName "a", a call for model "a" does nothing unless the mode
     * is 0.
     */
    public void requestLoad(String modelName,String assetFileName) {
        if ((com.amap.location.gnss.algo.AlgoConfig.mode == MODE_OFF || (
            !assetFileName.equals(loadedName) &&
            !modelName.equals(loadedName))) && !loading) {
            loading = true;
            fetchModel(modelName,assetFileName);
        }
    }

    private final int MODE_OFF = 0;
    private final int MODE_LOCAL = 1;
    private final int MODE_REMOTE = 2;

    /**
     * True in local or remote mode, regardless of what this instance has loaded.
     */
    public boolean isReady() {
        return com.amap.location.gnss.algo.AlgoConfig.mode == MODE_REMOTE ||
            com.amap.location.gnss.algo.AlgoConfig.mode == MODE_LOCAL;
    }

    /**
     * The model name is not part of the URL; it only travels to the callback.
     */
    private void fetchModel(String modelName,String assetFileName) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = com.amap.location.gnss.algo.AlgoConfig.baseUrl + assetFileName + ".txt";
        httpRequest.addHeader("Referer", "www.amap.com");
        RequestDispatcher.getInstance().send(httpRequest,
            new ModelLoadCallback(this, assetFileName, modelName, httpRequest));
    }

}
