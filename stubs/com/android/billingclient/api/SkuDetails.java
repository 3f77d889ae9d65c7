// Stand-in for com.android.billingclient:billing 3.x (Play Billing), which is not served.
package com.android.billingclient.api;

/** A product the store offers. */
public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
