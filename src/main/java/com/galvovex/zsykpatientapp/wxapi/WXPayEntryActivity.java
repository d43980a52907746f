/*
 * onCreate hands the launching intent to a WeChat API built from a string resource, with this
 * activity as the handler that receives onResp.
 */
package com.galvovex.zsykpatientapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrarix.wechat.WepayReceiver;
import com.galvovex.zsykpatientapp.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// WeChat answers a payment here; WepayReceiver gets the answer.
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wechatkey)).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Error code 0 is sent as "1"; any other code is sent as its own number, so -2 becomes
        // "-2"; the activity then closes.
        sendBroadcast(new Intent(this, WepayReceiver.class)
                .putExtra("wepay", resp.errCode == 0 ? "1" : String.valueOf(resp.errCode)));
        finish();
    }
}
