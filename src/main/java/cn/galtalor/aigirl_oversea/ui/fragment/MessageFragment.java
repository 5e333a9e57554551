/*
 * Lists the current user's chats in a vertical RecyclerView and opens a chat screen for a tapped
 * row. initView wires up the list, the row spacing and the refresh layout. initData subscribes to
 * the view model's chat-list LiveData, which fills the adapter or shows an empty hint, and to its
 * error LiveData, which toasts and may show a retry hint. onResume requests the list again, so
 * each return to the fragment reloads it through the same observer.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.MessageAdapter;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMFragment;
import cn.galtalor.aigirl_oversea.common.action.StatusAction;
import cn.galtalor.aigirl_oversea.databinding.FragmentMessageBinding;
import cn.galtalor.aigirl_oversea.ui.activity.AIChatActivity;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.utils.DisplayUtils;

public class MessageFragment extends LuckyMVVMFragment<FragmentMessageBinding, GetDataViewModel> implements StatusAction, View.OnClickListener {
    private MessageAdapter adapter;
    private UserBean user;
    /**
     * Retry action for the error hint. It only re-requests the list, and the result comes back
     * through the chatBeansObservale observer set up in initData.
     */
    private View.OnClickListener onErrerClickListener = view -> {
        viewModel.getChatList();
    };
    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public GetDataViewModel getViewModel() {
        // The view model is created once and scoped to this fragment by ViewModelProvider(this),
        // so repeated calls return the same instance.
        if(viewModel == null){
            viewModel = new ViewModelProvider(this).get(GetDataViewModel.class);
        }
        return viewModel;
    }


    @Override
    protected void initView() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MessageAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // position indexes the adapter's list directly.
                AIChatActivity.show(getActivity(), adapter.getMessageList().get(position));
            }

        });
        // Adds 7dp above and below every row, so neighbouring rows end up 14dp apart.
        viewDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DisplayUtils.dp2px(7);
                outRect.bottom = DisplayUtils.dp2px(7);
            }
        });
        viewDataBinding.recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more are both disabled, which leaves only the over-scroll
        // bounce and drag effects.
        viewDataBinding.refreshLayout.setEnableRefresh(false);
        viewDataBinding.refreshLayout.setEnableLoadMore(false);
        viewDataBinding.refreshLayout.setEnableOverScrollBounce(true);
        viewDataBinding.refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected void initData() {
        viewModel.chatBeansObservale.observe(this,chatBeanList -> {
            // An empty list replaces the content with the no-data hint. A non-empty one calls
            // showComplete and makes the RecyclerView visible.
            if(chatBeanList.size() == 0) {
                showLayout(R.drawable.image_null_message,getString(R.string.hint_layout_no_data),  null);
            }else {
                showComplete();
                viewDataBinding.recyclerView.setVisibility(View.VISIBLE);
            }
            viewDataBinding.refreshLayout.finishRefresh(500);
            viewDataBinding.refreshLayout.finishLoadMore();
            // The adapter is assigned only in initView, so this guard covers a list that arrives
            // before the views are set up.
            if(adapter != null) {
                adapter.setMessageList(chatBeanList);
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.messageBeanMutableLiveData.observe(this, codeMessageBean -> {
            // The error hint appears only when a list has already arrived and was empty. If no
            // list has arrived yet (the value is null) or rows are showing, the error is only
            // toasted.
            if(viewModel.chatBeansObservale.getValue() != null &&viewModel.chatBeansObservale.getValue().size() == 0){
                showError(onErrerClickListener);
            }
            viewDataBinding.refreshLayout.finishRefresh();
            viewDataBinding.refreshLayout.finishLoadMore();
            toastError(codeMessageBean);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public HintLayout getHintLayout() {
        return viewDataBinding.hintLayout;
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onResume() {
        super.onResume();
        user = LuckyApplication.getInstance().getCurrentUser();
        // Runs on every resume, including the first, so the list reloads after the user comes back
        // from a chat screen opened here.
        viewModel.getChatList();

    }
}
