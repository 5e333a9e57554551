/*
 * Confirmation dialog with optional title, content, cancel and confirm texts, which the factory
 * methods store as Bundle arguments and onCreate reads back. Version 0 inflates the plain layout;
 * version 1 uses a layout on a transparent window with an optional "do not tips" toggle turned on
 * by setDoNotTips. Each empty text hides its view, and both buttons dismiss the dialog before
 * notifying ConfirmListener. The styling setters and setDoNotTips take effect only when called
 * before onCreateView, which reads them once.
 */
package cn.galtalor.aigirl_oversea.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galtalor.aigirl_oversea.R;

public class ConfirmDialogFragment extends BaseDialogFragment {


    /**
     * Bundle keys for the arguments; args_version selects the layout in onCreateView.
     */
    public static final String args_title = "title";
    public static final String args_content = "content";
    public static final String args_confirm = "confirm";
    public static final String args_cancel = "cancel";
    public static final String args_version = "version";
    private String title, content, confirm, cancel;
    private int version;

    /**
     * -1 means unset; only a value above 0 is applied as a background resource.
     */
    private int cancelBtnBackground = -1;



    /**
     * Takes cancel before confirm and builds the version 0 (plain layout) dialog.
     */
    public static ConfirmDialogFragment newInstance(String title, String content, String cancel, String confirm){
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(args_title, title);
        args.putString(args_content, content);
        args.putString(args_confirm, confirm);
        args.putString(args_cancel, cancel);
        args.putInt(args_version,0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance but with version 1, which selects the v2 layout and allows the
     * do-not-tips toggle.
     */
    public static ConfirmDialogFragment newInstanceV2(String title, String content, String cancel, String confirm){
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(args_title, title);
        args.putString(args_content, content);
        args.putString(args_cancel, cancel);
        args.putString(args_confirm, confirm);
        args.putInt(args_version,1);
        fragment.setArguments(args);
        return fragment;
    }


    public void setCancelBtnBackground(int cancelBtnBackground) {
        this.cancelBtnBackground = cancelBtnBackground;
    }

    TextView titleTV, contentTV, cancelTV, confirmTV,doNotTipsTV;
    ConfirmListener confirmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds only when the fragment is built
        // through newInstance or newInstanceV2.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        Bundle args = getArguments();
        title = args.getString(args_title);
        content = args.getString(args_content);
        confirm = args.getString(args_confirm);
        cancel = args.getString(args_cancel);
        version = args.getInt(args_version);
    }

    /**
     * -1 keeps the layout's own text colour; the size is applied in dip only when it is above 0.
     */
    private int contentTextColor = -1;
    private int contentTextSize = -1;

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    /**
     * Only the version 1 layout reads these two flags.
     */
    private  boolean showDoNotTIps = false;
    private boolean doNotTipsChecked = false;
    /**
     * Swaps the left drawable to match the checked state and stores that state in the view's tag,
     * where the click handler and getDoNotTips read it back.
     */
    private void refreshDoNotTips(boolean checked){
        if(doNotTipsTV == null) return;
        if(checked){
            doNotTipsTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_reward_selected,0,0,0);
        }else{
            doNotTipsTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_choose_default,0,0,0);
        }
        doNotTipsTV.setTag(checked);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView ;
        if(version == 1){
            // A transparent window background means only the v2 layout's own background is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rootView = inflater.inflate(R.layout.dialog_common_confirm_v2, container, false);
            doNotTipsTV = rootView.findViewById(R.id.do_not_tips_next_time);
            if(showDoNotTIps){
                doNotTipsTV.setVisibility(View.VISIBLE);
                refreshDoNotTips(doNotTipsChecked);
                doNotTipsTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles by reading the tag, which refreshDoNotTips sets before this
                        // listener is attached.
                        refreshDoNotTips(!((boolean)doNotTipsTV.getTag()));
                    }
                });
            }
        }else{
            rootView = inflater.inflate(R.layout.fragment_dialog_confirm, container, false);
        }


        titleTV = rootView.findViewById(R.id.dialog_confirm_title_tv);
        contentTV = rootView.findViewById(R.id.dialog_confirm_content_tv);
        cancelTV = rootView.findViewById(R.id.dialog_confirm_cancel_tv);
        confirmTV = rootView.findViewById(R.id.dialog_confirm_confirm_tv);
        if(contentTextColor != -1){
            contentTV.setTextColor(contentTextColor);
        }
        if(contentTextSize > 0){
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
        }
        if(TextUtils.isEmpty(title)){
            titleTV.setVisibility(View.GONE);
        }else{
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }
        if(TextUtils.isEmpty(content)){
            contentTV.setVisibility(View.GONE);
        }else{
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        }
        if(TextUtils.isEmpty(cancel)){
            cancelTV.setVisibility(View.GONE);
        }else{
            cancelTV.setVisibility(View.VISIBLE);
            cancelTV.setText(cancel);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing with state loss allowed lets a tap after onSaveInstanceState
                    // close the dialog without throwing, and the listener runs after dismissal.
                    dismissAllowingStateLoss();
                    if(confirmListener != null){
                        confirmListener.cancel();
                    }
                }
            });
        }
        // Applied whether or not the cancel button is visible.
        if (cancelBtnBackground > 0)
            cancelTV.setBackgroundResource(cancelBtnBackground);
        if(TextUtils.isEmpty(confirm)){
            confirmTV.setVisibility(View.GONE);
        }else{
            confirmTV.setVisibility(View.VISIBLE);
            confirmTV.setText(confirm);
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    if(confirmListener != null){
                        confirmListener.confirm();
                    }
                }
            });
        }

        return rootView;
    }

    public void setDoNotTips(boolean doNotTipsChecked){
        this.showDoNotTIps = true;
        this.doNotTipsChecked = doNotTipsChecked;
    }

    /**
     * Returns false when the view is not created, in version 0, or when the toggle was never shown
     * and so has no tag; otherwise returns the last toggled state.
     */
    public boolean getDoNotTips(){
        return doNotTipsTV == null || doNotTipsTV.getTag() == null ? false : ((boolean)doNotTipsTV.getTag());
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    /**
     * Receives the button taps; each call arrives after the dialog has been dismissed.
     */
    public interface ConfirmListener{
        void cancel();
        void confirm();
    }


}
