/*
 * A bottom sheet that offers two photo request types, classic and sexy, plus a recharge link and a
 * close button, and reports the choice through RequestPhotoListener. startSelf creates the sheet,
 * attaches the listener and shows it. A tap on either type checks the current user's coin balance,
 * read fresh from LuckyApplication, against that type's price. It then either requests the photo
 * or asks the host to show recharge with isLess true, and the sheet closes after every choice.
 */
package cn.galtalor.aigirl_oversea.ui.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.databinding.DialogRequestPhotoViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RequestPhotoDialogFragment extends BottomSheetDialogFragment {

    public interface RequestPhotoListener {
        void requestType(String type);
        void showRecharge(boolean isLess);
    }
    private RequestPhotoListener listener;

    /**
     * The listener is held only by this instance. It is not restored if the system recreates the
     * fragment, which then closes.
     */
    public static void startSelf(FragmentManager fm, RequestPhotoListener listener) {
        RequestPhotoDialogFragment.newInstance(listener).show(fm, "pay_dialog");
    }

    private static RequestPhotoDialogFragment newInstance(RequestPhotoListener listener) {
        RequestPhotoDialogFragment fragment = new RequestPhotoDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(RequestPhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the sheet has lost its listener, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) view.getParent()).setBackgroundColor(Color.parseColor("#00000000"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 让 Dialog 配置项直接设置透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogRequestPhotoViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_request_photo_view, container, false);
        setTextViewStyles(binding.tvNsfwTitle);
        // The balance is read once, when the view is created, and is not refreshed while the sheet
        // stays open.
        binding.tvCoinsCount.setText(String.valueOf(LuckyApplication.getInstance().getCurrentUser().current_coins));
        binding.llClassic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCoins("classic");
            }
        });
        binding.llNsfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCoins("sexy");
            }
        });
        binding.llRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // false here separates this explicit recharge tap from the true that checkCoins
                // passes when the balance falls short.
                listener.showRecharge(false);
            }
        });
        binding.flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }

    private void checkCoins(String type) {
        UserBean userBean = LuckyApplication.getInstance().getCurrentUser();
        // Any type other than "classic" is priced as sexy. For example, with 8 coins classic
        // passes (8 >= 6) and requests "classic", while sexy fails (8 < 10) and calls
        // showRecharge(true).
        if (TextUtils.equals(type, "classic")) {
            if (userBean.current_coins >= 6) {
                listener.requestType("classic");
            } else {
                listener.showRecharge(true);
            }
        } else {
            if (userBean.current_coins >= 10) {
                listener.requestType("sexy");
            } else {
                listener.showRecharge(true);
            }
        }
        // The sheet closes on every outcome, after the listener has been called.
        dismissAllowingStateLoss();
    }

    private void setTextViewStyles(TextView textView) {
        TextPaint paint = textView.getPaint();
        String text = textView.getText().toString();
        paint.measureText(text);
        float textHeight = textView.getPaint().getTextSize();

         // The gradient runs vertically from y 0 to the text size in pixels, about one line's
         // height, and CLAMP extends the end colours beyond that range. Set as the paint's shader,
         // it colours the glyphs instead of the plain text colour.
         LinearGradient shader = new LinearGradient(0, 0, 0, textHeight, 0xFFE6CB86, 0xFFF55E48, Shader.TileMode.CLAMP); // 使用渐变效果
        textView.getPaint().setShader(shader);

        textView.invalidate();
    }


}
