/*
 * Posts one batch of collected data as a raw octet-stream body and turns the reply into an
 * UploadResult. A src of 0 selects the base-collection endpoint and any other value selects the
 * extended one. The testing flag picks the host, and outside testing the HTTPS flag picks the
 * scheme. Only status 200 with a body reading exactly "true" in UTF-8 succeeds. A non-200
 * LocalHttpResponse gives a result carrying its reason and arg1, and anything else, including a
 * null response or an exception, gives FAILURE.
 */
package com.amap.location.upload;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.data.upload.UploadResult;
import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.gateway.LocalHttpResponse;
import com.amap.location.support.security.Base64;

import java.nio.charset.StandardCharsets;

public class CollectionUploader {

    /**
     * 采集数据上传
     */
    public static UploadResult upload(int src, byte[] data) {
        // Product id 8 sends nothing and returns SUCCESS before data is checked, so even null data
        // succeeds.
        if (HeaderConfig.getProductId() == 8) {
            return UploadResult.SUCCESS;
        }

        UploadResult result = UploadResult.FAILURE;
        if (data == null) {
            return result;
        }

        try {
            boolean baseCol = src == 0;
            HttpRequest request = new HttpRequest();
            request.headers.put("Content-Type", "application/octet-stream");
            // String.getBytes here uses the platform default charset before Base64 encoding.
            request.headers.put("aps_c_src", Base64.encodeToString(HttpRequest.getHeaderProductType().getBytes(), 2));
            request.headers.put("aps_c_key", Base64.encodeToString(HttpRequest.getHeaderProductInfo().getBytes(), 2));
            request.body = data;
            String url;
            if (CollectionConfig.isTesting) {
                url = baseCol
                    ? "http://test-collector.example/collection/collectData?src=baseCol&ver=v75&"
                    : "http://test-collector.example/collection/collectData?src=extCol&ver=v75&";
            } else {
                String protocol = CollectionConfig.useHttps ? "https://" : "http://";
                url = protocol + (baseCol
                    ? "collector.example/collection/collectData?src=baseCol&ver=v75&"
                    : "collector.example/collection/collectData?src=extCol&ver=v75&");
            }
            request.url = url;
            HttpResponse response = AmapContext.getNetwork().post(request);
            if (response != null && response.statusCode == 200) {
                if (response.body != null
                    && "true".equals(new String(response.body, StandardCharsets.UTF_8))) {
                    result = UploadResult.SUCCESS;
                }
            } else if (response instanceof LocalHttpResponse) {
                result = new UploadResult(-1, ((LocalHttpResponse) response).reason, ((LocalHttpResponse) response).arg1);
            }
        } catch (Exception e) {
            ALLog.e("colup", e);
        }
        return result;
    }
}
