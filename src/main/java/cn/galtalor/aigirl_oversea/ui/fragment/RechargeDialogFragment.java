/*
 * A no-title dialog that shows a message with a confirm button and an underlined recharge link,
 * and reports which one was tapped through ConfirmListener. The texts and the flag travel in the
 * fragment arguments set by newInstance and are read back in onCreate, so they survive the system
 * recreating the fragment. The listener is a plain field set by setConfirmListener and is not kept
 * that way. Either tap dismisses the dialog before calling the listener, and when no listener is
 * set the tap only closes it.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.databinding.DialogRechargeBinding;
import cn.galtalor.aigirl_oversea.ui.dialog.BaseDialogFragment;

public class RechargeDialogFragment extends BaseDialogFragment {

    private static final String ARGS_CONTENT = "args_content";
    private static final String ARGS_CONFIRM = "args_confirm";
    private static final String ARGS_FLAG = "args_flag";

    private ConfirmListener confirmListener;

    private DialogRechargeBinding bindingView;
    private String content;
    private String confirm;
    private int flag;

    public RechargeDialogFragment() {
        // Required empty public constructor
    }


    /**
     * @param content 内容
     * @param sure    确认按钮文字
     * @return A new instance of fragment RechargeDialogFragment.
     */
    public static RechargeDialogFragment newInstance(String content, String sure, int flag) {
        RechargeDialogFragment fragment = new RechargeDialogFragment();
        // Arguments are restored with the fragment when the system recreates it through the
        // no-argument constructor; fields set on the instance would not be.
        Bundle args = new Bundle();
        args.putString(ARGS_CONTENT, content);
        args.putString(ARGS_CONFIRM, sure);
        args.putInt(ARGS_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // Requires the arguments from newInstance, because getArguments returns null for a
        // fragment created without them.
        Bundle bundle = getArguments();
        content = bundle.getString(ARGS_CONTENT);
        confirm = bundle.getString(ARGS_CONFIRM);
        flag = bundle.getInt(ARGS_FLAG);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 让 Dialog 配置项直接设置透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindingView =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_recharge, container, false);
        bindingView.setContent(content);
        bindingView.setSure(confirm);
        // OR-ing the underline flag into the current paint flags keeps every flag the TextView
        // already had.
        bindingView.tvRecharge.setPaintFlags(bindingView.tvRecharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        setCancelable(true);

        bindingView.btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an IllegalStateException when the
                // click lands after the host activity has saved its state.
                RechargeDialogFragment.this.dismissAllowingStateLoss();
                if (confirmListener != null)
                    RechargeDialogFragment.this.confirmListener.openVip();
            }
        });
        bindingView.flRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDialogFragment.this.dismissAllowingStateLoss();
                if (confirmListener != null)
                    RechargeDialogFragment.this.confirmListener.recharge();
            }
        });

        return bindingView.getRoot();
    }

    public interface ConfirmListener {
        void openVip();
        void recharge();
    }

}
