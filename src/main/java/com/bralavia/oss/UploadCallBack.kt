package com.bralavia.oss

/**
 * Outcome of an OSS step, on the main thread: whether it worked, and the body that the upload's
 * callback server answered ("" when there is none).
 */
abstract class UploadCallBack {
    abstract fun onResult(success: Boolean, serverCallbackReturnBody: String)
}
