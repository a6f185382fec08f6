/* Stand-in for the WeChat open SDK's WXAPIFactory (billing, plain stand-in): WeChat is not installed
 * unless a test says so; sendReq starts WeChat's entry screen with the request as extras, and
 * handleIntent reads a pay response from an intent's extras and hands it to the handler. */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static int installedApi;

    /** For tests only: the API level of an installed WeChat app (0: not installed). */
    public static void setInstalledWXAppForTest(int supportApi) {
        installedApi = supportApi;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return installedApi > 0;
            }

            public boolean isWXAppInstalled() {
                return installedApi > 0;
            }

            public int getWXAppSupportAPI() {
                return installedApi;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }

            public boolean sendReq(BaseReq req) {
                if (installedApi <= 0) {
                    return false;
                }
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                Intent intent = new Intent().setComponent(new ComponentName("com.tencent.mm",
                        "com.tencent.mm.plugin.base.stub.WXEntryActivity")).putExtras(bundle);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        };
    }
}
