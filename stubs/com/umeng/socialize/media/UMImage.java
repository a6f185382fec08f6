/* Stand-in for Umeng share's UMImage (share content, plain stand-in): an image by its URL. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }
}
