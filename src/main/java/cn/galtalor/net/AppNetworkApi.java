package cn.galtalor.net;

import cn.galtalor.net.base.INetworkRequiredInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's API. init must run first (the Application does it); each request carries
 * the stored token as its Authorization header.
 */
public class AppNetworkApi {

    private static AppNetworkApi sInstance;

    private final Retrofit retrofit;

    private AppNetworkApi(final INetworkRequiredInfo info) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder()
                            .header("channel", info.getChannel())
                            .header("version", info.getAppVersionName());
                    String token = info.getAuthorization();
                    if (token != null) {
                        builder.header("Authorization", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(info.getAppBaseApiUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void init(INetworkRequiredInfo info) {
        sInstance = new AppNetworkApi(info);
    }

    public static AppNetworkApi getInstance() {
        return sInstance;
    }

    public static <T> T getService(Class<T> service) {
        return sInstance.retrofit.create(service);
    }

    /**
     * Sends the request at once: apply subscribes the observer (request on an io thread, result on
     * the main thread). The returned Observable is empty, so subscribing it again sends nothing.
     */
    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            return Observable.empty();
        };
    }
}
