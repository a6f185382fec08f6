/* Stand-in for Umeng share's UMWeb (share content, plain stand-in): a web page link. */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
