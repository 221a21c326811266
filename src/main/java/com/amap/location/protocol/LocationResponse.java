/*
 * Turns an HTTP location-service response body into an AmapLocationNetwork. The constructor reads
 * the stream and decodes the bytes into an ApsResponse through the shared ApsProtocolClientUtil
 * instance. buildNetwork then copies the first location, the non-empty address fields and some
 * extra attributes into the network object. An empty body, a decoding exception or a non-success
 * status leaves getLocationNetwork returning null, and ResponseHandler treats that as a failure.
 * As a side effect, buildNetwork overwrites the static RequestCache.serverFeedback.
 */
package com.amap.location.protocol;

import com.amap.location.protocol.request.ApsProtocolClientUtil;
import com.amap.location.protocol.request.RequestCache;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.TextUtils;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.response.model.entity.ApsResponse;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.List;

public class LocationResponse {
    /**
     * Stays null unless decoding and building both succeed.
     */
    private AmapLocationNetwork locationNetwork;

    public LocationResponse(HttpResponse response) {
        byte[] respBytes;
        ApsResponse apsResponse;
        try {
            // Any exception from reading or decoding is caught and logged below, and the field is
            // left null.
            respBytes = response.getResponseBodyBytesFromStream(response.stream, true);
            if (respBytes != null && respBytes.length > 0) {
                apsResponse = ApsProtocolClientUtil.getInstance()
                        .decodeApsResponseToBean(respBytes);

                locationNetwork = buildNetwork(apsResponse);
            } else {
                ALLog.w("locres","response is null");
            }

        } catch (Exception e) {
            ALLog.e("locres", e);
        }

    }

