/*
 * Shows a bottom sheet with coin products in a 3-column grid, taken from the LuckyKeeper cache
 * when it is non-empty and otherwise fetched from the server. Tapping a product opens
 * SelectPayTypeDialog, which routes to Google Pay or another channel through PaymentHelper, with
 * this fragment acting as its PaymentDialog. checkPixPayStatus only records an order id; on the
 * next onResume, the order is verified with the server after 2 seconds. A "paid" result refreshes
 * the cached user's coins and VIP level, shows a success dialog, notifies the listener and closes
 * the sheet.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.CoinsListAdapter;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.Constants;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.pay.PayResultListener;
import cn.galtalor.aigirl_oversea.helper.pay.PaySuccessDialogFragment;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentDialog;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentHelper;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.base.utils.DisplayUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值余额
 */
public class BuyCoinsDialogFragment extends BottomSheetDialogFragment implements PaymentDialog {

    @BindView(R.id.loading_pb)
    ProgressBar loadingPB;
    @BindView(R.id.rv)
    RecyclerView rv;

    private CoinsListAdapter adapter;
    /**
     * Held only in this field, not in the arguments, so a fragment recreated by the system has
     * null here, and paySuccess then skips the callback.
     */
    private PayResultListener listener;

    /**
     * Set by checkPixPayStatus and cleared on the first onResume that sees it, so each recorded
     * order is verified once.
     */
    private Boolean isStartPixPay = false;//满足条件是否自动请求支付信息数据
    private String orderId;

    /**
     * Adapter positions index into this list. fillData appends to it, so loading data twice would
     * show each product twice.
     */
    private List<CoinsListResponse> productInfos = new ArrayList<>();

    public static void startSelf(FragmentManager fm, PayResultListener listener) {
        newInstance(listener).show(fm, "pay_dialog");
    }

