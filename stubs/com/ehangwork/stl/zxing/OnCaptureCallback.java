/* Stand-in for the maker's zxing capture library (com.ehangwork.stl.zxing): the callback of a camera decode. */
package com.ehangwork.stl.zxing;

import com.google.zxing.BarcodeFormat;

public interface OnCaptureCallback {
    boolean onResultCallback(String result, BarcodeFormat format);
}
