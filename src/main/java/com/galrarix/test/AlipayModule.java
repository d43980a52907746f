/*
 * Exposes a payment call to React Native JavaScript as the module "Alipay". pay builds an
 * AlipayManager on the current Activity, starts payment with the order string and registers a
 * callback that settles the JavaScript promise once a result is reported. The test method only
 * echoes its argument back through the promise.
 */
package com.galrarix.test;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.galrarix.alipay.AlipayManager;
import com.galrarix.alipay.PayResult;

public class AlipayModule extends ReactContextBaseJavaModule {


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    public AlipayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.Alipay.
        return "Alipay";
    }

    @ReactMethod
    public void test(String val, Promise p){
        p.resolve(val);
    }

    @ReactMethod
    public void pay(final String str,final Promise promise) {
        try {
            final AlipayManager manager = new AlipayManager(getCurrentActivity());
            manager.goAlipay(str);
            manager.setAlipayCallback(new AlipayManager.AlipayCallback() {

                @Override
                public void onPaySuccess(PayResult payResult) {
                    // Success resolves with a map that holds only resultStatus, the status code
                    // taken from PayResult.
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("resultStatus", payResult.getResultStatus());
                    promise.resolve(writableMap);
                }

                @Override
                public void onPayFailed(PayResult payResult) {
                    // Failure rejects with the status as the error code and the result text as the
                    // message.
                    promise.reject(payResult.getResultStatus(),payResult.getResult());
                }
            });

        } catch (IllegalViewOperationException e) {
            // Only IllegalViewOperationException is caught here; any other exception thrown while
            // setting up the payment leaves this method.
            promise.reject("error",e.getMessage());
        }
    }

}
