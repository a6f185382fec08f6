/* Stand-in for Umeng share's UMMin (share content, plain stand-in): a WeChat mini program, shared here as the
 * web link older WeChat versions open instead; its path and id need WeChat itself. */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
