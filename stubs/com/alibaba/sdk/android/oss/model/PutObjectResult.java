/* Stand-in for the Aliyun OSS SDK's PutObjectResult (SDK and server, small replacement): the upload's outcome. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private String serverCallbackReturnBody;

    public String getServerCallbackReturnBody() {
        return serverCallbackReturnBody;
    }

    public void setServerCallbackReturnBody(String body) {
        serverCallbackReturnBody = body;
    }
}
