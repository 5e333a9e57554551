package cn.galtalor.aigirl_oversea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app (mvn -B test -Pstart): the backend stand-in, then the manifest's launcher activity
 * with the real LuckyApplication, the splash's login, MainActivity and its four tabs. Each screen
 * reached is printed and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Numbers the screenshots in the order taken. It is incremented before use, so the splash is
     * file 1.
     */
    private int screens;

    @BeforeClass
    public static void startBackend() {
        System.out.println("Backend stand-in at " + AppTestSupport.backend().url());
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first matching launcher activity and throws if the manifest declares
        // none.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The same intent is handed to buildActivity, so the splash sees what a launcher would
        // send it.
        launcher.setClassName(context, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        show(splash, "");

        Intent[] next = new Intent[1];
        AppTestSupport.idleUntil("the splash to open the next screen",
                () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
        // Parallel arrays: names[i] labels the screenshot taken after clicking tabs[i].
        int[] tabs = {R.id.tab_home, R.id.tab_create, R.id.tab_message, R.id.tab_me};
        String[] names = {"home", "create", "message", "me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            show(main, names[i]);
        }
    }

    /**
     * Runs the main looper for a second, while requests and image loads come back.
     */
    private static void settle() {
        long until = System.currentTimeMillis() + 1000;
        AppTestSupport.idleUntil("a second", () -> System.currentTimeMillis() > until);
    }

    private void show(Activity activity, String tab) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window never laid out has width 0, and createBitmap rejects a zero size. It is
        // therefore measured exactly at 1080 by 1920 and laid out once.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // For example, "MainActivity-home". The splash is passed an empty tab and gets no suffix.
        String name = activity.getClass().getSimpleName() + (tab.isEmpty() ? "" : "-" + tab);
        File file = new File("target/screens/" + (++screens) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screens + ": " + name + " -> " + file);
        System.out.println("  texts: " + shownTexts(root, new ArrayList<>()));
    }

    /**
     * The texts on screen, in layout order: pager pages beside the current one and the refresh
     * header above the list are left out.
     */
    private static List<String> shownTexts(View view, List<String> texts) {
        // isShown also checks every ancestor's visibility, and getGlobalVisibleRect is false when
        // none of the view lies in the visible area. Returning here skips the whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
