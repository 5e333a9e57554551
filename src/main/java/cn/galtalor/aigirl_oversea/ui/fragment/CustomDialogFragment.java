/*
 * A one-button dialog whose message and button text come from the argument bundle built by
 * newInstance. onCreate reads the arguments back before onCreateView binds them into the layout,
 * so the texts come from the arguments rather than from constructor fields. Tapping the button
 * dismisses the dialog and then calls the optional ConfirmListener, which callers set between
 * newInstance and show.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.databinding.DialogSingleCustomBinding;
import cn.galtalor.aigirl_oversea.ui.dialog.BaseDialogFragment;

public class CustomDialogFragment extends BaseDialogFragment {
    /**
     * Filled from the arguments in onCreate: content is the message text and confirm is the button
     * label.
     */
    private String content;
    private String confirm;
    private DialogSingleCustomBinding bindingView;
    private int flag;

    /**
     * Packs the three values under fixed keys that onCreate reads back; using setArguments lets
     * the framework hand them back when it recreates the fragment.
     */
    public static CustomDialogFragment newInstance(String content, String confirm, int flag) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString("args_content", content);
        args.putString("args_confirm", confirm);
        args.putInt("args_flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1.去掉标题
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        // Requires creation through newInstance, which is what puts this bundle in place.
        Bundle bundle = getArguments();
        content = bundle.getString("args_content");
        confirm = bundle.getString("args_confirm");
        flag = bundle.getInt("args_flag");
    }

    /**
     * Held only in this field, not in the arguments; while it is null the button just dismisses
     * the dialog.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void confirm();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the theme's
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bindingView = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_single_custom, container, false);
        bindingView.setContent(content);
        bindingView.setSure(confirm);
        setCancelable(true);

        bindingView.btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an exception when the host has already
                // saved its state; the listener runs after the dismiss call.
                dismissAllowingStateLoss();
                if (null != confirmListener) {
                    confirmListener.confirm();
                }
            }
        });
        return bindingView.getRoot();
    }

}
