/*
 * Runs purchases of VIP or coin products and reports progress through a PaymentDialog. On the
 * Google Play path it asks the server for an order and keeps the order id in orderId. It then
 * launches billing for one sku. When the listener sees a PURCHASED purchase, it sends the token
 * and that id to the server, refreshes the user and shows a result dialog. The external path
 * fetches a payment url, opens it in BrowserActivity and passes the order id to
 * dialog.checkPixPayStatus. onDestroy releases the billing connection.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.Constants;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.activity.BrowserActivity;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.v2cross.googlebillinglib.billing.GoogleBillingUtil;
import com.v2cross.googlebillinglib.billing.OnGoogleBillingListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {
    /**
     * Any paymentType other than PAYMENT_TYPE_VIP is treated as a coin purchase, both for
     * analytics event names and for skipping the VIP refresh event.
     */
    public static final int PAYMENT_TYPE_VIP = 0;
    public static final int PAYMENT_TYPE_COINS = 1;
    private Activity mContext;
    private PaymentDialog dialog;

    /**
     * Server order id from the last successful order request; the billing listener reads it later,
     * so it has to be set before the purchase completes.
     */
    private String orderId;
    private GoogleBillingUtil mGoogleBillingUtil;
    private int paymentType;

    /**
     * Takes either payment type constant as its third argument.
     */
    public PaymentHelper(Activity mContext, PaymentDialog dialog, int payment_type_vip) {
        this.mContext = mContext;
        this.dialog = dialog;
        this.paymentType = payment_type_vip;
    }

    /**
     * id is the server product id for the order request; googleSku is the Play sku bought once
     * that order exists.
     */
    public void startPay(String id, String googleSku) {
        getGooglePayInfo(id, googleSku);
    }

    public void initOtherPayInfo(String pay_id, String pay_url) {
        getOtherPayInfo(pay_id, pay_url);
    }

    /**
     * Only a non-null result with code 200 opens the payment page; any other successful response
     * just hides the loading state with no message.
     */
    private void getOtherPayInfo(String pay_id, String pay_url) {
        dialog.showLoading();
        new GetDataModel().getOtherPayInfo(pay_id, pay_url, new IGetDataCallBack<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo, boolean isFromCache) {
                dialog.hideLoading();
                if (payInfo != null && payInfo.getCode() == 200) {
                    dialog.checkPixPayStatus(payInfo.getId());
                    BrowserActivity.start(mContext, payInfo.getPay_url());
                    orderId=payInfo.getId();
                }
            }

            @Override
            public void onFailure(CodeMessageBean bean) {
                dialog.hideLoading();
                ToastUtils.show(bean.getMessage());
            }
        });
    }

    private void startGooglePay(String sku) {
        pay(mContext,sku);
    }


    /**
     * Billing starts only after the server returns an order, so on this path orderId is set before
     * the purchase callback can use it; a null result hides loading and starts no purchase.
     */
    public void getGooglePayInfo(String id, String sku) {
        dialog.showLoading();
        new GetDataModel().getGooglePayInfo(id, new IGetDataCallBack<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo, boolean isFromCache) {
                dialog.hideLoading();
                if (payInfo != null) {
                    orderId = payInfo.getId();
                    startGooglePay(sku);
                }
            }

            @Override
            public void onFailure(CodeMessageBean model) {
                dialog.hideLoading();
                ToastUtils.show(model.getMessage());
            }
        });
    }

    /**
     * On success the loading state stays visible until syncUserInfo hides it; both outcomes send
     * an analytics event with status 1 or 0 and the order id, under a VIP or coin event name.
     */
    private void verifyGooglePayResult(String id, String token) {
        dialog.showLoading();
        new GetDataModel().verifyGooglePayResult(id, token, new IGetDataCallBack<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo, boolean isFromCache) {
                // Any status other than "paid" is reported as still processing. Both paths refresh
                // the user; a failed check only says so.
                if (TextUtils.equals(payInfo.getStatus(), "paid")) {
                    syncUserInfo("支付成功，付款状态请以实际扣减结果为准。");
                } else {
                    syncUserInfo("支付处理中，付款状态请以实际扣减结果为准。");
                }

                // Status 1 records that the server check answered, whatever payment status it
                // returned.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 1);
                    jsonObject.put("order_id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (paymentType == PAYMENT_TYPE_VIP) {
                    Constants.submitData("ev_vip_server_pay_check", jsonObject);
                } else {
                    Constants.submitData("ev_pay_in_server_pay_check", jsonObject);
                }

            }

            @Override
            public void onFailure(CodeMessageBean model) {
                dialog.hideLoading();
                ToastUtils.show("支付失败");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 0);
                    jsonObject.put("order_id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (paymentType == PAYMENT_TYPE_VIP) {
                    Constants.submitData("ev_vip_server_pay_check", jsonObject);
                } else {
                    Constants.submitData("ev_pay_in_server_pay_check", jsonObject);
                }
            }
        });
    }

    /**
     * The result dialog and dialog.paySuccess() follow whether the user refresh succeeds or fails,
     * so the tips shown depend only on the verification status.
     */
    private void syncUserInfo(String tips) {
        dialog.hideLoading();
        new GetDataModel().getUser(new IGetDataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, boolean isFromCache) {
                dialog.hideLoading();
                // Only coins and VIP level are copied into the stored user, keeping its other
                // fields; when no user is stored, the fetched one is set on the application
                // instead.
                UserBean user = LuckyKeeper.readUser();
                if (user != null) {
                    user.current_coins = userBean.current_coins;
                    user.vip_level = userBean.vip_level;
                    LuckyKeeper.writeUser(user);
                } else {
                    LuckyApplication.getInstance().setUser(userBean);
                }
                paySuccess(tips);
                // VIP purchases post an Event with code 1 and no payload on the default RxBus;
                // coin purchases post nothing.
                if (paymentType == PAYMENT_TYPE_VIP) {
                    RxBus.getDefault().post(new Event<>(1, null));
                }
            }

            @Override
            public void onFailure(CodeMessageBean model) {
                dialog.hideLoading();
                paySuccess(tips);
            }
        });
    }

    private void paySuccess(String tips) {
        showSuccessDialog(tips);
        dialog.paySuccess();
    }

    /**
     * Uses the host's FragmentManager with the tag "pay_success_dialog".
     */
    private void showSuccessDialog(String tips) {
        PaySuccessDialogFragment.newInstance(tips).show(dialog.getFragmentManager(), "pay_success_dialog");
    }


    /**
     * Billing callbacks for a purchase started by pay(); apart from onPurchaseSuccess they only
     * log.
     */
    public class OnMyGoogleBillingListener extends OnGoogleBillingListener {

        @Override
        public void onSetupSuccess(boolean isFromCache) {
            super.onSetupSuccess(isFromCache);
            LogUtils.e("内购服务初始化完成");
        }

        @Override
        public void onQuerySuccess(String querySkuType, List<SkuDetails> skuDetailsList, boolean isFromCache) {
            super.onQuerySuccess(querySkuType, skuDetailsList, isFromCache);

            // Sku details are listed only when isFromCache is true.
            if (isFromCache) {
                for (SkuDetails skuDetails : skuDetailsList) {

                    LogUtils.e(skuDetails.getSku() + "---" + skuDetails.getDescription() + "---" +
                            skuDetails.getPrice());
                }
            }
        }

        @Override
        public boolean onRecheck(String orderId, Purchase purchase, boolean isFromCache) {
            LogUtils.e("检测到订单" + orderId + ":" + purchase.getSkus().toString() + "--" +
                    getPurchaseState(purchase.getPurchaseState()));
            return true;
        }

        @Override
        public boolean onPurchaseSuccess(final Purchase purchase, boolean isFromCache) {
            // Pending or unspecified purchases are skipped here, and the method still returns
            // true.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                LogUtils.e("支付成功");

                LogUtils.e(purchase.toString());
                // Verification is posted to the UI thread because it updates the dialog and shows
                // toasts; it sends the stored server orderId, not an id taken from the purchase.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verifyGooglePayResult(orderId, purchase.getPurchaseToken());
                    }
                });

                // Local-check analytics event with status 1 and the same orderId, named by payment
                // type like the server-check events.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 1);
                    jsonObject.put("order_id", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (paymentType == PAYMENT_TYPE_VIP) {
                    Constants.submitData("ev_vip_local_pay_check", jsonObject);
                } else {
                    Constants.submitData("ev_pay_in_local_pay_check", jsonObject);
                }
            }
            return true;
        }


        @Override
        public void onConsumeSuccess(String purchaseToken, boolean isFromCache) {
            LogUtils.e("消耗商品成功:" + purchaseToken);
        }

        @Override
        public void onAcknowledgePurchaseSuccess(boolean isFromCache) {
            LogUtils.e("确认购买商品成功");
        }

        @Override
        public void onFail(GoogleBillingUtil.GoogleBillingListenerTag tag, int code,
                           boolean isFromCache) {
            LogUtils.e("操作失败:" + "tag=" + tag.name() + ",responseCode=" + code);
        }

        @Override
        public void onError(GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isFromCache) {
            LogUtils.e("发生错误:" + "tag= " + tag.name());
        }

        @Override
        public void onQueryHistory(List<PurchaseHistoryRecord> historyList) {
            super.onQueryHistory(historyList);
            LogUtils.e("返回所有内购和订阅的历史订单: " + historyList.size());
        }

    }

    /**
     * Each call replaces the static sku list with this one sku, registers a new listener for the
     * activity and builds the util, then buys position 0 of the in-app list, which is that sku.
     */
    public void pay(Context context, String sku) {
        GoogleBillingUtil.isDebug(false);
        GoogleBillingUtil.setSkus(new String[]{sku}, null);
        GoogleBillingUtil.setIsAutoAcknowledgePurchase(true);
        mGoogleBillingUtil = GoogleBillingUtil.getInstance(context)
                .addOnGoogleBillingListener(mContext, new OnMyGoogleBillingListener())
                .build(mContext);

        if (mGoogleBillingUtil != null) {
            mGoogleBillingUtil.purchaseInApp(mContext, mGoogleBillingUtil.getInAppSkuByPosition(0));
        }
    }


    /**
     * Maps Purchase.PurchaseState constants to names for logs; any other value returns the
     * fallback string.
     */
    public static String getPurchaseState(int purchaseState) {
        switch (purchaseState) {
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                return "UNSPECIFIED_STATE";

            case Purchase.PurchaseState.PENDING:
                return "PENDING";

            case Purchase.PurchaseState.PURCHASED:
                return "PURCHASED";
        }

        return "未知状态";
    }


    /**
     * Ends the static billing connection even if pay() was never called and no util was built.
     */
    public void onDestroy() {
        if (mGoogleBillingUtil != null) {
            mGoogleBillingUtil.onDestroy(mContext);
        }
        GoogleBillingUtil.endConnection();

    }
}
