/* Stand-in for Umeng push's UPushRegisterCallback (push server, plain stand-in): the outcome of registering the device. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
