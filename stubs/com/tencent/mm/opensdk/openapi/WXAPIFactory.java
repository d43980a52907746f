// Stand-in for the WeChat OpenSDK (see README).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static boolean installed = true;

    public static void setErrCode(int code) {
        IWXAPI.errCode = code;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId is ignored here; the real factory keeps it.
        return new IWXAPI(context);
    }
}
