// Stand-in for Tencent's MTA analytics (not served; see README): it starts and sends nothing.
package com.tencent.wxop.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return true;
    }
}
