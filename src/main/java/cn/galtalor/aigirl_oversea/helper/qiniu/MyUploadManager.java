/*
 * Wraps the Qiniu UploadManager in a lazily created shared instance that uploads files with a
 * token fetched from the server through GetDataModel. A token counts as fresh for ten minutes
 * after lastTokenTime. When the token is empty or stale, put first fetches a new one
 * asynchronously and defers the upload to a callback that runs on success or failure. getInstance
 * starts a fetch right after creating the instance, so an early put may still find the token empty
 * and start another fetch.
 */
package cn.galtalor.aigirl_oversea.helper.qiniu;

import android.net.Uri;
import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.bean.UploadInfoResp;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class MyUploadManager {

    private static MyUploadManager sMyUploadManager;
    private UploadManager uploadManager;
    /**
     * mUploadToken and lastTokenTime are written together only in the fetch success callback.
     * lastTokenTime stays 0 until then, so every freshness check fails before the first success.
     */
    private String mUploadToken;
    private Runnable callback;
    private long lastTokenTime;

    public static MyUploadManager getInstance() {
        if (sMyUploadManager == null) {
            sMyUploadManager = new MyUploadManager();
            // The null runnable means this prefetch only fills mUploadToken for later puts.
            sMyUploadManager.refreshUploadTokenIfNeeded(null);
        }
        return sMyUploadManager;
    }


    public MyUploadManager() {
        // lucky.upload.url (http://host:port) fixes the upload host; unset, the SDK finds its own.
        String uploadUrl = System.getProperty("lucky.upload.url");
        // getAuthority keeps only host:port, dropping the scheme and any path.
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(uploadUrl == null ? null : new FixedZone(new String[]{Uri.parse(uploadUrl).getAuthority()}))
                .build());
    }


    /**
     * Passes the cached token, which may be empty or stale; the overload below decides whether to
     * refresh.
     */
    public void put(final String path, final String key, final UpCompletionHandler completionHandler, final UpProgressHandler progressHandler) {

        put(path, key, mUploadToken, completionHandler, progressHandler);
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler,
                    final UpProgressHandler upProgressHandler) {
        // Ten minutes is 600000 ms. For example, a token fetched at time t is used directly for a
        // put at t+9 min, but at t+11 min the code refreshes first.
        if (!TextUtils.isEmpty(token) && Math.abs(System.currentTimeMillis() - lastTokenTime) <= 10 * 60 * 1000) {
            putReal(filePath, key, token, completionHandler, upProgressHandler);
        } else if (!refreshUploadTokenIfNeeded(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mUploadToken)) {
                    completionHandler.complete(key, ResponseInfo.invalidToken("token is null"), null);
                } else {
                    putReal(filePath, key, mUploadToken, completionHandler, upProgressHandler);
                }
            }
        })) {
            // Reached when the caller's token was empty or old but the cached token is still
            // fresh, so the cached token is used directly.
            putReal(filePath, key, mUploadToken, completionHandler, upProgressHandler);
        }

    }

    private void putReal(final String path, final String key, final String token, final UpCompletionHandler completionHandler, UpProgressHandler progressHandler) {
        // The options carry only the progress handler: no extra params, no MIME type, CRC checking
        // off and no cancellation signal.
        UploadOptions options = new UploadOptions(null, null, false,
                progressHandler, null);
        // An empty token argument falls back to the cached token.
        uploadManager.put(path, key, TextUtils.isEmpty(token) ? mUploadToken : token, completionHandler,
                options);
    }

    /**
     * @return 已经更新
     */
    private boolean refreshUploadTokenIfNeeded(Runnable runnable) {
        // Same ten-minute rule as put, and an empty token always forces a fetch. The fetch is
        // asynchronous, so true means the fetch started, not that it finished.
        if (TextUtils.isEmpty(mUploadToken) || Math.abs(System.currentTimeMillis() - lastTokenTime) > 10 * 60 * 1000) {
            getUploadToken(runnable);
            return true;
        }
        return false;
    }

    public void initToken() {
    }

    private void getUploadToken(final Runnable runnable) {
        GetDataModel getDataModel = new GetDataModel();
        getDataModel.getUploadToken(new IGetDataCallBack<UploadInfoResp>() {
            @Override
            public void onSuccess(UploadInfoResp result, boolean isCache) {
                // The token is stored before the runnable runs, so the deferred upload reads the
                // new value.
                mUploadToken = result.getToken();
                lastTokenTime = System.currentTimeMillis();
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onFailure(CodeMessageBean e) {
                // On failure the token and timestamp stay unchanged, but the runnable still runs
                // so a waiting upload gets an answer.
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }
}
