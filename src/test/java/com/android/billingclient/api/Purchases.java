/*
 * Test hook: marks the given SKUs of one purchase type as owned in BillingClient.
 */
package com.android.billingclient.api;

public final class Purchases {
    public static void own(String type, String... skus) {
        BillingClient.setOwnedPurchasesForTest(type, skus);
    }
}
