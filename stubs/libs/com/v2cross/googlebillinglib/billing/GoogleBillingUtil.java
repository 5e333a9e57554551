/*
 * Stand-in for GoogleBillingUtil of the com.v2cross.googlebillinglib Google Play billing wrapper.
 * The real library is not served here. This stand-in cannot reach Google Play, so every purchase
 * ends unpaid: the listener gets onFail(..., BILLING_UNAVAILABLE, ...) and never
 * onPurchaseSuccess. Only a test can make purchases succeed, through setTestPurchase.
 */
package com.v2cross.googlebillinglib.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.VisibleForTesting;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared billing helper. Each page registers its listener under its activity; results go to the
 * listener of the activity that asked, so isSelf is always true here.
 */
public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";

    public enum GoogleBillingListenerTag {
        SETUP, PURCHASE
    }

    private static GoogleBillingUtil instance;
    private static boolean debug;
    private static String[] inAppSkus;
    private static boolean autoAcknowledgePurchase;
    private static boolean connected;
    private static String testOrderId;
    private static String testPurchaseToken;

    private final String packageName;
    private final Map<Activity, OnGoogleBillingListener> listeners = new HashMap<>();

    private GoogleBillingUtil(Context context) {
        packageName = context.getPackageName();
    }

    public static void isDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * No subscription is ever bought here, so only the in-app products are kept.
     */
    public static void setSkus(String[] inAppSkus, String[] subsSkus) {
        GoogleBillingUtil.inAppSkus = inAppSkus;
    }

    public static void setIsAutoAcknowledgePurchase(boolean isAutoAcknowledgePurchase) {
        autoAcknowledgePurchase = isAutoAcknowledgePurchase;
    }

    public static GoogleBillingUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleBillingUtil(context);
        }
        return instance;
    }

    /**
     * Tests only: while a token is set, the store counts as reachable and every purchase succeeds
     * with a PURCHASED Purchase carrying this order id and purchase token. A null token brings back
     * the normal unpaid answer. The next build connects again either way.
     */
    @VisibleForTesting
    public static void setTestPurchase(String orderId, String purchaseToken) {
        testOrderId = orderId;
        testPurchaseToken = purchaseToken;
        connected = false;
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, OnGoogleBillingListener listener) {
        listeners.put(activity, listener);
        return this;
    }

    /**
     * Connects to the store. Google Play cannot be reached here, so the setup fails unless a test
     * purchase is set.
     */
    public GoogleBillingUtil build(Activity activity) {
        if (!connected) {
            connected = testPurchaseToken != null;
            OnGoogleBillingListener listener = listeners.get(activity);
            if (connected) {
                log("billing setup done");
                listener.onSetupSuccess(true);
            } else {
                log("billing setup failed: Google Play billing is not available");
                listener.onFail(GoogleBillingListenerTag.SETUP, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, true);
            }
        }
        return this;
    }

    public String getInAppSkuByPosition(int position) {
        return inAppSkus[position];
    }

    public void purchaseInApp(Activity activity, String sku) {
        OnGoogleBillingListener listener = listeners.get(activity);
        if (!connected) {
            log("purchase of " + sku + " not possible: not connected");
            listener.onFail(GoogleBillingListenerTag.PURCHASE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, true);
            return;
        }
        Purchase purchase;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", testOrderId);
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", testPurchaseToken);
            json.put("acknowledged", false);
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            log("purchase of " + sku + " failed: " + e);
            listener.onError(GoogleBillingListenerTag.PURCHASE, true);
            return;
        }
        log("purchase of " + sku + " done: " + purchase.getOrderId());
        if (listener.onPurchaseSuccess(purchase, true) && autoAcknowledgePurchase) {
            listener.onAcknowledgePurchaseSuccess(true);
        }
    }

    public void onDestroy(Activity activity) {
        listeners.remove(activity);
    }

    public static void endConnection() {
        connected = false;
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
