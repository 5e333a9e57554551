/*
 * First step of character creation: it reads a name from the input field and, if the name is not
 * blank after trimming, opens CreateInputAvatarActivity with it. This screen stays below the
 * avatar screen and closes itself when it receives an event with code 2, which the avatar screen
 * posts after a character is created.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMActivity;
import cn.galtalor.aigirl_oversea.databinding.ActivityCreateInputNameBinding;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;

public class CreateInputNameActivity extends LuckyMVVMActivity<ActivityCreateInputNameBinding, GetDataViewModel> implements View.OnClickListener {

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, CreateInputNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected GetDataViewModel getViewModel() {
        if (null == viewModel){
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
        return R.layout.activity_create_input_name;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        viewDataBinding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes a name of only spaces count as empty, so "  " shows the
                // prompt toast and opens nothing.
                String name = viewDataBinding.etInputName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(getString(R.string.create_please_input_name));
                } else {
                    CreateInputAvatarActivity.show(CreateInputNameActivity.this, name);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Only code 2 closes this screen; every event is still passed to the base class first.
        if (event.getCode() == 2) {
            finish();
        }
    }
}
