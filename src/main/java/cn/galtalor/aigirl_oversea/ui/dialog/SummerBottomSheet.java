/*
 * Hosts a caller-supplied view in a Material bottom-sheet dialog: setView must be called before
 * the fragment is shown. onCreateDialog installs that view, makes the sheet container behind it
 * transparent, and keeps its BottomSheetBehavior. onStart then uses that behavior to open the
 * sheet fully expanded. If the system recreates the fragment, contentView is null, so onCreate
 * turns off the dialog and closes the fragment.
 */
package cn.galtalor.aigirl_oversea.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SummerBottomSheet extends BottomSheetDialogFragment {
    /**
     * Taken from the sheet container that setContentView wraps around contentView, and used only
     * in onStart.
     */
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog dialog;

    private View contentView;

    public SummerBottomSheet() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, setView was never called: there is nothing to show, so it closes.
        if (contentView == null) {
            // Turning off the dialog stops onCreateDialog from running, because with a null
            // contentView it would throw NullPointerException at contentView.getParent().
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(contentView);
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        if (contentView.getParent() != null)
            ((View) contentView.getParent()).setBackgroundColor(Color.parseColor("#00000000"));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return dialog;
    }

    public void setView(View view) {
        contentView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBehavior != null) {
            // Opens the sheet at full height instead of stopping at the peek height.
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


}