    private static BuyCoinsDialogFragment newInstance(PayResultListener listener) {
        BuyCoinsDialogFragment fragment = new BuyCoinsDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) view.getParent()).setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window background made transparent, so the dialog frame draws nothing around the sheet.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_buy_coins_view, container, false);
        ButterKnife.bind(this, view);

        // Three products per row; auto-measure lets the grid size to its content inside the sheet.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(gridLayoutManager);
        adapter = new CoinsListAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                onPay(position);
            }
        });
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 3dp on every side of each item, so neighbouring items end up 6dp apart and the
                // outer edges get 3dp.
                outRect.left = DisplayUtils.dp2px(3.0F);
                outRect.top = DisplayUtils.dp2px(3.0F);
                outRect.right = DisplayUtils.dp2px(3.0F);
                outRect.bottom = DisplayUtils.dp2px(3.0F);
            }
        });
        rv.setAdapter(adapter);
        // A non-empty cached list skips the network; otherwise getProductsInfo loads and shows the
        // list.
        if (LuckyKeeper.readCoinsList() != null && LuckyKeeper.readCoinsList().size() > 0) {
            fillData(LuckyKeeper.readCoinsList());
        } else {
            getProductsInfo();
        }

        view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title closes the sheet.
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public void showLoading() {
        loadingPB.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingPB.setVisibility(View.GONE);
    }

    /**
     * Notifies the listener first, then closes the sheet, allowing state loss so it also works
     * after onSaveInstanceState.
     */
    @Override
    public void paySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void checkPixPayStatus(String orderId) {
        // Nothing is queried yet; the check waits for the next onResume, which runs when the user
        // returns to this screen from another activity.
        isStartPixPay = true;
        this.orderId = orderId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStartPixPay) {
            isStartPixPay = false;
            showLoading();
            // Waits 2000 ms before verifying, on the thread where onResume runs, which is the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPixPayStatus();
                }
            }, 2000);
        }
    }

    private void getPixPayStatus() {
        new GetDataModel().verifyOtherPayResult(orderId, new IGetDataCallBack<PayInfo>() {
            @Override
            public void onSuccess(PayInfo info, boolean cache) {
                // The sheet may have been closed while the check ran.
                if (!isAdded()) {
                    return;
                }
                // Only the exact status "paid" counts as success; any other status closes the
                // sheet without showing a result.
                if (TextUtils.equals(info.getStatus(), "paid")) {
                    // The tip combines the pay_success and pay_success_tips strings with a
                    // full-width comma, and is shown once the user data has been refreshed.
                    syncUserInfo(getString(R.string.pay_success) + "，" + getString(R.string.pay_success_tips));
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("status", 1);
                        jsonObject.put("order_id", orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reports the check result with status 1 and the order id; the failure branch
                    // reports status 0.
                    Constants.submitData("ev_vip_server_pay_check", jsonObject);
                } else {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(CodeMessageBean error) {
                hideLoading();
                // Shows a fixed Chinese "payment failed" text rather than the server message, then
                // closes the sheet.
                ToastUtils.show("支付失败");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 0);
                    jsonObject.put("order_id", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Constants.submitData("ev_vip_server_pay_check", jsonObject);
                dismissAllowingStateLoss();
            }
        });
    }

    private void getProductsInfo() {
        showLoading();
        // Requests the product list of type "coin".
        new GetDataModel().getCoinProducts("coin", new IGetDataCallBack<List<CoinsListResponse>>() {
            @Override
            public void onSuccess(List<CoinsListResponse> data, boolean isCache) {
                hideLoading();
                if (!isAdded()) {
                    return;
                }
                fillData(data);
            }

            @Override
            public void onFailure(CodeMessageBean error) {
                hideLoading();
                ToastUtils.show(error.getMessage());
            }
        });
    }


    private void fillData(List<CoinsListResponse> data) {
        // A null or empty result leaves the grid unchanged.
        if (data != null && data.size() > 0) {
            productInfos.addAll(data);
            adapter.setCoinsListResponses(productInfos);
            adapter.notifyDataSetChanged();
        }
    }


    public void onPay(final int position) {
        // Ignores negative positions and an empty list; a valid position is captured for the
        // chosen payment route.
        if (position < 0 || productInfos == null || productInfos.size() <= 0) {
            return;
        }
        // The pay-type dialog is hosted in this fragment's child fragment manager, with the
        // activity as its context.
        SelectPayTypeDialog dialog = new SelectPayTypeDialog(new SelectPayTypeDialog.OnSelectPayTypeListener() {
            @Override
            public void onGooglePay() {
                googlePay(position);
            }

            @Override
            public void onOtherChannelPay(String channel) {
                startOtherPayInfo(channel, position);
            }

            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }

            @Override
            public Context getContext() {
                return getActivity();
            }
        });
        dialog.realShow();
    }

    private void startOtherPayInfo(String channel, int position) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity(), this, 0);
        // Starts a payment on another channel for the selected product's id; this fragment gets
        // the loading and result callbacks.
        paymentHelper.initOtherPayInfo(productInfos.get(position).id, channel);
    }

    private void googlePay(int position) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity(), this, 0);
        // Google Pay needs both the server product id and the store product identifier of the
        // selected item.
        paymentHelper.startPay(productInfos.get(position).id, productInfos.get(position).platform_product_ident);
    }

    /**
     * On success, only current_coins and vip_level are copied into the cached user, or the whole
     * fetched user is stored when no user is cached yet. The success dialog is shown even when the
     * fetch fails, because the payment itself was already confirmed.
     */
    private void syncUserInfo(final String tips) {
        new GetDataModel().getUser(new IGetDataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean user, boolean isCache) {
                hideLoading();
                UserBean currentUser = LuckyKeeper.readUser();
                if (currentUser != null) {
                    currentUser.current_coins = user.current_coins;
                    currentUser.vip_level = user.vip_level;
                    LuckyKeeper.writeUser(currentUser);
                } else {
                    LuckyApplication.getInstance().setUser(user);
                }
                paySuccess(tips);
                // Posts Event code 1 with no payload, so bus subscribers can refresh after the
                // user data changes.
                RxBus.getDefault().post(new Event<>(1, null));
            }

            @Override
            public void onFailure(CodeMessageBean error) {
                hideLoading();
                paySuccess(tips);
            }
        });
    }

    private void paySuccess(String tips) {
        // The success dialog is shown before paySuccess() closes this sheet; it uses the manager
        // this fragment is attached to, so it stays open after the sheet is dismissed.
        showSuccessDialog(tips);
        paySuccess();
    }

    private void showSuccessDialog(String tips) {
        PaySuccessDialogFragment fragment = PaySuccessDialogFragment.newInstance(tips);
        fragment.show(getFragmentManager(), "pay_success_dialog");
    }

}
