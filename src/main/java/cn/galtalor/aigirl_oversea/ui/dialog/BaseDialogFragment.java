/*
 * Base dialog fragment that widens its window to 85% of the screen width once the activity is
 * created. It also catches any exception thrown by show and prints the stack trace instead of
 * crashing.
 */
package cn.galtalor.aigirl_oversea.ui.dialog;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.galtalor.aigirl_oversea.helper.ToolUtils;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getDialog() != null && getDialog().getWindow() != null){
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // For example, a 1080px-wide screen gives a dialog 918px wide.
            params.width = (int) (ToolUtils.getScreenWidth() * 0.85f);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
