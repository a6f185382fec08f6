/* Stand-in for Umeng share's PlatformConfig (the share platforms' keys, plain stand-in): no platform server is
 * reached here, so the keys are not kept. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
