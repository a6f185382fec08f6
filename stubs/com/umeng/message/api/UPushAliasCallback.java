/* Stand-in for Umeng push's UPushAliasCallback (push server, plain stand-in): the outcome of an alias change. */
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
