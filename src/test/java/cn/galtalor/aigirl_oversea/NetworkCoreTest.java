/*
 * Drives GetDataModel requests against a BackendStandIn on a loopback port and checks what reaches
 * the callback: the data on success, and the failure message on an HTTP error or a failed
 * connection, in each case delivered on the main looper. The server starts once for the class. Its
 * URL goes into the lucky.api.url system property before any test's application is created. One
 * test swaps in the address of a stopped server and re-inits AppNetworkApi. Each request's outcome
 * is caught by a Result, whose await pumps the Robolectric main looper until a callback sets done.
 */
package cn.galtalor.aigirl_oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.bean.UserResponse;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.common.NetworkRequestInfo;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.net.AppNetworkApi;
import cn.galtalor.stubs.backend.BackendStandIn;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network core (GetDataModel, AppNetworkApi, BaseObserver) against the backend stand-in: a
 * request goes out on an io thread, its result or error comes back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendStandIn();
        // Port 0 lets the system choose a free port. url() reads the bound address, so it only
        // works after start, which the property line below relies on.
        backend.start(0);
        // NetworkRequestInfo reads it when the application (created before each test) starts.
        System.setProperty("lucky.api.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Cleared after stop so that a later test class in the same JVM does not pick up the
        // address of a server that no longer listens.
        System.clearProperty("lucky.api.url");
    }

    @Test
    public void deviceLoginStoresUserAndTokenThenGetUserSucceeds() {
        Result<UserResponse> login = logIn("device-1");
        assertTrue(login.onMainThread);
        assertNotNull(login.data.token);
        assertEquals("nonvip", login.data.user.vip_level);
        assertEquals(login.data.token, LuckyKeeper.readUser().token);
        assertSame(login.data.user, LuckyApplication.getInstance().getCurrentUser());

        Result<UserBean> user = new Result<>();
        new GetDataModel().getUser(user);
        user.await();
        assertTrue(user.onMainThread);
        assertEquals(login.data.user.id, user.data.id);
        // The coins are equal because nothing between login and getUser spends any.
        assertEquals(login.data.user.current_coins, user.data.current_coins);
    }

    @Test
    public void httpErrorWithCodeAndMessageGivesThatMessage() {
        LuckyKeeper.writeUser(null); // no token: the stand-in answers 401 {code, message}
        Result<UserBean> user = new Result<>();
        new GetDataModel().getUser(user);
        user.await();
        assertNull(user.data);
        assertEquals("Please sign in again", user.failure.getMessage());
    }

    @Test
    public void httpErrorWithEmptyBodyGivesNoDataMessage() {
        logIn("device-2");
        Result<PayInfo> order = new Result<>();
        new GetDataModel().verifyOtherPayResult("no-such-order", order); // 404, no body
        order.await();
        // With no body to read, the failure message falls back to this app string.
        assertEquals(string(R.string.no_data_received_please_try_again), order.failure.getMessage());
    }

    @Test
    public void noServerGivesNetworkMessage() throws IOException {
        // Starting and then stopping a second server gives a loopback address where nothing
        // listens, so the request fails on connecting.
        BackendStandIn gone = new BackendStandIn();
        gone.start(0);
        String goneUrl = gone.url();
        gone.stop();
        System.setProperty("lucky.api.url", goneUrl);
        try {
            // A new NetworkRequestInfo re-reads the property. Without this init, the API would
            // keep the live backend's URL and the request would succeed.
            AppNetworkApi.init(new NetworkRequestInfo(LuckyApplication.getInstance()));
            Result<UserBean> user = new Result<>();
            new GetDataModel().getUser(user);
            user.await();
            assertEquals(string(R.string.the_network_is_not_helpful), user.failure.getMessage());
        } finally {
            // Done in finally so that a failed assertion still leaves the property pointing at the
            // live backend for the next test's application.
            System.setProperty("lucky.api.url", backend.url());
        }
    }

    /**
     * Logs in as SplashActivity does and stores the user with its token.
     */
    private static Result<UserResponse> logIn(String deviceId) {
        Result<UserResponse> login = new Result<>();
        new GetDataModel().login(deviceId, "UTC", "en", login);
        login.await();
        // The login answer carries the token beside the user, not inside it, so it is copied in
        // before storing. The first test relies on readUser().token matching it.
        login.data.user.token = login.data.token;
        LuckyKeeper.writeUser(login.data.user);
        return login;
    }

    private static String string(int id) {
        return LuckyApplication.getInstance().getString(id);
    }

    /**
     * Callback that records a single outcome. Robolectric runs the main looper on the test thread,
     * so await and the callbacks touch these fields from that one thread.
     */
    private static class Result<T> implements IGetDataCallBack<T> {
        T data;
        CodeMessageBean failure;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(T wrapper, boolean isRemote) {
            data = wrapper;
            finish();
        }

        @Override
        public void onFailure(CodeMessageBean wrapper) {
            failure = wrapper;
            finish();
        }

        private void finish() {
            // Recorded at delivery. It is false if the core called back directly on its io thread
            // instead of posting to the main looper.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /**
         * Runs the main looper until the callback came (the request itself runs on an io thread).
         */
        void await() {
            // Gives up after 10 s. Each turn runs the queued main-looper tasks, which is where the
            // io thread's result arrives, then sleeps 10 ms so that thread can make progress.
            long deadline = System.currentTimeMillis() + 10_000;
            while (!done) {
                assertTrue("no callback within 10 s", System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}
