/* Stand-in for the X5 (TBS) SDK's ValueCallback (a renderer, plain stand-in): receives one value. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
