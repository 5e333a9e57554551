/*
 * Shows the purchasable VIP products in a three-column grid and starts payment for the one the
 * user picks. initData observes the view model's product list, pushes it into the adapter, and
 * then requests products of type "vip". Taps on adapter items set the static select index, which
 * the open-VIP button passes to onPay. onPay opens a pay-type dialog that routes to googlePay or
 * startOtherPayInfo, and both build a PaymentHelper whose callbacks write orderId and
 * isStartPixPay on this activity. After a callback flags an order, the next onResume waits a
 * second, verifies the order through GetDataModel, and on a "paid" status refreshes the stored
 * user.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.VipListAdapter;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMActivity;
import cn.galtalor.aigirl_oversea.databinding.ActivityVipBinding;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentDialog;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentHelper;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.fragment.SelectPayTypeDialog;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.base.utils.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class VipActivity extends LuckyMVVMActivity<ActivityVipBinding, GetDataViewModel> implements View.OnClickListener {

    /**
     * Position of the chosen product in the adapter's list. It is static, so it starts at 0 and
     * keeps its value across instances of this activity. Item taps set it and the open-VIP button
     * reads it.
     */
    public static int select;

    private VipListAdapter adapter;
    /**
     * Order id reported through a payment callback's checkPixPayStatus, read by getPixPayStatus
     * after the next resume.
     */
    private String orderId;
    /**
     * Replaced with the application's current user on payment success and on every resume.
     */
    private UserBean user;
    /**
     * Set true when a payment callback reports an order to check; onResume clears it before
     * scheduling the check, so each flag leads to at most one verification.
     */
    private Boolean isStartPixPay = false;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    @Override
    protected GetDataViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GetDataViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected int getBindingVariable() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        // An empty list hides both the grid and the open-VIP button, so onPay cannot be reached
        // with nothing to index. The null check skips the adapter update while the adapter is not
        // yet created.
        viewModel.coinsBeansObservale.observe(this, coinsListResponses -> {
            if (coinsListResponses.size() == 0) {
                viewDataBinding.recyclerView.setVisibility(View.GONE);
                viewDataBinding.llOpenVip.setVisibility(View.GONE);
            } else {
                viewDataBinding.recyclerView.setVisibility(View.VISIBLE);
                viewDataBinding.llOpenVip.setVisibility(View.VISIBLE);
            }
            if (adapter!=null){
                adapter.setCoinsListResponses(coinsListResponses);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.messageBeanMutableLiveData.observe(this, this::toastError);
        // Results arrive through coinsBeansObservale and errors through
        // messageBeanMutableLiveData, so both observers must be registered before this request.
        viewModel.getCoinProducts("vip");
    }

    @Override
    protected void initView() {
        viewDataBinding.llOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pays for the last tapped item; with no tap, select still holds its earlier
                // value, which is 0 on first use.
                onPay(select);
            }
        });
        viewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new VipListAdapter(this, new VipListAdapter.OnActionListener() {
            @Override
            public void onClick(int s) {
                // Records the tapped position and rebinds every item so all of them can reflect
                // the new selection.
                select = s;
                adapter.notifyDataSetChanged();
            }
        });
        viewDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 4dp on every side, so neighbouring cells end up 8dp apart and the
                // outer edges of the grid get 4dp.
                outRect.left = DisplayUtils.dp2px(4.0F);
                outRect.top = DisplayUtils.dp2px(4.0F);
                outRect.right = DisplayUtils.dp2px(4.0F);
                outRect.bottom = DisplayUtils.dp2px(4.0F);
            }
        });
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads the background as a bitmap without using the memory cache, and shows the default
        // splash drawable both while loading and on error.
        Glide.with(this)
                .asBitmap()
                .load("https://static.example/ai-girl01.jpg")
                .apply(new RequestOptions().skipMemoryCache(true).placeholder(R.drawable.icon_splash_default).error(R.drawable.icon_splash_default))
                .into(viewDataBinding.imgBg);
    }

    /**
     * position indexes the adapter's current list and is handed unchanged to whichever payment
     * route the dialog picks.
     */
    public void onPay(int position) {
        SelectPayTypeDialog dialog = new SelectPayTypeDialog(new SelectPayTypeDialog.OnSelectPayTypeListener() {
            @Override
            public void onGooglePay() {
                VipActivity.this.googlePay(position);
            }

            @Override
            public void onOtherChannelPay(String payType) {
                VipActivity.this.startOtherPayInfo(payType, position);
            }

            @Override
            public FragmentManager getFragmentManager() {
                return VipActivity.this.getSupportFragmentManager();
            }

            @Override
            public Context getContext() {
                return VipActivity.this;
            }
        });
        dialog.realShow();
    }

    /**
     * Starts a non-Google payment through the given channel. The helper's loading state drives
     * this activity's dialog, and an order id reported through checkPixPayStatus is stored for
     * onResume to verify.
     */
    private void startOtherPayInfo(String payChannel, int position) {

        PaymentHelper mPaymentHelper = new PaymentHelper(getActivity(), new PaymentDialog() {
            @Override
            public void showLoading() {
                VipActivity.this.showDialog();
            }

            @Override
            public void hideLoading() {
                VipActivity.this.hideDialog();
            }

            @Override
            public void paySuccess() {
                user = LuckyApplication.getInstance().getCurrentUser();
            }

            @Override
            public void checkPixPayStatus(String id) {
                isStartPixPay = true;
                orderId = id;
            }

            @Override
            public FragmentManager getFragmentManager() {
                return VipActivity.this.getSupportFragmentManager();
            }
        }, 0);

        // position must be a valid index into the adapter's current list; the product's id
        // identifies what is being bought.
        mPaymentHelper.initOtherPayInfo(adapter.getCoinsListResponses().get(position).id, payChannel);
    }

    /**
     * Uses the same callback wiring as startOtherPayInfo, but starts the purchase with both the
     * product id and its platform_product_ident.
     */
    private void googlePay(int position) {

        PaymentHelper mPaymentHelper = new PaymentHelper(getActivity(), new PaymentDialog() {
            @Override
            public void showLoading() {
                VipActivity.this.showDialog();
            }

            @Override
            public void hideLoading() {
                VipActivity.this.hideDialog();
            }

            @Override
            public void paySuccess() {
                user = LuckyApplication.getInstance().getCurrentUser();
            }

            @Override
            public void checkPixPayStatus(String id) {
                isStartPixPay = true;
                orderId = id;
            }

            @Override
            public FragmentManager getFragmentManager() {
                return VipActivity.this.getSupportFragmentManager();
            }
        }, 0);

        mPaymentHelper.startPay(adapter.getCoinsListResponses().get(position).id, adapter.getCoinsListResponses().get(position).platform_product_ident);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the check is scheduled, so a later resume does not start a
        // second one. The loading dialog shown here stays up until getPixPayStatus's callback
        // hides it, 1000 ms later at the earliest.
        if (isStartPixPay) {
            isStartPixPay = false;
            showDialog();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    getPixPayStatus();
                }
            }, 1000);
        }

        // Runs on every resume, whether or not a payment check was scheduled.
        user = LuckyApplication.getInstance().getCurrentUser();
    }

    /**
     * Verifies orderId with the server, and every outcome hides the loading dialog. Only a status
     * equal to "paid" shows a toast and syncs the user; any other status closes the dialog without
     * a message, and a request failure shows a toast.
     */
    private void getPixPayStatus() {

        GetDataModel dataModel = new GetDataModel();
        dataModel.verifyOtherPayResult(orderId, new IGetDataCallBack<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo, boolean b) {
                VipActivity.this.hideDialog();
                if (TextUtils.equals(payInfo.getStatus(), "paid")) {
                    ToastUtils.show("支付成功");
                    syncUserInfo(getString(R.string.pay_success) + "，" + getString(R.string.pay_success_tips));
                }
            }

            @Override
            public void onFailure(CodeMessageBean messageBean) {
                VipActivity.this.hideDialog();
                ToastUtils.show("支付失败");
            }
        });
    }

    /**
     * Fetches the user and copies only current_coins and vip_level into the locally stored user,
     * keeping its other fields. When no user is stored, the fetched one is set on the application
     * instead.
     */
    private void syncUserInfo(String message) {
        GetDataModel dataModel = new GetDataModel();
        dataModel.getUser(new IGetDataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, boolean b) {
                VipActivity.this.hideDialog();
                UserBean ourUser = LuckyKeeper.readUser();
                if (ourUser != null) {
                    ourUser.current_coins = userBean.current_coins;
                    ourUser.vip_level = userBean.vip_level;
                    LuckyKeeper.writeUser(ourUser);
                } else {
                    LuckyApplication.getInstance().setUser(userBean);
                }
            }

            @Override
            public void onFailure(CodeMessageBean messageBean) {
                VipActivity.this.hideDialog();
            }
        });
    }
}
