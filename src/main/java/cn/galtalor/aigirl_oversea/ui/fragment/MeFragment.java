/*
 * Shows the user's profile binding and a three-column grid of coin packs, and runs purchases for
 * them. Tapping a pack opens a pay-type chooser that goes either to Google Play billing or to
 * another channel through PaymentHelper, with this fragment as its PaymentDialog callback. For
 * another channel, checkPixPayStatus records the order and sets a flag. The next onResume clears
 * the flag, waits a second and verifies the order. On "paid" it fetches the user and merges coins
 * and VIP level into the stored user. The bound user is refreshed on every resume and after an
 * in-app payment succeeds.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.content.Context;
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
import cn.galtalor.aigirl_oversea.adapter.CoinsListAdapter;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMFragment;
import cn.galtalor.aigirl_oversea.common.action.StatusAction;
import cn.galtalor.aigirl_oversea.databinding.FragmentMeBinding;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.pay.PaySuccessDialogFragment;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentDialog;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentHelper;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.activity.VipActivity;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.base.utils.DisplayUtils;

public class MeFragment extends LuckyMVVMFragment<FragmentMeBinding, GetDataViewModel> implements StatusAction, View.OnClickListener, PaymentDialog {
    private CoinsListAdapter adapter;
    private UserBean user;
    /**
     * Set when an order has been placed on another channel; the next onResume consumes it so that
     * each order is verified once.
     */
    private Boolean isStartPixPay = false;
    /**
     * Order to verify, written together with isStartPixPay.
     */
    private String orderId;

    public static MeFragment newInstance(){
        return new MeFragment();
    }

    @Override
    public GetDataViewModel getViewModel() {
        if (viewModel == null){
            viewModel = new ViewModelProvider(this).get(GetDataViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected void initView() {
    viewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    adapter = new CoinsListAdapter(getContext());
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            onPay(position);
        }
    });
    viewDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 4 dp on each side, so packs sit 8 dp apart.
            outRect.left = DisplayUtils.dp2px(4);
            outRect.top = DisplayUtils.dp2px(4);
            outRect.right = DisplayUtils.dp2px(4);
            outRect.bottom = DisplayUtils.dp2px(4);
        }
    });
    viewDataBinding.recyclerView.setAdapter(adapter);
    viewDataBinding.refreshLayout.setEnableRefresh(false);
    viewDataBinding.refreshLayout.setEnableLoadMore(false);
    viewDataBinding.refreshLayout.setEnableOverScrollBounce(true);
    viewDataBinding.refreshLayout.setEnableOverScrollDrag(true);
    // The VIP entry opens the VIP screen directly, with no check of the user here.
    viewDataBinding.llVip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VipActivity.show(getActivity());
        }
    });
    }

    @Override
    protected void initData() {
        viewModel.coinsBeansObservale.observe(this, coinsBeans -> {
            //如果无数据显示空数据提示
            if (coinsBeans.size() == 0) {
                showLayout(R.drawable.image_null_message, getString(R.string.hint_layout_no_data), null);
            } else {
                showComplete();
                viewDataBinding.recyclerView.setVisibility(View.VISIBLE);
            }
            viewDataBinding.refreshLayout.finishRefresh(2000);
            viewDataBinding.refreshLayout.finishLoadMore();;
            if (adapter != null) {
                adapter.setCoinsListResponses(coinsBeans);
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.messageBeanMutableLiveData.observe(this, it -> {
            // The error view appears only when the loaded pack list is empty; otherwise the
            // failure is only a toast.
            if (viewModel.coinsBeansObservale.getValue() != null && viewModel.coinsBeansObservale.getValue().size() == 0) {
                showError(onErrerClickListener);
            }
            viewDataBinding.refreshLayout.finishRefresh();
            viewDataBinding.refreshLayout.finishLoadMore();
            toastError(it);
        });

        // Plays only the refresh animation while the "coin" product list loads; pull-to-refresh
        // itself stays disabled.
        viewDataBinding.refreshLayout.autoRefreshAnimationOnly();
        viewModel.getCoinProducts("coin");
    }

    /**
     * Retrying requests the same "coin" products as initData.
     */
    private View.OnClickListener onErrerClickListener = v -> {
        viewModel.getCoinProducts("coin");
    };

    @Override
    public HintLayout getHintLayout() {
        return viewDataBinding.hintLayout;
    }
    @Override
    public void showLoading() {
        showDialog();
    }
    /**
     * The tapped position is captured and later used by the chosen pay path to look up the pack in
     * the adapter's current list.
     */
    public void onPay(int position) {
        new SelectPayTypeDialog(new SelectPayTypeDialog.OnSelectPayTypeListener() {
            @Override
            public void onGooglePay() {
                googlePay(position);
            }

            @Override
            public void onOtherChannelPay(String payType) {
                startOtherPayInfo(payType, position);
            }

            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }

            // The chooser shows itself with the child fragment manager and uses the activity as
            // its context.
            @Override
            public Context getContext() {
                return getActivity();
            }
        }).realShow();
    }

    private void startOtherPayInfo(String payType, int position) {
        // Each payment builds a new PaymentHelper with this fragment as callback; the pack is
        // chosen by its id and the channel by payType.
        new PaymentHelper(getActivity(), this, 0).initOtherPayInfo(adapter.getCoinsListResponses().get(position).id, payType);
    }

    private void googlePay(int position) {
        // Google Play billing needs both the pack's id and its store product ident.
        new PaymentHelper(getActivity(), this, 0).startPay(adapter.getCoinsListResponses().get(position).id, adapter.getCoinsListResponses().get(position).platform_product_ident);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void paySuccess() {
        // Reads the application's user again and rebinds it so that new coin and VIP values
        // appear.
        user = LuckyApplication.getInstance().getCurrentUser();
        viewDataBinding.setUser(user);
    }

    //网址支付预下单成功后，恢复的时候检查成功
    @Override
    public void checkPixPayStatus(String orderId) {
        // Only records the order; the check waits until the user returns and onResume runs.
        isStartPixPay = true;
        this.orderId = orderId;
    }

    private void showSuccessDialog() {
        PaySuccessDialogFragment fragment = PaySuccessDialogFragment.newInstance(getString(R.string.pay_success) + "，" + getString(R.string.pay_success_tips));
        fragment.show(getFragmentManager(), "pay_success_dialog");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the post, so a second resume during the 1000 ms delay does
        // not verify the same order again.
        if(isStartPixPay){
            isStartPixPay = false;
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPixPayStatus();
                }
            }, 1000);
        }
        // Runs on every resume, whether or not a check is pending, so the view shows the
        // application's current user at once.
        user = LuckyApplication.getInstance().getCurrentUser();
        viewDataBinding.setUser(user);
    }

    private void getPixPayStatus() {
        GetDataModel getDataModel = new GetDataModel();
        getDataModel.verifyOtherPayResult(orderId,new IGetDataCallBack<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo, boolean isCache) {
                hideLoading();
                // Only the "paid" status counts; any other status just hides the loading dialog
                // without a message.
                if (TextUtils.equals(payInfo.getStatus(), "paid")) {
                    ToastUtils.show("支付成功");
                    //同步用户信息
                    syncUserInfo(getString(R.string.pay_success) + "，" + getString(R.string.pay_success_tips));
                }
            }
            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                hideLoading();
                ToastUtils.show("支付失败");
            }
        });

    }

    private void syncUserInfo(String msg) {
        GetDataModel getDataModel = new GetDataModel();
        getDataModel.getUser(new IGetDataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, boolean isCache) {
                hideLoading();
                // Only coins and VIP level are merged into the locally stored user, which keeps
                // its other saved fields; when no stored user exists, the fetched one is set on
                // the application instead.
                UserBean newUser = LuckyKeeper.readUser();
                if (newUser != null) {
                    newUser.current_coins = userBean.current_coins;
                    newUser.vip_level = userBean.vip_level;
                    LuckyKeeper.writeUser(newUser);
                } else {
                    LuckyApplication.getInstance().setUser(userBean);
                }
                // Binds whichever user object was just updated.
                viewDataBinding.setUser(newUser != null ? newUser : userBean);
            }
            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }
}
