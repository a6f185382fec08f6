/* Stand-in for Umeng share's WXCallbackActivity (WeChat's answers to Umeng sign-in and share, plain stand-in):
 * the page WeChat answers to; no Umeng sign-in or share waits for WeChat here, so it takes no request or response
 * itself. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
