package cn.galtalor.aigirl_oversea;

import static cn.galtalor.aigirl_oversea.AppTestSupport.idleUntil;
import static cn.galtalor.aigirl_oversea.AppTestSupport.logIn;
import static cn.galtalor.aigirl_oversea.AppTestSupport.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.qiniu.MyUploadManager;
import cn.galtalor.aigirl_oversea.ui.activity.AIChatActivity;
import cn.galtalor.aigirl_oversea.ui.activity.CreateInputAvatarActivity;
import cn.galtalor.aigirl_oversea.ui.activity.CreateInputNameActivity;
import cn.galtalor.aigirl_oversea.ui.activity.MainActivity;
import cn.galtalor.aigirl_oversea.ui.fragment.MessageFragment;
import cn.galtalor.stubs.backend.BackendStandIn;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J10: a character is created from a name and a picked, uploaded avatar; and the upload token
 * rules of MyUploadManager.
 */
@RunWith(RobolectricTestRunner.class)
// Instrumented, MyUploadManager's System.currentTimeMillis follows Robolectric's clock, so ten
// minutes can pass.
@Config(instrumentedPackages = "cn.galtalor.aigirl_oversea.helper.qiniu")
public class CreateCharacterTest {

    /**
     * In the upload service's form, but not signed by the stand-in.
     */
    private static final String FOREIGN_TOKEN = "other:c2lnbg==:" + Base64.getUrlEncoder().encodeToString(
            "{\"scope\":\"uploads\",\"deadline\":2000000000}".getBytes(StandardCharsets.UTF_8));

