/* Stand-in for the Aliyun OSS SDK's ServiceException (SDK and server, small replacement): a failing answer of the server side. */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
