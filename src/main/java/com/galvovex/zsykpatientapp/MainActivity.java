/*
 * Hosts the React Native UI. On creation it shows a splash screen and starts MTA statistics, and
 * it forwards activity results to the chat helper.
 */
package com.galvovex.zsykpatientapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.galrarix.chat.ChatHelper;
import com.tencent.wxop.stat.StatService;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the splash is up before the React content is created.
        SplashScreen.show(this);
        super.onCreate(savedInstanceState);
        String appkey = getResources().getString(R.string.mtakey);
        // If statistics fail to start, the error is only logged, and the activity still starts.
        try{
            StatService.startStatService(this, appkey, "2.0.4");
            Log.d("MTA","MTA初始化成功");
        }catch (Exception e){
            Log.d("MTA","MTA初始化失败"+e);
        }

    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "galrarix";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed on here, so the chat module receives results of activities
        // it launched.
        ChatHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