    /**
     * Set once before any test runs; stored and the avatar check build their file URLs from its
     * url().
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    @Test
    public void nameAndUploadedAvatarCreateCharacterWhoseChatOpensAndIsListed() throws IOException {
        // Each test logs in under its own user name before it builds any screen.
        logIn("creator-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started activity without running it, so the intent is taken from
        // main's shadow and the name screen is built from it.
        CreateInputNameActivity.show(main);
        CreateInputNameActivity nameScreen = Robolectric.buildActivity(CreateInputNameActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // With the name field still empty, next must toast the please-input-name string and start
        // nothing.
        nameScreen.findViewById(R.id.img_next).performClick();
        assertEquals(nameScreen.getString(R.string.create_please_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) nameScreen.findViewById(R.id.et_input_name)).setText(" Mira ");
        // The padded " Mira " comes back as the nickname "Mira" below, so the spaces are stripped
        // somewhere on the way to the created character.
        nameScreen.findViewById(R.id.img_next).performClick();
        CreateInputAvatarActivity avatarScreen = Robolectric.buildActivity(CreateInputAvatarActivity.class,
                shadowOf(nameScreen).getNextStartedActivity()).setup().get();

        // pickAvatar returns only after the upload dialog has closed, so next is tapped with the
        // avatar already stored.
        byte[] picked = pickAvatar(avatarScreen);
        avatarScreen.findViewById(R.id.img_next).performClick();
        // Both the avatar screen and the name screen behind it have to finish before the chat
        // intent is read.
        idleUntil("the chat to open", () -> avatarScreen.isFinishing() && nameScreen.isFinishing());

        Intent chat = shadowOf(avatarScreen).getNextStartedActivity();
        assertEquals(AIChatActivity.class.getName(), chat.getComponent().getClassName());
        // The created chat travels as JSON in the "chatResponse" extra, so it is parsed back with
        // Gson.
        ChatResponse created = new Gson().fromJson(chat.getStringExtra("chatResponse"), ChatResponse.class);
        assertEquals("Mira", created.getCharacter().getNickname());
        String avatar = created.getCharacter().getAvatar();
        String files = backend.url() + "/files/";
        assertTrue(avatar, avatar.startsWith(files + "Moments/"));
        // The stored bytes must equal the picked PNG byte for byte, which proves the same file was
        // uploaded under that key.
        assertArrayEquals(picked, stored(avatar.substring(files.length())));

        // After creation, main's pager is left on page 2, the page holding MessageFragment.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        Fragment messages = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
        // The list loads asynchronously, so the test polls until a view inside the fragment shows
        // the text "Mira".
        idleUntil("the new chat in the list", () -> texts(messages.requireView()).contains("Mira"));
    }

    @Test
    public void refusedCharacterToastsServerMessageAndStays() throws IOException {
        logIn("creator-2");
        // No name reaches the server: it answers code 200502 with a message.
        CreateInputAvatarActivity screen = Robolectric.buildActivity(CreateInputAvatarActivity.class,
                new Intent().putExtra("name", "")).setup().get();
        // The avatar still uploads normally; the refusal comes only when next is tapped.
        pickAvatar(screen);
        screen.findViewById(R.id.img_next).performClick();
        // The expected text is the server's own message, not an app string, so the toast shows
        // what the server answered.
        idleUntil("the refusal", () -> "Please give your character a name".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal, the avatar screen stays open and no chat is started.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void uploadTokenIsFetchedKeptTenMinutesThenRefreshedAndFailuresReachTheCaller() throws IOException {
        // The token fetch needs a logged-in user; signing out further down is what makes a later
        // fetch fail.
        logIn("uploader");
        // A small PNG in the cache dir serves as the file for each upload below.
        String file = writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png")).getPath();
        // This one manager is reused for t/1 to t/4, so its kept token and the time it fetched
        // that token carry over from call to call.
        MyUploadManager manager = new MyUploadManager();

        // No token yet: one is fetched, then used.
        assertTrue(upload(manager, file, "t/1", null).isOK());
        // A token younger than ten minutes is used as given; the service's refusal reaches the caller.
        assertEquals(401, upload(manager, file, "t/2", FOREIGN_TOKEN).statusCode);
        // A refused upload leaves nothing under its key.
        assertNull(stored("t/2"));
        // Older than ten minutes: a new one is fetched and used instead.
        later();
        assertTrue(upload(manager, file, "t/3", FOREIGN_TOKEN).isOK());
        // Stale again and the fetch fails (signed out): the earlier token is still used.
        LuckyKeeper.writeUser(null);
        later();
        // The fetch fails, yet the upload succeeds, so the manager keeps using the token it
        // already holds.
        assertTrue(upload(manager, file, "t/4", null).isOK());
        // No token and none to be had: the caller hears the token is invalid.
        assertEquals(ResponseInfo.InvalidToken, upload(new MyUploadManager(), file, "t/5", null).statusCode);
        assertNull(stored("t/5"));
    }

    /**
     * Taps the avatar, answers the album's image picker with a document Uri serving a new PNG
     * written to the cache dir, and waits for the upload; returns the PNG's bytes.
     */
    private static byte[] pickAvatar(CreateInputAvatarActivity screen) throws IOException {
        // The PNG is written to the cache dir and read back, so the same bytes both feed the
        // content resolver and are returned for comparison.
        byte[] png = Files.readAllBytes(writeImage(new File(screen.getCacheDir(), "picked.png")).toPath());
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // When the app opens this Uri, the shadow resolver serves the registered bytes.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        screen.findViewById(R.id.img_avatar).performClick();
        // The avatar tap starts the picker for a result; its intent must be a GET_CONTENT request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answering with RESULT_OK and the Uri as data stands for the user choosing that image.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // The dialog is up as soon as the result arrives, so it closing marks the end of the
        // upload.
        assertTrue(screen.isShowDialog());
        idleUntil("the upload", () -> !screen.isShowDialog());
        return png;
    }

    private static File writeImage(File file) throws IOException {
        // A 4x4 RGB image with one pixel set, so the PNG is not a single flat colour.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 2, 0xff8800);
        ImageIO.write(image, "png", file);
        return file;
    }

    private static ResponseInfo upload(MyUploadManager manager, String file, String key, String token) {
        // A one-element array lets the callback lambda hand its result out.
        ResponseInfo[] result = new ResponseInfo[1];
        // A null token picks the overload without a token, where the manager supplies its own;
        // otherwise the given token is passed through.
        if (token == null) {
            manager.put(file, key, (k, info, response) -> result[0] = info, null);
        } else {
            manager.put(file, key, token, (k, info, response) -> result[0] = info, null);
        }
        // The callback arrives later, so the test polls until it has set the result.
        idleUntil("upload of " + key, () -> result[0] != null);
        return result[0];
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
    }

    /**
     * What the stand-in's storage holds under key, or null.
     */
    private static byte[] stored(String key) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/files/" + key).openConnection();
        // Any status other than 200 counts as nothing stored under the key.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        // try-with-resources closes the stream once all bytes are read.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
