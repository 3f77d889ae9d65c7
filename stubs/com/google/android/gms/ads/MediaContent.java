// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the media of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {

    Drawable getMainImage();
}
