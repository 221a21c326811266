/*
 * Serialises a location response's semantic results into a JSON array string using org.json.
 * toJson walks the list, skipping null entries. semanticsToJson builds one object per entry with
 * the coordinates, confidence, scenes and scode, plus nested poi, building, block and area objects
 * made by four helpers. Each helper returns null for a missing part, and org.json's put with a
 * null value removes the key, so absent parts are left out of the output.
 */
package com.amap.location.protocol;

import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语义信息转json
 */

public class SemanticsJsonUtil {

    /**
     * A null or empty list gives "[]"; the result is never null.
     */
    public static String toJson(List<Semantics> semanticsList) {
        JSONArray jsonArray = new JSONArray();
        if (semanticsList != null) {
            for (Semantics semantics : semanticsList) {
                if (semantics != null) {
                    jsonArray.put(semanticsToJson(semantics));
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * A JSONException on any put makes the helper return null, so the part is dropped instead of
     * being emitted half-filled.
     */
    private static JSONObject areaToJson(Semantics.Area area) {
        JSONObject jsonObject = null;
        if (area != null) {
            JSONObject areaJson = new JSONObject();
            try {
                areaJson.put("id", area.getId());
                areaJson.put("name", area.getName());
                areaJson.put("lon", area.getLon());
                areaJson.put("lat", area.getLat());
                areaJson.put("categoryIds", area.getCategoryIds());
                areaJson.put("extConfidence", area.getExtConfidence());
                jsonObject = areaJson;
            } catch (JSONException e) {

            }
        }
        return jsonObject;
    }

    /**
     * Block uses the same six keys as area.
     */
    private static JSONObject blockToJson(Semantics.Block block) {
        JSONObject jsonObject = null;
        if (block != null) {
            JSONObject blockJson = new JSONObject();
            try {
                blockJson.put("id", block.getId());
                blockJson.put("name", block.getName());
                blockJson.put("lon", block.getLon());
                blockJson.put("lat", block.getLat());
                blockJson.put("categoryIds", block.getCategoryIds());
                blockJson.put("extConfidence", block.getExtConfidence());
                jsonObject = blockJson;
            } catch (JSONException e) {

            }
        }
        return jsonObject;
    }

    /**
     * Building and poi add a "floor" key to the six keys that area and block use.
     */
    private static JSONObject buildingToJson(Semantics.Building building) {
        JSONObject jsonObject = null;
        if (building != null) {
            JSONObject buildingJson = new JSONObject();
            try {
                buildingJson.put("floor", building.getFloor());
                buildingJson.put("id", building.getId());
                buildingJson.put("name", building.getName());
                buildingJson.put("lon", building.getLon());
                buildingJson.put("lat", building.getLat());
                buildingJson.put("categoryIds", building.getCategoryIds());
                buildingJson.put("extConfidence", building.getExtConfidence());
                jsonObject = buildingJson;
            } catch (JSONException e) {

            }
        }
        return jsonObject;
    }

    /**
     * This follows the same all-or-nothing rule as the other helpers: a failed put returns null.
     */
    private static JSONObject poiToJson(Semantics.Poi poi) {
        JSONObject jsonObject = null;
        if (poi != null) {
            JSONObject poiJson = new JSONObject();
            try {
                poiJson.put("floor", poi.getFloor());
                poiJson.put("id", poi.getId());
                poiJson.put("name", poi.getName());
                poiJson.put("lon", poi.getLon());
                poiJson.put("lat", poi.getLat());
                poiJson.put("categoryIds", poi.getCategoryIds());
                poiJson.put("extConfidence", poi.getExtConfidence());
                jsonObject = poiJson;
            } catch (JSONException e) {

            }
        }
        return jsonObject;
    }

    /**
     * The argument must be non-null; toJson ensures this, but other callers of this public method
     * must ensure it too. Unlike the helpers, this method returns the object even when a put
     * fails, keeping the keys written before the failure.
     */
    public static JSONObject semanticsToJson(Semantics semantics) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lon", semantics.getLon());
            jsonObject.put("lat", semantics.getLat());
            jsonObject.put("confidence", semantics.getConfidence());
            jsonObject.put("scenes", semantics.getScenes());
            jsonObject.put("poi", poiToJson(semantics.getPoi()));
            jsonObject.put("building", buildingToJson(semantics.getBuilding()));
            jsonObject.put("block", blockToJson(semantics.getBlock()));
            jsonObject.put("area", areaToJson(semantics.getArea()));
            // scode is written last, so a failure in any earlier put leaves it out.
            jsonObject.put("scode", semantics.getScode());
        } catch (JSONException e) {

        }
        return jsonObject;
    }
}
