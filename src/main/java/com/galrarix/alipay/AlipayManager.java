/*
 * Starts an Alipay payment on a worker thread and reports the outcome through a Handler.
 * PayTask.pay blocks until the payment flow ends, so goAlipay runs it on a new Thread and posts
 * the raw result string as a message. The Handler then shows a toast and calls the AlipayCallback.
 * setAlipayCallback must be called before a result arrives, because handleMessage calls the
 * callback without checking it.
 */
package com.galrarix.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class AlipayManager {
    private static  final  int SDK_PAY_FLAG=1;
    private Activity mActivity;
    private AlipayCallback alipayCallback;
    public AlipayManager(Activity activity){
        this.mActivity=activity;
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * AlipayManager; the toasts and callbacks run on that thread.
     */
    private Handler mHandler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SDK_PAY_FLAG:
                    PayResult payResult=new PayResult((String) msg.obj);
                    String resultStatus =payResult.getResultStatus();
                    // "9000" is the Alipay status for a successful payment
                    if(TextUtils.equals(resultStatus,"9000")){
                        Toast.makeText(mActivity,"支付成功",Toast.LENGTH_SHORT).show();
                        alipayCallback.onPaySuccess(payResult);
                    }else{
                        Toast.makeText(mActivity,"支付失败",Toast.LENGTH_SHORT).show();
                        alipayCallback.onPayFailed(payResult);
                    }
                    break;
                    default:
                        break;
            }
        }
    };

    public   void goAlipay(final String data){
         Runnable payRunnable=new Runnable() {
             @Override
             public void run() {
                 PayTask  alipay=new PayTask(mActivity);
                 String result =alipay.pay(data,true);
                 Message msg = new Message();
                 msg.what= SDK_PAY_FLAG;
                 msg.obj=result;
                 // Hands the result back to the handler's thread, since handleMessage shows UI
                 // toasts from there.
                 mHandler.sendMessage(msg);
             }
         };
        Thread payThread =new Thread(payRunnable);
        payThread.start();

    }
    public interface AlipayCallback{
        void onPaySuccess(PayResult payResult);
        void onPayFailed(PayResult payResult);
    }
    public void setAlipayCallback(AlipayCallback alipayCallback){
        this.alipayCallback=alipayCallback;
    }
}