    /**
     * Returns null for a missing response or any status other than SUCCESS; in every other case it
     * returns a filled object.
     */
    private static AmapLocationNetwork buildNetwork(ApsResponse response) {
        if (response == null || (response.getStatus()) != Status.SUCCESS) {
            return null;
        }
        AmapLocationNetwork locationNetwork = new AmapLocationNetwork();

        if (response.getResultInfo() != null) {
            // Concatenating with "" turns the value into a string, so a null retype is stored as
            // the text "null".
            locationNetwork.setRetype(""
                    + response.getResultInfo().getRetype());
        }
        // This only logs; a missing retype does not stop the build.
        if (TextUtils.isEmpty(locationNetwork.getRetype())) {
            ALLog
                    .w("locres","get retype is null:"
                            + TextUtils
                            .getLocationLog(locationNetwork));
        }


        if(response.getResultInfo() != null) {
            locationNetwork.setRdesc(""
                    + response.getResultInfo().getRdesc());
        }

        AddressInfo addressInfo = response.getAddress();
        // Each address field is copied only when it is non-empty, so fields the server leaves
        // blank keep the network object's own defaults.
        if (addressInfo != null) {
            if (!TextUtils.isEmpty(addressInfo.getAdcode())) {
                locationNetwork.setAdcode(addressInfo.getAdcode());
            }
            if (!TextUtils.isEmpty(addressInfo.getCitycode())) {
                locationNetwork.setCitycode(addressInfo.getCitycode());
            }
            if (!TextUtils.isEmpty(addressInfo.getCountry())) {
                locationNetwork.setCountry(addressInfo.getCountry());
            }

            if (!TextUtils.isEmpty(addressInfo.getProvince())) {
                locationNetwork.setProvince(addressInfo.getProvince());
            }

            if (!TextUtils.isEmpty(addressInfo.getCity())) {
                locationNetwork.setCity(addressInfo.getCity());
            }

            if (!TextUtils.isEmpty(addressInfo.getDistrict())) {
                locationNetwork.setDistrict(addressInfo.getDistrict());
            }
            if (addressInfo.getRoad() != null && !TextUtils.isEmpty(addressInfo.getRoad().getName())) {
                locationNetwork.setRoad(addressInfo.getRoad().getName());
            }
            if (!TextUtils.isEmpty(addressInfo.getStreet())) {
                locationNetwork.setStreet(addressInfo.getStreet());
            }
            if (!TextUtils.isEmpty(addressInfo.getNumber())) {
                locationNetwork.setNumber(addressInfo.getNumber());
            }
            if (!TextUtils.isEmpty(addressInfo.getAoiname())) {
                locationNetwork.setAoiname(addressInfo.getAoiname());
            }

            // Only the name of the first POI is used.
            if (addressInfo.getPois() != null && addressInfo.getPois().size() > 0
                    && !TextUtils.isEmpty(response.getAddress().getPois().get(0).getName())) {
                locationNetwork.setPoiname(response.getAddress().getPois()
                        .get(0).getName());

            }
            if (!TextUtils.isEmpty(addressInfo.getDesc())) {
                locationNetwork.setDesc(addressInfo.getDesc());
            }
        }

        // Only the first location is read. Each coordinate sits in its own try block, so a failure
        // on one field writes that field's fixed fallback value and sets the error flag, while the
        // other fields are still copied.
        if (response.getLocations() != null && response.getLocations().size() > 0) {
            try {
                locationNetwork
                        .setAccuracy(response.getLocations().get(0).getAccuracy());
            } catch (Exception e) {
                locationNetwork.setAccuracy(3891.0F);
                locationNetwork.setError(true);
            }

            try {
                locationNetwork
                        .setLongitude(response.getLocations().get(0).getLongitude());
            } catch (Exception e) {
                locationNetwork.setLongitude(-9999999.0D);
                locationNetwork.setError(true);
            }

            try {
                locationNetwork
                        .setLatitude(response.getLocations().get(0).getLatitude());
            } catch (Exception e) {
                locationNetwork.setLatitude(-9999999.0D);
                locationNetwork.setError(true);
            }
        }

        if (!TextUtils.isEmpty(response.getPoiid())) {
            locationNetwork.setPoiid(response.getPoiid());
        }

        // Floor strings such as "3F" give 3 and "-1F" gives -1. A value like "B1" fails to parse,
        // the floor stays unset and the exception is logged at debug level.
        if (!TextUtils.isEmpty(response.getFloor())) {
            try {
                locationNetwork.setFloor(Integer.parseInt(response.getFloor()
                        .replace("F", "")));
            } catch (Exception ignore) {
                ALLog.d(ignore);
            }
        }

        // This is shared static state, replaced by every successful response that carries
        // feedback. A response without feedback leaves the earlier value in place.
        if (response.getServerFeedback() != null) {
            RequestCache.serverFeedback = response.getServerFeedback();
        }

        if (!TextUtils.isEmpty(response.getMainCell())) {
            locationNetwork.setMainCell(response.getMainCell());
        }

        byte[] parkInfo = response.getParkInfo();
        if (parkInfo != null) {
            // The raw bytes are stored as an optional attribute under the key "parkInfo".
            locationNetwork.putOptAttr("parkInfo", parkInfo);
        }

        List<Semantics> semantics = response.getSemantics();
        if (semantics != null) {
            // An empty list serialises to "[]", which is non-empty, so it is still stored.
            String semanticsJson = SemanticsJsonUtil.toJson(semantics);
            if (!TextUtils.isEmpty(semanticsJson)) {
                locationNetwork.setSemantics(semanticsJson);
            }
        }

        // The coordinate flag is "0" when the server used its default coordinate system and "1"
        // otherwise; the server error is stored as 1 or 0.
        locationNetwork.setCoord(response.isDefaultCoord() ? "0" : "1");
        locationNetwork.setServerError((response.isServerError() ? 1 : 0));
        locationNetwork.setScenarioConfidence(response.getScenarioConfidence());
        locationNetwork.setResubtype(response.getResubtype() + "");
        if (response.getControlType() != null) {
            locationNetwork.setControlType(response.getControlType());
        }

        // The timestamp comes from the local platform clock at parse time.
        locationNetwork.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());

        return locationNetwork;
    }

    public AmapLocationNetwork getLocationNetwork() {
        return locationNetwork;
    }

}
