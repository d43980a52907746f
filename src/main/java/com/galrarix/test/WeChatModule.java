/*
 * Lets JavaScript start a WeChat payment as the module "WeChat". pay first registers the app with
 * the key from string resources. It then hands the order fields and the promise to Wepay, which
 * settles the promise later.
 */
package com.galrarix.test;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galvovex.zsykpatientapp.R;
import com.galrarix.wechat.Wepay;

public class WeChatModule extends ReactContextBaseJavaModule {

    public WeChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WeChat";
    }

    @ReactMethod
    public void pay(String Partnerid, String Prepayid, String PackageX, String Noncestr, String Timestamp, String Sign, Promise promise) {
        // init runs on every pay call, so the API object and key are set up again before each
        // sendWxPay.
        Wepay.getInstance().init(getReactApplicationContext(),getReactApplicationContext().getString(R.string.wechatkey));
        Wepay.getInstance().sendWxPay(getReactApplicationContext(), Partnerid, Prepayid, PackageX, Noncestr, Timestamp, Sign, promise);
    }
}
