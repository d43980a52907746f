/*
 * Sends WeChat pay requests through the OpenSDK and keeps the pending JavaScript promise in a
 * static field until a result arrives. init must run before sendWxPay, because sendWxPay uses the
 * API object and app key that init stores. sendBack later settles the stored promise from the
 * reported result code.
 */
package com.galrarix.wechat;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Wepay {
	private IWXAPI mWxApi;
	public static Wepay instance;
	public String wxkey;
	/**
	 * It is static so sendBack, called from the broadcast receiver, can reach the promise from the
	 * latest sendWxPay; each new call replaces the earlier one.
	 */
	public static Promise promise;

	public void init(Context context,String key) {
		wxkey=key;
		mWxApi = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
	    mWxApi.registerApp(key);
	}

	public static Wepay getInstance() {
		if (instance == null) {
			instance = new Wepay();
		}
		return instance;
	}

	public static void sendBack(String wepay){
		// Only the string "1" counts as success; any other value rejects the promise.
		if(wepay.equals("1")){
			promise.resolve("1");
		}else {
			promise.reject("-1","微信支付失败");
		}
	}

	public void sendWxPay(Context mContext, String partnerid, String prepayid, String packages, String noncestr, String timestamp, String sign, Promise p) {
		promise = p;
		System.out.println("Partnerid=" + partnerid + "  Prepayid=" + prepayid + " PackageX=" + packages + " Noncestr=" + noncestr
				 + " Timestamp=" + timestamp + " Sign="+sign);
		// Both the installed check and the API-support check must pass; otherwise the user sees a
		// toast and the promise is rejected at once.
		if (mWxApi.isWXAppInstalled()&&mWxApi.isWXAppSupportAPI()) {
			PayReq request = new PayReq();
			request.appId = wxkey;
			request.partnerId = partnerid;
			request.prepayId= prepayid;
			request.packageValue = packages;
			request.nonceStr= noncestr;
			request.timeStamp= timestamp;
			request.sign=sign;

			Log.e("Wx_pay","checkArgs="+request.checkArgs());
			// Because of the short-circuit ||, checkArgs runs before sendReq, so invalid fields
			// reject without sending anything. When sendReq succeeds the promise stays pending
			// until sendBack settles it.
			if(!request.checkArgs()||!mWxApi.sendReq(request)){
				promise.reject("-1","微信支付失败");
			}
		}else {
			Toast.makeText(mContext,"您尚未安装微信！",Toast.LENGTH_SHORT).show();
			promise.reject("-1","您尚未安装微信！");
		}
	}
}
