/*
 * Runs AIChatActivity under Robolectric against the shared test backend. Each test logs in its own
 * device, builds server state through GetDataModel (chats, texts, photos that spend coins), then
 * calls open(), which starts the screen the way another screen would and waits for the history
 * rows. Helpers read the adapter's rows, scroll rows into view to get their holders, find shown
 * dialogs by fragment class and find the image viewer among the content view's children. The
 * static controller lets a test recreate the screen that open() built last.
 */
package cn.galtalor.aigirl_oversea;

import static cn.galtalor.aigirl_oversea.AppTestSupport.call;
import static cn.galtalor.aigirl_oversea.AppTestSupport.idleUntil;
import static cn.galtalor.aigirl_oversea.AppTestSupport.logIn;
import static cn.galtalor.aigirl_oversea.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;

import cn.galtalor.aigirl_oversea.adapter.chat.AIChatListAdapter;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.activity.AIChatActivity;
import cn.galtalor.aigirl_oversea.ui.fragment.BuyCoinsDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.CustomDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.RechargeDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.RequestPhotoDialogFragment;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.stubs.backend.BackendStandIn;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The chat screen (J7-J9): AIChatActivity against the backend stand-in, started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Used for backend URLs in the tests; it is set once per class.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    // ---- J7 ----

    @Test
    public void openChatShowsCharacterPagesHistoryAndViewsPictures() {
        // Each test logs in a device id of its own, so the coin counts asserted below come only
        // from that device's spending.
        logIn("chat-j7");
        ChatResponse luna = startChat("c1");
        List<String> sent = sendTexts("c1", 11);
        AIChatBean photo = spendOnPhotos("c1", "classic");

        AIChatActivity activity = open(luna, 11);
        assertEquals("Luna", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_seng_photo).getVisibility());
        // Header, then the newest page: messages 3..11 and the photo.
        List<AIChatBean> rows = rows(activity);
        // 1 header + 9 texts + 1 photo = 11, so the first page holds the newest ten messages.
        assertEquals(11, rows.size());
        assertEquals("top_user", rows.get(0).getRole());
        // sent.get(2) is "message 3", the oldest message on the first page.
        assertEquals(sent.get(2), rows.get(1).getContent());
        // The photo was asked for after the texts, so it is the newest row.
        assertEquals(photo.getId(), rows.get(10).getId());

        pullDown(activity);
        List<String> expected = new ArrayList<>(sent);
        expected.add(photo.getContent());
        // After the pull the rows below the header are all eleven texts, oldest first, followed by
        // the photo.
        assertEquals(expected, contents(rows(activity).subList(1, rows(activity).size())));
        pullDown(activity); // nothing older: pulling is switched off
        // 1 header + 11 texts + 1 photo = 13, unchanged by the second pull.
        assertEquals(13, rows(activity).size());
        // autoRefresh returns false once pulling is switched off.
        assertFalse(refreshLayout(activity).autoRefresh());

        // The header shows the description; its avatar opens the viewer, Back closes it first.
        View header = row(activity, 0);
        assertEquals(Arrays.asList(luna.getCharacter().getDescription()), texts(header));
        // An avatar still loading (here one that can't be fetched) shows the default one at once.
        ImageView missing = new ImageView(activity);
        ImageUtils.loadAvatarThumbnail(activity, missing, backend.url() + "/media/avatars/missing.png");
        // The drawable is set straight away, even though the fetch fails.
        assertNotNull(missing.getDrawable());
        header.findViewById(R.id.img_avatar).performClick();
        assertViewerShows(activity, luna.getCharacter().getAvatar());
        activity.onBackPressed();
        idleUntil("viewer closed", () -> viewer(activity).getVisibility() == View.GONE);
        // That Back was taken by the viewer, so the screen stays open.
        assertFalse(activity.isFinishing());

        // Index 12 is the photo: header at 0, texts at 1 to 11.
        row(activity, 12).findViewById(R.id.img_photo).performClick();
        assertViewerShows(activity, photo.getMedia().getUrl());
        activity.onBackPressed();
        idleUntil("viewer closed", () -> viewer(activity).getVisibility() == View.GONE);
        activity.onBackPressed();
        // With no viewer open, the second Back finishes the screen.
        assertTrue(activity.isFinishing());
    }

    // ---- J8 ----

    @Test
    public void sendShowsBubbleLoadingThenReplyAndNoCoinsOpensRecharge() {
        logIn("chat-j8");
        startChat("c1");
        spendOnPhotos("c1", "sexy", "sexy", "classic");
        sendTexts("c1", 3);
        // Photos at 10 + 10 + 6 and three texts leave 1 coin. The sync to 0 after one send below
        // shows a text costs 1, so 29 are spent from 30.
        assertEquals(1, logIn("chat-j8").current_coins);
        ChatResponse mira = startChat("c2");

        // A new character's history is empty, so only the header row shows.
        AIChatActivity activity = open(mira, 1);
        EditText input = activity.findViewById(R.id.editBtn);
        View send = activity.findViewById(R.id.img_send_message);
        // Send stays disabled while the input is empty.
        assertFalse(send.isEnabled());
        input.setText("Which book are you reading");
        assertTrue(send.isEnabled());
        send.performClick();

        idleUntil("user bubble", () -> rows(activity).size() == 2);
        // The input is cleared and locked until the reply arrives.
        assertEquals("", input.getText().toString());
        assertFalse(input.isEnabled());
        // Type 2 is the user-row type, matching the rules test.
        assertEquals(2, rowType(activity, 1));
        assertEquals(Arrays.asList("Which book are you reading"), texts(row(activity, 1)));
        idleUntil("loading bubble", () -> rows(activity).size() == 3);
        assertEquals(3, rowType(activity, 2));
        idleUntil("reply", () -> "assistant".equals(last(activity).getRole()));
        // The reply takes the loading bubble's place, so the count stays at 3.
        assertEquals(3, rows(activity).size());
        String reply = last(activity).getContent();
        // The backend's reply echoes the character's name and the question.
        assertTrue(reply, reply.contains("Mira") && reply.contains("Which book are you reading"));
        assertEquals(Arrays.asList(reply), texts(row(activity, 2)));
        assertTrue(input.isEnabled());
        // The coin went on the server; GET /api/v2/users brought the count back.
        idleUntil("coins synced", () -> LuckyApplication.getInstance().getCurrentUser().current_coins == 0);

        input.setText("Are you still there");
        send.performClick();
        // With 0 coins, the send opens the recharge dialog and adds no bubble.
        idleUntil("recharge dialog", () -> shown(activity, RechargeDialogFragment.class) != null);
        assertEquals(3, rows(activity).size());
        List<AIChatBean> stored = call((IGetDataCallBack<List<AIChatBean>> cb) -> new GetDataModel().getChatRecords("c2", "", "", cb));
        // The server kept only the first question and its reply, which is 2 records.
        assertEquals(2, stored.size());
    }

    // ---- J9 ----

    @Test
    public void photoSheetRefusesTooFewCoinsThenRequestsPhoto() throws IOException {
        logIn("chat-j9");
        startChat("c1");
        spendOnPhotos("c1", "sexy", "classic", "classic");
        // 10 + 6 + 6 = 22 spent leaves 8.
        assertEquals(8, logIn("chat-j9").current_coins);
        ChatResponse mira = startChat("c2");
        AIChatActivity activity = open(mira, 1);

        // Sexy takes 10: the recharge confirm, then the buy-coins sheet; nothing is asked for.
        View sheet = openPhotoSheet(activity);
        assertEquals("8", ((TextView) sheet.findViewById(R.id.tv_coins_count)).getText().toString());
        // Sexy needs 10, which is more than 8, so the confirm dialog comes up instead of a
        // request.
        sheet.findViewById(R.id.ll_nsfw).performClick();
        idleUntil("recharge confirm", () -> shown(activity, CustomDialogFragment.class) != null);
        View confirm = shown(activity, CustomDialogFragment.class).getView();
        assertTrue(texts(confirm).contains(activity.getString(R.string.insuffcient_gems)));
        confirm.findViewById(R.id.btn_dialog_sure).performClick();
        idleUntil("buy-coins sheet", () -> shown(activity, BuyCoinsDialogFragment.class) != null);
        // Still only the header row, so nothing was asked for.
        assertEquals(1, rows(activity).size());
        ((BuyCoinsDialogFragment) shown(activity, BuyCoinsDialogFragment.class)).dismiss();

        // Classic takes 6: request row, loading row, then the photo the stand-in serves.
        openPhotoSheet(activity).findViewById(R.id.ll_classic).performClick();
        idleUntil("request row", () -> rows(activity).size() == 2);
        // 4 is the request_photo row type.
        assertEquals(4, rowType(activity, 1));
        idleUntil("loading row", () -> rows(activity).size() == 3);
        assertEquals(3, rowType(activity, 2));
        idleUntil("photo", () -> "assistant".equals(last(activity).getRole()));
        assertEquals(3, rows(activity).size());
        // The loading row became an assistant image row, type 1.
        assertEquals(1, rowType(activity, 2));
        String url = last(activity).getMedia().getUrl();
        assertTrue(url, url.startsWith(backend.url() + "/"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The photo URL is served by the backend itself as a PNG.
        assertEquals(200, connection.getResponseCode());
        assertEquals("image/png", connection.getContentType());
        connection.disconnect();

        // 8 - 6 = 2 once the count comes back from the server.
        idleUntil("coins synced", () -> LuckyApplication.getInstance().getCurrentUser().current_coins == 2);
        // A newly opened sheet shows the synced count.
        assertEquals("2", ((TextView) openPhotoSheet(activity).findViewById(R.id.tv_coins_count)).getText().toString());

        // Recreated by the system, the screen closes the sheet that lost its listener.
        AIChatActivity again = controller.recreate().get();
        // Idling lets the recreated screen settle its restored fragments before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(again, RequestPhotoDialogFragment.class));
    }

    // ---- rules ----

    @Test
    public void rowTypeFollowsRoleThenMessageType() {
        // Gson's fromJson reads these single-quoted, unquoted-key forms leniently.
        String[] json = {
                "{role:'user',message_type:'image'}", "{role:'loading'}", "{role:'request_photo'}",
                "{role:'top_user'}", "{role:'assistant',message_type:'text'}", "{role:'assistant',message_type:'image'}"};
        List<AIChatBean> beans = new ArrayList<>();
        for (String j : json) {
            beans.add(new Gson().fromJson(j, AIChatBean.class));
        }
        AIChatListAdapter adapter = new AIChatListAdapter(beans);
        int[] types = new int[beans.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // user → 2, loading → 3, request_photo → 4, top_user → 5, assistant text → 0, assistant
        // image → 1. The role decides first; message_type only splits assistant rows, since a user
        // image still gets 2.
        assertEquals(Arrays.toString(new int[]{2, 3, 4, 5, 0, 1}), Arrays.toString(types));
    }

    /**
     * A character the user created ("v_user") has no header row, so the oldest message is at index 0:
     * the older page must come before it, with no message twice.
     */
    @Test
    public void olderPageWithoutHeaderPagesFromOldestMessage() {
        logIn("chat-paging");
        String avatar = backend.url() + "/media/avatars/pia.png";
        // A character created this way reports creator "v_user".
        ChatResponse own = call((IGetDataCallBack<ChatResponse> cb) -> new GetDataModel().createCharacter("Pia", avatar, cb));
        assertEquals("v_user", own.getCharacter().getCreator());
        List<String> sent = sendTexts(own.getCharacter().getId(), 12);

        // 10 rows are messages 3 to 12 of the twelve, with no header above them.
        AIChatActivity activity = open(own, 10);
        // The photo button is hidden for a user-made character.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_seng_photo).getVisibility());
        assertEquals(sent.subList(2, 12), contents(rows(activity)));
        pullDown(activity);
        // The pull puts messages 1 and 2 before the rest, each message appearing once.
        assertEquals(sent, contents(rows(activity)));
    }

    // ---- helpers ----

    /** The controller of the chat screen open() started last. */
    private static ActivityController<AIChatActivity> controller;

    /**
     * Starts the chat as the app does, through AIChatActivity.show from another screen, and waits
     * until the history shows the given number of rows.
     */
    private static AIChatActivity open(ChatResponse chat, int rows) {
        // A plain Activity serves only as the screen that calls show().
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AIChatActivity.show(from, chat);
        // Takes the intent that show() started, so the chat gets its extras just as in the app.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Kept in the static controller so a test can recreate this screen later.
        controller = Robolectric.buildActivity(AIChatActivity.class, intent).setup();
        AIChatActivity activity = controller.get();
        // An empty history adds no row; it only marks that there is nothing more to load.
        boolean empty = rows == ("v_user".equals(chat.getCharacter().getCreator()) ? 0 : 1);
        GetDataViewModel viewModel = new ViewModelProvider(activity).get(GetDataViewModel.class);
        // For an empty history the row count is already right before loading ends, so the test
        // also waits for the no-more-data flag.
        idleUntil("history", () -> rows(activity).size() == rows && (!empty || Boolean.TRUE.equals(viewModel.isLoadNoMoreData.getValue())));
        // The load ends the (never started) refresh after 500 ms; a pull comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static ChatResponse startChat(String characterId) {
        return call((IGetDataCallBack<ChatResponse> cb) -> new GetDataModel().startChat(characterId, cb));
    }

    private static void pullDown(AIChatActivity activity) {
        // Rows are counted first so the check at the end can show the pull never dropped any.
        int before = rows(activity).size();
        SmartRefreshLayout layout = refreshLayout(activity);
        // autoRefresh returns true only when pulling is still enabled.
        assertTrue(layout.autoRefresh());
        // Waiting for the state to leave None first keeps the next wait from passing before the
        // refresh has begun.
        idleUntil("refresh started", () -> layout.getState() != RefreshState.None);
        idleUntil("refresh done", () -> layout.getState() == RefreshState.None);
        assertTrue(rows(activity).size() >= before);
    }

    private static SmartRefreshLayout refreshLayout(Activity activity) {
        return activity.findViewById(R.id.refreshLayout);
    }

    private static RecyclerView recycler(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static List<AIChatBean> rows(Activity activity) {
        // The adapter's own list, so it shows rows added after this call too.
        return ((AIChatListAdapter) recycler(activity).getAdapter()).getData();
    }

    private static AIChatBean last(Activity activity) {
        List<AIChatBean> rows = rows(activity);
        return rows.get(rows.size() - 1);
    }

    /**
     * The shown row at position, scrolled into view.
     */
    private static View row(Activity activity, int position) {
        RecyclerView recycler = recycler(activity);
        // RecyclerView only has holders for laid-out rows, so the row is scrolled in and the
        // looper idled until its holder exists.
        recycler.scrollToPosition(position);
        idleUntil("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rowType(Activity activity, int position) {
        // Called for its side effect of binding the row, so the holder lookup below isn't null.
        row(activity, position);
        return recycler(activity).findViewHolderForAdapterPosition(position).getItemViewType();
    }

    private static List<String> contents(List<AIChatBean> rows) {
        List<String> contents = new ArrayList<>();
        for (AIChatBean row : rows) {
            contents.add(row.getContent());
        }
        return contents;
    }

    private static String title(Activity activity) {
        List<String> texts = texts(activity.findViewById(R.id.title_bar));
        // The title bar must show exactly one text, the character's name.
        assertEquals(1, texts.size());
        return texts.get(0);
    }

    private static ImageWatcher viewer(Activity activity) {
        // The viewer is added as a direct child of the content view; this returns null before it
        // is first opened.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageWatcher) {
                return (ImageWatcher) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The viewer is up and reports (through the screen's state listener) the picture it opened.
     */
    private static void assertViewerShows(Activity activity, String url) {
        // Clearing the log first means only the open under test can match.
        ShadowLog.clear();
        // Alpha reaches 1 only once the opening animation has finished.
        idleUntil("viewer shown", () -> viewer(activity) != null && viewer(activity).getVisibility() == View.VISIBLE
                && viewer(activity).getAlpha() == 1f);
        boolean opened = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IW")) {
            // The brackets make the URL match as a whole, not as the prefix of a longer one.
            opened |= item.msg.contains("[" + url + "]");
        }
        assertTrue("viewer on " + url, opened);
    }

    private static View openPhotoSheet(AIChatActivity activity) {
        activity.findViewById(R.id.img_send_photo).performClick();
        idleUntil("photo sheet", () -> shown(activity, RequestPhotoDialogFragment.class) != null);
        // The sheet's view is returned so callers can read the coin count or click a choice.
        return shown(activity, RequestPhotoDialogFragment.class).getView();
    }

    private static Fragment shown(AIChatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Counts a dialog as shown only while it is added, not being removed, and has its
            // view.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static List<String> sendTexts(String characterId, int count) {
        // Texts are "message 1" to "message n", sent one at a time through call, so the server
        // keeps them in list order.
        List<String> sent = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            String text = "message " + i;
            call((IGetDataCallBack<AIChatBean> cb) -> new GetDataModel().sendMessage(characterId, text, cb));
            sent.add(text);
        }
        return sent;
    }

    private static AIChatBean spendOnPhotos(String characterId, String... types) {
        // Each type is one photo request; the last photo is returned, or null when no types are
        // given.
        AIChatBean photo = null;
        for (String type : types) {
            photo = call((IGetDataCallBack<AIChatBean> cb) -> new GetDataModel().getMessagePhotoReply(characterId, type, cb));
        }
        return photo;
    }
}
