// Stand-in for Facebook Audience Network (com.facebook.ads): an ad placement.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void loadAd();

    void destroy();
}
