/*
 * Receives the broadcast that carries the WeChat pay outcome in the extra "wepay" and passes it to
 * Wepay.sendBack, which settles the waiting promise.
 */
package com.galrarix.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WepayReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("wepay");
		Wepay.getInstance().sendBack(result);
	}
}
