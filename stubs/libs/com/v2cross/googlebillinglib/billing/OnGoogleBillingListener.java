/*
 * Stand-in for OnGoogleBillingListener of the com.v2cross.googlebillinglib Google Play billing
 * wrapper. The real library is not served here; see GoogleBillingUtil for what this stand-in does.
 */
package com.v2cross.googlebillinglib.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Callbacks of GoogleBillingUtil. Every method does nothing by default, so a page overrides only
 * what it needs. isSelf tells whether the result belongs to the page that registered the listener.
 */
public class OnGoogleBillingListener {

    public void onSetupSuccess(boolean isSelf) {
    }

    public void onQuerySuccess(String skuType, List<SkuDetails> list, boolean isSelf) {
    }

    /**
     * Return true to let GoogleBillingUtil finish the purchase itself.
     */
    public boolean onRecheck(String skuType, Purchase purchase, boolean isSelf) {
        return true;
    }

    /**
     * Return true to let GoogleBillingUtil finish (acknowledge) the purchase itself.
     */
    public boolean onPurchaseSuccess(Purchase purchase, boolean isSelf) {
        return true;
    }

    public void onConsumeSuccess(String purchaseToken, boolean isSelf) {
    }

    public void onAcknowledgePurchaseSuccess(boolean isSelf) {
    }

    public void onFail(GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf) {
    }

    public void onError(GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isSelf) {
    }

    public void onQueryHistory(List<PurchaseHistoryRecord> historyList) {
    }
}
