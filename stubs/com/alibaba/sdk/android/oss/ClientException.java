/* Stand-in for the Aliyun OSS SDK's ClientException (SDK and server, small replacement): a local failure (file, network). */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
