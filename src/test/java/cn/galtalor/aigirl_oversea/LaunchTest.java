package cn.galtalor.aigirl_oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.ui.activity.MainActivity;
import cn.galtalor.stubs.backend.BackendStandIn;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * J1: the manifest's launcher activity logs the device in and opens MainActivity after 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void splashLogsInStoresTokenThenOpensMain() throws Exception {
        Activity splash = launch();
        AppTestSupport.idleUntil("login", () -> LuckyKeeper.readUser() != null);
        assertNotNull(LuckyKeeper.readUser().token);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The application is made lazily here, so it reads the closed port when it starts.
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    public void failedLoginShowsTheErrorAndClosesSplash() throws Exception {
        BackendStandIn gone = new BackendStandIn();
        gone.start(0);
        gone.stop();
        System.setProperty("lucky.api.url", gone.url());
        try {
            Activity splash = launch();
            // The refused request comes back from an io thread within this second.
            long until = System.currentTimeMillis() + 1000;
            AppTestSupport.idleUntil("a second", () -> System.currentTimeMillis() > until);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(LuckyKeeper.readUser());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
        } finally {
            AppTestSupport.backend();
        }
    }

    /**
     * Starts the activity the manifest names for MAIN/LAUNCHER, with the intent a launcher sends.
     */
    private static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // PreferencesUtil keeps one instance for the JVM, so a user stored by an earlier test
        // would still be there.
        LuckyKeeper.writeUser(null);
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(query, 0).get(0);
        Intent intent = new Intent(query).setClassName(context, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
