/*
 * Launch screen that shows a remote splash image while a background login runs with the device's
 * Android ID, time-zone ID and language. A successful login stores the user with its token copied
 * in and, through the handler, opens MainActivity 2000 ms later; a failed login shows the error
 * and closes the screen. Back presses are ignored, every finish fades out, and onDestroy clears
 * any pending message so the main screen is not opened after the splash is gone.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.ImageView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.UserResponse;
import cn.galtalor.aigirl_oversea.common.LuckyActivity;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.TimeZone;

public class SplashActivity extends LuckyActivity {
    private ImageView iv_splash;

    /**
     * Any message opens the main screen. Only a successful login sends one, 2000 ms after storing
     * the user; a failed one closes the splash.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateLocaleAndTimeZone() {
        String androidId = getAndroidId();
        String timeZone = getTimeZone();
        String locale = getLocale();
        new GetDataModel().login(androidId, timeZone, locale, new IGetDataCallBack<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response, boolean fromCache) {
                // The token arrives beside the user in the response; copying it onto the user
                // before writing means the stored user carries the token that canAutoLogin checks.
                response.user.token = response.token;
                LuckyKeeper.writeUser(response.user);
                //延迟后跳转到下个页面
                handler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onFailure(CodeMessageBean bean) {
                // Without a login there is no way on, so the error shows and the splash closes.
                toastError(bean);
                finish();
            }
        });
    }

    public String getAndroidId() {
        // Settings.Secure.ANDROID_ID gives a device-level identifier string, sent here as the
        // login identity.
        return Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // 获取设备的时区
    private String getTimeZone() {
        // Returns the zone ID, for example "Asia/Tokyo", not an offset.
        return TimeZone.getDefault().getID();
    }

    private String getLocale() {
        // Returns only the language code, for example "en", without the country.
        return getResources().getConfiguration().locale.getLanguage();
    }

    private boolean canAutoLogin() {
        // True only when a stored user exists and that user has a non-null token.
        return LuckyKeeper.readUser() != null && LuckyKeeper.readUser().token != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        iv_splash = findViewById(R.id.advert_iv);
    }

    @Override
    protected void initData() {
        // The memory cache is skipped for this image, and the default icon shows while it loads
        // and if loading fails.
        Glide.with(this)
                .asBitmap()
                .load("https://static.app-cdn.example/ai-girl01.jpg")
                .apply(new RequestOptions().skipMemoryCache(true).placeholder(R.drawable.icon_splash_default).error(R.drawable.icon_splash_default))
                .into(iv_splash);
        // The login call starts off the main thread; its success path only posts a delayed message
        // to the handler, which was created with the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateLocaleAndTimeZone();
            }
        }).start();
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    private void showActivity() {
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * An empty body means the back button cannot leave the splash.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Every finish, including the one in showActivity and the one on login failure, uses the fade
     * animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed 2000 ms message, so a splash destroyed early never opens
        // MainActivity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
