package cn.galtalor.aigirl_oversea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.bean.UserResponse;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.stubs.backend.BackendStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What the app's tests share: one backend stand-in for the whole run (the app is pointed at it
 * through lucky.api.url, lucky.upload.url and lucky.file.url before each test's application
 * starts), running the main looper until something happened, and reading what a screen shows.
 */
public final class AppTestSupport {

    private static BackendStandIn backend;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in once and points the app at it; call it from a @BeforeClass.
     */
    public static synchronized BackendStandIn backend() {
        if (backend == null) {
            backend = new BackendStandIn();
            try {
                backend.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("lucky.api.url", backend.url());
        // The upload service is the stand-in's POST / endpoint.
        System.setProperty("lucky.upload.url", backend.url());
        // Uploaded files are served from its /files/ route.
        System.setProperty("lucky.file.url", backend.url() + "/files/");
        return backend;
    }

    /**
     * Runs the main looper (and the delayed tasks that fall due meanwhile) until the condition
     * holds; requests run on io threads and post their results to it.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a device in through the app's own model, as SplashActivity does, and stores the user
     * with its token.
     */
    public static UserBean logIn(String deviceId) {
        UserResponse response = call((IGetDataCallBack<UserResponse> cb) ->
                new GetDataModel().login(deviceId, TimeZone.getDefault().getID(), "en", cb));
        response.user.token = response.token;
        LuckyKeeper.writeUser(response.user);
        return response.user;
    }

    /**
     * The user as the stand-in has it now (GET /api/v2/users).
     */
    public static UserBean serverUser() {
        return call((IGetDataCallBack<UserBean> cb) -> new GetDataModel().getUser(cb));
    }

    /**
     * Runs one request of the app's model and waits for its result.
     */
    public static <T> T call(Consumer<IGetDataCallBack<T>> request) {
        List<T> result = new ArrayList<>();
        request.accept(new IGetDataCallBack<T>() {
            @Override
            public void onSuccess(T data, boolean isRemote) {
                result.add(data);
            }

            @Override
            public void onFailure(CodeMessageBean bean) {
                throw new AssertionError(bean.getMessage());
            }
        });
        idleUntil("request", () -> !result.isEmpty());
        return result.get(0);
    }

    /**
     * The texts of the shown TextViews below view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
