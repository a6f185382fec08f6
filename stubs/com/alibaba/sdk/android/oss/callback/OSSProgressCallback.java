/* Stand-in for the Aliyun OSS SDK's OSSProgressCallback (SDK and server, small replacement): bytes sent so far. */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
