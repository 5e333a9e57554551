/*
 * Shows a fixed background image and one create button that leads to a different screen depending
 * on the stored user's VIP status. The user is read again from the application object on every
 * onResume. The click handler therefore acts on the state from the last time the fragment came to
 * the front. VIP users go to the name-input screen and others go to the VIP purchase screen.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMFragment;
import cn.galtalor.aigirl_oversea.databinding.FragmentCreateBinding;
import cn.galtalor.aigirl_oversea.ui.activity.CreateInputNameActivity;
import cn.galtalor.aigirl_oversea.ui.activity.VipActivity;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CreateFragment extends LuckyMVVMFragment<FragmentCreateBinding, GetDataViewModel>  implements View.OnClickListener {
    /**
     * Snapshot of the current user, refreshed in onResume and read by the create button.
     */
    private UserBean user;

    public static CreateFragment newInstance(){
        return new CreateFragment();
    }

    @Override
    public GetDataViewModel getViewModel() {
        // Created on first call only; the provider scopes the model to this fragment, so later
        // calls return the same instance.
        if (viewModel == null){
            viewModel = new ViewModelProvider(this).get(GetDataViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected void initView() {
    viewDataBinding.tvGreateNow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Decided at click time from the snapshot taken in onResume, not from a fresh query.
            if (user.isVip()) {
                CreateInputNameActivity.show(getActivity());
            } else {
                VipActivity.show(getActivity());
            }
        }
    });
    }

    @Override
    protected void initData() {
        // skipMemoryCache(true) makes Glide load the image again instead of reusing an in-memory
        // bitmap; the default splash icon shows while loading and also when loading fails.
        Glide.with(this).asBitmap()
                .load("https://cdn.example/ai-girl01.jpg")
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.icon_splash_default)
                        .error(R.drawable.icon_splash_default)
                )
        .into(viewDataBinding.imgBg);
    }

    @Override
    public void onResume() {
        super.onResume();
        user = LuckyApplication.getInstance().getCurrentUser();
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
        return R.layout.fragment_create;
    }
}
