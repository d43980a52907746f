/*
 * Bridges device and app facts to JavaScript as the module "NativeTool". Each method reads one
 * value through NativeTool and resolves the caller's promise at once, with no reject path. Four of
 * them wrap the value in a map under a single key (version, systemVersion, deviceModel, IP).
 * getNavigationBarHeight resolves the bare height string instead.
 */
package com.galrarix.test;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.galrarix.utils.NativeTool;

public class NativeToolModule extends ReactContextBaseJavaModule {

    public NativeToolModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeTool";
    }

    //本地获取apk版本方法
    @ReactMethod
    public void getVersion(Promise promise) {
        // The application context from the bridge is what NativeTool reads the version from.
        String version = NativeTool.getVersionName(getReactApplicationContext());
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("version", version);
        // JavaScript reads the value as result.version; the other map-returning methods follow the
        // same pattern with their own key.
        promise.resolve(writableMap);
    }

    //本地获取设备系统版本方法
    @ReactMethod
    public void getSystemVersion(Promise promise) {
        String systemVersion = NativeTool.getSystemVersion();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("systemVersion", systemVersion);
        promise.resolve(writableMap);
    }

    //本地获取设备型号方法
    @ReactMethod
    public void getDeviceModel(Promise promise) {
        String systemModel = NativeTool.getDeviceModel();
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("deviceModel", systemModel);
        promise.resolve(writableMap);
    }

    //本地获取设备IP方法
    @ReactMethod
    public void getIP(Promise promise) {
        // The address is passed on exactly as NativeTool returns it, under the key IP.
        String IP = NativeTool.getIP(getReactApplicationContext());
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("IP", IP);
        promise.resolve(writableMap);
    }

    //本地获取全面屏导航栏高度（底部）
    @ReactMethod
    public void getNavigationBarHeight(Promise promise) {
        // Concatenation turns the numeric height into text, so a height of 48 comes back as "48".
        String navHeight = "" + NativeTool.getNavigationBarHeight(getReactApplicationContext());
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("navHeight", navHeight);
        // The promise gets the plain string, so JavaScript receives a string here, not an object
        // with a navHeight key.
        promise.resolve(navHeight);
    }

}
