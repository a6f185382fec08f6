/* Stand-in for the X5 (TBS) SDK's TbsListener (a renderer, plain stand-in): hears of X5 core downloads. */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
