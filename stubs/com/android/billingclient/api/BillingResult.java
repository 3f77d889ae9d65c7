// Stand-in for com.android.billingclient:billing 3.x (Play Billing), which is not served.
package com.android.billingclient.api;

/** A response code of the billing service (see BillingClient.BillingResponseCode). */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
