/*
 * Dialog fragment base that sets its window width to 85% of the screen once the activity exists,
 * and swallows any exception thrown by show.
 */
package cn.galtalor.aigirl_oversea.common;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalor.aigirl_oversea.helper.DeviceUtils;

public class LuckyDialogFragment extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null || getDialog().getWindow() == null)
            return;
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Example: a screen 1080 pixels wide gives 918 pixels; the int cast drops any fraction.
        layoutParams.width = (int) (DeviceUtils.getScreenWH().widthPixels * 0.85f);
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
