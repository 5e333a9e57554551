/*
 * A base activity that runs a fixed setup order on creation: layout, then views, then data. A
 * subclass that opts into data binding skips this order and must call initActivity itself. The
 * activity hides the soft keyboard when finishing and before any launch, and clears handler
 * callbacks on destroy. It exposes the current intent's extras to BundleAction. It also offers a
 * callback-based startActivityForResult that tracks one pending request under a random request
 * code.
 */
package cn.galtalor.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.galtalor.base.action_interface_default.ActivityAction;
import cn.galtalor.base.action_interface_default.BundleAction;
import cn.galtalor.base.action_interface_default.HandlerAction;

import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity implements
        ActivityAction,
        HandlerAction,
        BundleAction {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A data binding subclass that never calls initActivity gets no layout, and neither
        // initView nor initData runs.
        if (!isUseDataBinding()) {
            initActivity();
        }
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        // A layout id of 0 or less skips both setContentView and keyboard setup, but initView and
        // initData still run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            initSoftKeyboard();
        }
    }

    /**
     * Initialize the soft keyboard
     */
    protected void initSoftKeyboard() {
        // Click on the empty screen or click outside the keyboard
        getContentView().setOnClickListener(view -> hideSoftKeyboard());
    }

    protected boolean isUseDataBinding() {
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        removeCallbacks();
        super.onDestroy();
    }

    @Override
    public void finish() {
        hideSoftKeyboard();
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getBundle read the newest intent's extras.
        setIntent(intent);
    }

    @Override
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * android.R.id.content is the frame that holds the setContentView layout. Its click listener
     * fires only where no child takes the click.
     */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    public void startActivityForResult(
            Class<? extends Activity> activityClass,
            OnActivityCallback callback) {
        startActivityForResult(new Intent(this, activityClass), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, Bundle options,
                                       OnActivityCallback callback) {
        // Only one callback can wait at a time. A second call made while one is pending returns
        // without launching anything.
        if (mActivityCallback == null) {
            mActivityCallback = callback;
        } else {
            return;
        }
        // Math.pow(2, 16) is 65536, so the code falls in 0..65535 and fits the 16 bits
        // FragmentActivity allows for request codes.
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        mActivityRequestCode = requestCode;
        // All the callback overloads end at the three-argument override below, so the keyboard is
        // hidden for every launch.
        startActivityForResult(intent, requestCode, options);
    }

    private OnActivityCallback mActivityCallback;
    private int mActivityRequestCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared before delivery so the callback itself can launch and register again. Unmatched
        // results go to super, e.g. for fragments.
        if (mActivityCallback != null && mActivityRequestCode == requestCode) {
            // The pending callback is held in a local so the field can be cleared before the
            // callback runs.
            OnActivityCallback callback = mActivityCallback;
            mActivityCallback = null;
            callback.onActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        hideSoftKeyboard();
        super.startActivityForResult(intent, requestCode, options);
    }

    public interface OnActivityCallback {

        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // When no view has focus, nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // isActive(view) limits hiding to when this view is the input method's current target.
            if (manager != null && manager.isActive(view)) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Display soft keyboard
     */
    public void showSoftKeyBoard(EditText editText) {
        if (editText == null) return;
        // Making the field focusable in touch mode lets requestFocus succeed even if the layout
        // turned focus off. The keyboard is then shown for the field that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
