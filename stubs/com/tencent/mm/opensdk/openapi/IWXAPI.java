// Stand-in for the WeChat OpenSDK (see README): WeChat answering through .wxapi.WXPayEntryActivity,
// installed and unpaid (errCode -2) unless a test's own call says otherwise.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class IWXAPI {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    static int errCode = -2;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean isWXAppInstalled() {
        return WXAPIFactory.installed;
    }

    /**
     * Always true in this stub, whereas the real SDK checks whether the installed WeChat version
     * supports the API.
     */
    public boolean isWXAppSupportAPI() {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        if (req.checkArgs()) {
            context.startActivity(new Intent().putExtra(ERR_CODE, errCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        }
        return req.checkArgs();
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        handler.onResp(resp);
        return true;
    }
}
