// Stand-in for the WeChat OpenSDK (see README).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
