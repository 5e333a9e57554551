/*
 * Modal dialog that shows the payment result text passed in as tips and closes only through its
 * confirm button.
 */
package cn.galtalor.aigirl_oversea.helper.pay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.ui.dialog.BaseDialogFragment;

public class PaySuccessDialogFragment extends BaseDialogFragment {


    /**
     * Tips are stored in the arguments Bundle, so the text is still there when the system
     * recreates the fragment.
     */
    public static PaySuccessDialogFragment newInstance(String tips) {
        PaySuccessDialogFragment fragment = new PaySuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString("tips", tips);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 透明背景
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_pay_success, container, false);
        // Binding has to happen after inflation; it wires confirm_tv to onConfirm.
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.tips_tv)).setText(getArguments().getString("tips"));
        // Back presses and taps outside cannot dismiss the dialog.
        setCancelable(false);
        return view;
    }

    @OnClick(R.id.confirm_tv)
    public void onConfirm() {
        // Dismisses even after the host has saved its state, where a plain dismiss() would throw.
        dismissAllowingStateLoss();
    }

}
