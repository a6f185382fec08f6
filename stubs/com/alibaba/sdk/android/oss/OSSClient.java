/* Stand-in for the Aliyun OSS SDK's OSSClient (SDK and server, small replacement): a bucket is a folder
 * under the app's files dir (oss/<bucket>/<object key>); an upload copies the file there, then posts
 * the callback body (its ${...} variables filled in, as the OSS server does) to the callback URL and
 * returns that server's answer; presigned URLs are signed with the STS key (OSS signature V1). */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient {
    private final Context context;
    private final String scheme;
    private final String host;
    private final OSSStsTokenCredentialProvider credential;

    /**
     * Accepts only an STS token provider, while the SDK's constructor takes any
     * OSSCredentialProvider.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.context = context;
        int cut = endpoint.indexOf("://");
        scheme = cut < 0 ? "http" : endpoint.substring(0, cut);
        host = endpoint.substring(cut < 0 ? 0 : cut + 3).replaceAll("/+$", "");
        credential = credentialProvider;
    }

    /**
     * Returns nothing and starts a plain thread, unlike the SDK, whose asyncPutObject returns an
     * OSSAsyncTask that can be cancelled or waited on.
     */
    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed) {
        new Thread(() -> {
            try {
                long size = store(request);
                PutObjectResult result = new PutObjectResult();
                Map<String, String> cb = request.getCallbackParam();
                if (cb != null && cb.get("callbackUrl") != null) {
                    result.setServerCallbackReturnBody(postCallback(request, cb, size));
                }
                completed.onSuccess(request, result);
            } catch (IOException e) {
                completed.onFailure(request, new ClientException(e.getMessage(), e), null);
            } catch (ServiceException e) {
                completed.onFailure(request, null, e);
            }
        }).start();
    }

    private long store(PutObjectRequest request) throws IOException {
        File target = new File(context.getFilesDir(), "oss/" + request.getBucketName() + "/" + request.getObjectKey());
        target.getParentFile().mkdirs();
        File source = new File(request.getUploadFilePath());
        long total = source.length();
        long sent = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                sent += n;
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, sent, total);
                }
            }
        }
        return sent;
    }

    private String postCallback(PutObjectRequest request, Map<String, String> cb, long size)
            throws IOException, ServiceException {
        String body = cb.get("callbackBody") == null ? "" : cb.get("callbackBody");
        body = body.replace("${bucket}", request.getBucketName())
                .replace("${object}", request.getObjectKey()).replace("${size}", String.valueOf(size));
        if (request.getCallbackVars() != null) {
            for (Map.Entry<String, String> var : request.getCallbackVars().entrySet()) {
                body = body.replace("${" + var.getKey() + "}", var.getValue());
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(cb.get("callbackUrl")).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        String type = cb.get("callbackBodyType");
        conn.setRequestProperty("Content-Type", type == null ? "application/x-www-form-urlencoded" : type);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buf = new byte[4096];
                for (int n; (n = stream.read(buf)) > 0; ) {
                    answer.write(buf, 0, n);
                }
            }
        }
        String text = answer.toString("UTF-8");
        conn.disconnect();
        if (code != 200) {
            throw new ServiceException("CallbackFailed: callback server answered " + code + ": " + text);
        }
        return text;
    }

    public String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds)
            throws ClientException {
        String expires = String.valueOf(System.currentTimeMillis() / 1000 + expiredTimeInSeconds);
        String token = credential.getSecurityToken();
        String resource = "/" + bucketName + "/" + objectKey + (token == null ? "" : "?security-token=" + token);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credential.getSecretKeyId().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(
                    mac.doFinal(("GET\n\n\n" + expires + "\n" + resource).getBytes(StandardCharsets.UTF_8)));
            return scheme + "://" + bucketName + "." + host + "/" + encode(objectKey).replace("%2F", "/")
                    + "?OSSAccessKeyId=" + encode(credential.getAccessKeyId()) + "&Expires=" + expires
                    + "&Signature=" + encode(signature) + (token == null ? "" : "&security-token=" + encode(token));
        } catch (Exception e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
}
