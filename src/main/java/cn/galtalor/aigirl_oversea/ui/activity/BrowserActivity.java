/*
 * Shows a URL in an in-app web view with a progress bar, pull-to-refresh and a status layout for
 * loading and error states. start() builds the intent, and initData attaches the client callbacks
 * and loads the page. The callbacks then drive the UI: progress moves the bar, a finished page
 * hides it, ends any refresh and clears the loading state, and a load error shows a retry view.
 * The web view follows the activity's resume, pause and destroy, and Back walks web history before
 * closing the screen.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyActivity;
import cn.galtalor.aigirl_oversea.common.action.StatusAction;
import cn.galtalor.aigirl_oversea.common.aop.CheckNet;
import cn.galtalor.aigirl_oversea.widget.BrowserView;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.aigirl_oversea.widget.srl.LuckySwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Locale;

/**
 *    desc   : 内置浏览器
 */
public final class BrowserActivity extends LuckyActivity implements StatusAction, LuckySwipeRefreshLayout.OnRefreshListener {

    private HintLayout mHintLayout;
    private ProgressBar mProgressBar;
    private LuckySwipeRefreshLayout mRefreshLayout;
    public BrowserView mBrowserView;

    @CheckNet
    public static void  start(Context context, String url) {

        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)){

            return;
        }

        Intent intent = new Intent(context, BrowserActivity.class);
        // Any URL that contains "http" anywhere is used as given. Anything else is treated as a
        // path and put after the fixed base address, so "/help" becomes the base followed by
        // "/help".
        if (url.contains("http")){

            intent.putExtra("url", url);
        }else {
            intent.putExtra("url", String.format(Locale.getDefault(), "%s%s", "https://app.example", url));
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mHintLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mRefreshLayout = findViewById(R.id.sl_browser_refresh);
        mBrowserView = findViewById(R.id.wv_browser_view);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The loading state stays up until onPageFinished calls showComplete.
        showLoading();

        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));

        // The key matches the extra written by start().
        String url = getString("url");
        mBrowserView.loadUrl(url);
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮的时候判断有没有上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            // Returning true consumes Back, so the activity stays open while there is web history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the web view, which is destroyed before the
        // activity's own teardown.
        mBrowserView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mBrowserView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBrowserView.onDestroy();
        super.onDestroy();
    }

    @CheckNet
    private void reload() {
        mBrowserView.reload();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is ended in onPageFinished once the reloaded page finishes.
        mBrowserView.reload();
    }

    private final class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView webView) {
            super(webView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 获取网页标题
            if (title != null) {
                // A null title is ignored, so the previous title stays.
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar follows the page's progress value as the page loads.
            mProgressBar.setProgress(newProgress);
        }
    }

    private final class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view is posted rather than shown directly, and its retry action calls
            // reload().
            post(() -> showError(v -> reload()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Ending the refresh here covers both the first load and pull-to-refresh reloads.
            mRefreshLayout.finishRefresh();
            showComplete();
        }
    }
}
