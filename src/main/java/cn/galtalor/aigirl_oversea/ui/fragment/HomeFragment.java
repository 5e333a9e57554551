/*
 * Lists characters in a two-column grid and decides, on each tap, whether to open a chat, send the
 * user to buy VIP, confirm a coin unlock, or offer a coin top-up. Each onResume reads the current
 * user again and asks the view model for the list. The list, error and chat-start results come
 * back through LiveData observers registered in initData. A chat starts with viewModel.startChat,
 * and its result on chatBeanMutableLiveData opens the chat screen. Coin checks use the user field,
 * which is refreshed on resume and after a successful top-up.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.GirlListAdapter;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMFragment;
import cn.galtalor.aigirl_oversea.common.action.StatusAction;
import cn.galtalor.aigirl_oversea.databinding.FragmentHomeBinding;
import cn.galtalor.aigirl_oversea.helper.pay.PayResultListener;
import cn.galtalor.aigirl_oversea.ui.activity.AIChatActivity;
import cn.galtalor.aigirl_oversea.ui.activity.VipActivity;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.utils.DisplayUtils;

public class HomeFragment extends LuckyMVVMFragment<FragmentHomeBinding, GetDataViewModel> implements StatusAction, View.OnClickListener {
    /**
     * Holds the rows that the click handler indexes by position.
     */
    private GirlListAdapter adapter;
    private UserBean user;

    public static HomeFragment newInstance(){
        return new HomeFragment();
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
        viewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new GirlListAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The position indexes the list the observer last set on the adapter.
                GirlListResponse item = adapter.getGirlListResponses().get(position);
                // Two separate gates: vip_lock_status needs VIP membership and lock_status needs
                // coins. A VIP-locked item checks VIP first and then the coin lock. For example, a
                // VIP-locked item tapped by a non-VIP user opens the VIP screen, whatever
                // lock_status says. A non-VIP item only checks the coin lock.
                if(TextUtils.equals(item.vip_lock_status, "locked")){
                    if (user.isVip()) {
                        if (TextUtils.equals(item.lock_status, "locked")) {
                            payCoinsToUnlock(item);
                        } else {
                            viewModel.startChat(item.id);
                        }
                    } else {
                        VipActivity.show(getActivity());
                    }
                } else {
                    //非VIP专属
                    if (TextUtils.equals(item.lock_status, "locked")) {
                        payCoinsToUnlock(item);
                    } else{
                        viewModel.startChat(item.id);
                    }
                }
            }
        });
        viewDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each card gets 7 dp on every side, so neighbouring cards sit 14 dp apart.
                outRect.left = DisplayUtils.dp2px(7);
                outRect.top = DisplayUtils.dp2px(7);
                outRect.right = DisplayUtils.dp2px(7);
                outRect.bottom = DisplayUtils.dp2px(7);
            }
        });
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Pull gestures are off and only overscroll bounce remains. The list reloads from onResume
        // and from the error view.
        viewDataBinding.refreshLayout.setEnableRefresh(false);
        viewDataBinding.refreshLayout.setEnableLoadMore(false);
        viewDataBinding.refreshLayout.setEnableOverScrollBounce(true);
        viewDataBinding.refreshLayout.setEnableOverScrollDrag(true);
    }

    private void payCoinsToUnlock(GirlListResponse item) {
        // An equal balance is enough: 50 coins against a 50-coin item opens the pay dialog. The
        // balance is the one read at the last onResume or after a top-up.
        if(user.current_coins >= item.coins) {
            showPayDialog(item.id);
        } else {
            // Too few coins: the user is asked first, and only confirming opens the top-up dialog.
            showConfirmDialog();
        }
    }

    @Override
    protected void initData() {
        // Observers follow this fragment's lifecycle and are registered once here; the list itself
        // is requested from onResume.
        viewModel.girlBeansObservale.observe(this, girlListResponses -> {
            //如果无数据显示空数据提示
            if (girlListResponses.size() == 0) {
                showLayout(R.drawable.image_null_message, getString(R.string.hint_layout_no_data), null);
            } else {
                showComplete();
                viewDataBinding.recyclerView.setVisibility(View.VISIBLE);
            }
            // finishRefresh(2000) lets the refresh indicator end 2000 ms later rather than at
            // once.
            viewDataBinding.refreshLayout.finishRefresh(2000);
            viewDataBinding.refreshLayout.finishLoadMore();;
            if (adapter != null) {
                // The new list replaces the adapter's list as a whole, and notifyDataSetChanged
                // redraws every row.
                adapter.setGirlListResponses(girlListResponses);
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.messageBeanMutableLiveData.observe(this, it -> {
            // The error view replaces the screen only when the last loaded list is empty. If rows
            // are already shown, or no list has loaded yet (null value), the failure only produces
            // a toast.
            if (viewModel.girlBeansObservale.getValue() != null && viewModel.girlBeansObservale.getValue().size() == 0) {
                showError(onErrerClickListener);
            }
            viewDataBinding.refreshLayout.finishRefresh();
            viewDataBinding.refreshLayout.finishLoadMore();
            toastError(it);
        });

        // Null results are ignored, so only a real chat object opens the chat screen.
        viewModel.chatBeanMutableLiveData.observe(this, it -> {
            if (it != null) {
                AIChatActivity.show(getActivity(), it);
            }
        });
    }

    /**
     * Retrying from the error view requests the same list as onResume.
     */
    private View.OnClickListener onErrerClickListener = v -> {
        viewModel.getGrilList();
    };

    @Override
    public HintLayout getHintLayout() {
        return viewDataBinding.hintLayout;
    }

    /**
     * Confirming this insufficient-coins prompt chains straight into the recharge dialog.
     */
    private void showConfirmDialog() {
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(
                getString(R.string.insuffcient_gems),
                getString(R.string.recharge),
                1
        );
        dialogFragment.setConfirmListener(new CustomDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                showRechargeDialog();
            }
        });
        dialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * A successful purchase only refreshes the user snapshot, so the next coin check sees the new
     * balance; the list is not reloaded here.
     */
    public void showRechargeDialog() {
        BuyCoinsDialogFragment.startSelf(getChildFragmentManager(), new PayResultListener() {
            @Override
            public void onSuccess() {
                user = LuckyApplication.getInstance().getCurrentUser();
            }
        });
    }

    /**
     * Confirming only calls startChat with this id; closing the dialog any other way changes
     * nothing.
     */
    public void showPayDialog(String roleId) {
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(
                getString(R.string.unlock_this_dialogue),
                getString(R.string.ok),
                0
        );
        dialogFragment.setConfirmListener(new CustomDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {
                viewModel.startChat(roleId);
            }
        });
        dialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read before the reload so that taps on the new list use current VIP and coin
        // values.
        user = LuckyApplication.getInstance().getCurrentUser();
        viewModel.getGrilList();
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
        return R.layout.fragment_home;
    }
}
