/*
 * Sends an upload body to a URL: the bytes are gzip-compressed, passed through the native xxt
 * step, and posted with product headers, and the server's reply is mapped to an UpTunnelNetResult.
 */
package com.amap.location.uptunnel.net;

import com.amap.location.uptunnel.model.UpTunnelNetResult;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.gateway.LocalHttpResponse;
import com.amap.location.support.util.GZipUtils;

public class UpTunnelNetHelper {

    private static final String TAG = "upnethelper";

    /**
     * Success needs both HTTP 200 and a body that is exactly the text "true". For example, 200
     * with "false" fails, and so does 500 with "true". Empty output from either encoding step, a
     * null response or body, or any Throwable also gives FAILURE.
     */
    public static UpTunnelNetResult postCompressed(String url, byte[] body, int timeout) {

        try {
            byte[] gzip = GZipUtils.compress(body);
            if (null == gzip || gzip.length == 0) {
                ALLog.w(TAG, "gzip is null");
                return UpTunnelNetResult.FAILURE;
            }

            byte[] xxt = AmapContext.getNativeAbility().xxt(gzip, 1);
            if (null == xxt || xxt.length == 0) {
                ALLog.w(TAG, "xxt is null");
                return UpTunnelNetResult.FAILURE;
            }

            HttpRequest request = new HttpRequest();
            request.url = url;
            request.addProductHeader();
            request.addHeader("ext", "120");
            request.body = xxt;
            request.timeout = timeout;

            HttpResponse response = AmapContext.getNetwork().post(request);

            if (response == null || response.body == null) {
                ALLog.w(TAG, "httpPost-网络返回结果为 null");
                return UpTunnelNetResult.FAILURE;
            }

            int resultCode = response.statusCode;

            // Decoded as UTF-8 only so it can be compared with "true".
            String data = new String(response.body, "UTF-8");

            if (resultCode == 200 && "true".equals(data)) {
                return UpTunnelNetResult.SUCCESS;
            } else {
                // A LocalHttpResponse carries its own reason and arg1, which are passed on with
                // code -1 so callers can tell this failure from the generic one.
                if(response instanceof LocalHttpResponse){
                    return new UpTunnelNetResult(-1,((LocalHttpResponse) response).reason,((LocalHttpResponse) response).arg1);
                }
                return UpTunnelNetResult.FAILURE;
            }
        } catch (Throwable e) {
            ALLog.e(TAG, e);
            return UpTunnelNetResult.FAILURE;
        }
    }

}
