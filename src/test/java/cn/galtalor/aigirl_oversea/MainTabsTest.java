package cn.galtalor.aigirl_oversea;

import static cn.galtalor.aigirl_oversea.AppTestSupport.call;
import static cn.galtalor.aigirl_oversea.AppTestSupport.idleUntil;
import static cn.galtalor.aigirl_oversea.AppTestSupport.serverUser;
import static cn.galtalor.aigirl_oversea.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.common.action.StatusAction;
import cn.galtalor.aigirl_oversea.helper.DateUtils;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.activity.AIChatActivity;
import cn.galtalor.aigirl_oversea.ui.activity.CreateInputNameActivity;
import cn.galtalor.aigirl_oversea.ui.activity.MainActivity;
import cn.galtalor.aigirl_oversea.ui.activity.VipActivity;
import cn.galtalor.aigirl_oversea.ui.fragment.BuyCoinsDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.CustomDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.HomeFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.MeFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.MessageFragment;
import cn.galtalor.base.model.IGetDataCallBack;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen and its four tabs (J2-J6), started after a device login, against the backend
 * stand-in; then the lock/VIP rules of a Home tap and DateUtils' relative times.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Tab view ids in pager order: index i selects page i, and assertPage expects only TABS[page]
     * to be selected.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_create, R.id.tab_message, R.id.tab_me};

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void j2TabsSwitchPagesPayInfoIsStoredCodeTwoEventMovesPagerBackTwiceMovesTaskBack() {
        AppTestSupport.logIn("tabs-j2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity fetches the pay channels and coin products at start and stores them in
        // LuckyKeeper; the test waits for both.
        idleUntil("pay channels and coin products", () -> LuckyKeeper.readPayInfo() != null && LuckyKeeper.readCoinsList() != null);

        List<PayInfo> channels = LuckyKeeper.readPayInfo();
        // The first channel's serialized form must contain "Google Pay" as a quoted value.
        assertTrue(new Gson().toJson(channels.get(0)).contains("\"Google Pay\""));
        List<String> categories = new ArrayList<>();
        for (PayInfo channel : channels) {
            categories.add(channel.getCategory());
        }
        // The channels keep the server's order; the first has no category, then "card" and
        // "ewallet".
        assertEquals(Arrays.asList(null, "card", "ewallet"), categories);
        List<String> products = new ArrayList<>();
        for (CoinsListResponse product : LuckyKeeper.readCoinsList()) {
            products.add(product.id);
        }
        assertEquals(Arrays.asList("p1", "p2", "p3"), products);

        // Visiting pages 1, 2, 3 and then 0 leaves and selects every tab once.
        for (int page : new int[]{1, 2, 3, 0}) {
            main.findViewById(TABS[page]).performClick();
            idleUntil("page " + page, () -> true);
            assertPage(main, page);
        }

        // An Event with code 2 and value 2 on RxBus moves main's pager to page 2.
        RxBus.getDefault().post(new Event<>(2, 2));
        idle();
        assertPage(main, 2);

        // The first back press only toasts exit_tip; the second moves the task back without
        // finishing the activity.
        pressBack(main);
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        pressBack(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void j3HomeGridShowsMarksAndOpensChatOrVipPage() {
        AppTestSupport.logIn("tabs-j3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = list(main, HomeFragment.class);

        // The Home grid lays its cells out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // c1 open, c3 20 coins locked, c5 VIP-locked, c6 30 coins and VIP-locked
        assertEquals(Arrays.asList("Night owl"), texts(cell(grid, 0)));
        assertTrue(texts(cell(grid, 2)).containsAll(Arrays.asList("Gamer", "20")));
        // assertMarks takes coins, lock, vip: c1 shows none, c3 shows coins and lock, c5 only vip,
        // c6 all three.
        assertMarks(cell(grid, 0), false, false, false);
        assertMarks(cell(grid, 2), true, true, false);
        assertMarks(cell(grid, 4), false, false, true);
        assertMarks(cell(grid, 5), true, true, true);

        // Open c1 starts a chat at once and creates a session, which sessionCharacters reads back
        // from the server as the only one.
        cell(grid, 0).performClick();
        ChatResponse chat = startedChat(main);
        assertEquals("c1", chat.getCharacter().getId());
        assertEquals(Arrays.asList("c1"), sessionCharacters());

        // c5 is VIP-locked and this user is not VIP, so the tap opens VipActivity instead of a
        // chat.
        cell(grid, 4).performClick();
        idleUntil("VIP page", () -> startedActivityIs(main, VipActivity.class));
    }

    @Test
    public void j4CoinLockedCharacterUnlocksWithEnoughCoinsElseLeadsToBuyCoins() {
        AppTestSupport.logIn("tabs-j4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView grid = list(main, HomeFragment.class);

        cell(grid, 2).performClick(); // c3: 20 coins, the user has 30
        // Enough coins brings up the unlock confirmation; its sure button pays and opens the chat.
        DialogFragment unlock = dialog(home, CustomDialogFragment.class);
        assertTrue(texts(unlock.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.unlock_this_dialogue)));
        unlock.getDialog().findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals("c3", startedChat(main).getCharacter().getId());
        // The balance was checked on the server: 30 coins minus c3's 20 leaves 10.
        assertEquals(10, serverUser().current_coins);

        cell(grid, 3).performClick(); // c4: 50 coins
        DialogFragment recharge = dialog(home, CustomDialogFragment.class);
        assertTrue(texts(recharge.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.insuffcient_gems)));
        // Confirming the insufficient-gems dialog opens BuyCoinsDialogFragment; nothing is
        // charged, so the balance stays at 10.
        recharge.getDialog().findViewById(R.id.btn_dialog_sure).performClick();
        dialog(home, BuyCoinsDialogFragment.class);
        assertEquals(10, serverUser().current_coins);
    }

    @Test
    public void j5MessageTabListsSessionsAndOpensOne() {
        AppTestSupport.logIn("tabs-j5");
        // A session with a message is created before main is built, so the message list has a row
        // on its first load.
        GetDataModel model = new GetDataModel();
        call((IGetDataCallBack<ChatResponse> cb) -> model.startChat("c1", cb));
        call((IGetDataCallBack<AIChatBean> cb) -> model.sendMessage("c1", "Hello Luna", cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.tab_message).performClick();
        RecyclerView rows = list(main, MessageFragment.class);
        List<String> first = texts(cell(rows, 0));
        // The row shows the character's name, the last message and the just_now time text.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("Luna", "Hello Luna", main.getString(R.string.just_now))));

        // A newer chat without messages takes the first row on the next visit, with no stale text.
        call((IGetDataCallBack<ChatResponse> cb) -> model.startChat("c2", cb));
        // Leaving the message tab and coming back makes the list load again and pick up c2.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_message).performClick();
        idleUntil("two chats", () -> rows.getAdapter().getItemCount() == 2);
        // c2 has no messages, so its row holds exactly the name and time, with no text left over
        // in the reused row view.
        assertEquals(Arrays.asList("Mira", main.getString(R.string.just_now)), texts(cell(rows, 0)));
        assertTrue(texts(cell(rows, 1)).contains("Hello Luna"));

        cell(rows, 0).performClick();
        assertEquals("c2", startedChat(main).getCharacter().getId());
    }

    @Test
    public void errorLayoutTapReloadsHomeMessageAndMeLists() {
        UserBean user = AppTestSupport.logIn("tabs-retry");
        String token = user.token;
        // With an invalid token, every list request fails, and each page shows its error hint
        // layout.
        user.token = "expired";
        LuckyKeeper.writeUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        // Visiting the message and me tabs makes those fragments load and fail too.
        main.findViewById(R.id.tab_me).performClick();
        List<StatusAction> pages = Arrays.asList(fragment(main, HomeFragment.class), fragment(main, MessageFragment.class), fragment(main, MeFragment.class));
        String failed = main.getString(R.string.hint_layout_error_request);
        for (StatusAction page : pages) {
            idleUntil("the error layout", () -> texts(page.getHintLayout()).contains(failed));
        }

        user.token = token;
        LuckyKeeper.writeUser(user);
        // The real token is restored, and a c1 chat is created, so the message list has a row
        // after retry.
        call((IGetDataCallBack<ChatResponse> cb) -> new GetDataModel().startChat("c1", cb));
        for (StatusAction page : pages) {
            ViewGroup hint = page.getHintLayout();
            // The hint layout's last child is the view that retries when tapped.
            hint.getChildAt(hint.getChildCount() - 1).performClick();
        }
        assertEquals(Arrays.asList("Night owl"), texts(cell(list(main, HomeFragment.class), 0)));
        assertTrue(texts(cell(list(main, MessageFragment.class), 0)).contains("Luna"));
        // The Me list has three items once it loads.
        assertEquals(3, list(main, MeFragment.class).getAdapter().getItemCount());
        for (StatusAction page : pages) {
            // After a successful reload, no page still shows its hint layout.
            assertFalse(page.getHintLayout().isShow());
        }
    }

    /** MainActivity.show opens the page it names; without one, a stored home other than the planetarium opens Create. */
    @Test
    public void mainOpensThePageAskedForElseTheStoredHomesTab() {
        AppTestSupport.logIn("tabs-page");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The page number passed to show travels in the started intent, and the built MainActivity
        // opens page 2.
        MainActivity.show(from, 2);
        assertPage(Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get(), 2);
        // With no page asked for, a stored home of "chat" opens page 1; the finally block puts
        // "planetarium" back so later tests start on Home.
        LuckyKeeper.writeHome("chat");
        try {
            assertPage(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
        } finally {
            LuckyKeeper.writeHome("planetarium");
        }
    }

    @Test
    public void j6CreateTabOpensVipPageThenNameScreenOnceVip() {
        AppTestSupport.logIn("tabs-j6");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_create).performClick();
        idle();
        // A user without VIP who taps the create-now button is sent to VipActivity.
        main.findViewById(R.id.tv_greate_now).performClick();
        idleUntil("VIP page", () -> startedActivityIs(main, VipActivity.class));

        becomeVip();
        // Home is opened and then Create again, so the second tap happens after becomeVip on a
        // freshly shown Create page.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_create).performClick();
        idle();
        main.findViewById(R.id.tv_greate_now).performClick();
        idleUntil("name screen", () -> startedActivityIs(main, CreateInputNameActivity.class));
    }

    @Test
    public void homeTapOnVipLockedCharacterForVipUserChatsOrAsksForCoins() {
        AppTestSupport.logIn("tabs-vip");
        becomeVip();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView grid = list(main, HomeFragment.class);

        // For a VIP user, the VIP lock alone no longer blocks, so c5 opens its chat directly.
        cell(grid, 4).performClick(); // c5: VIP-locked only
        assertEquals("c5", startedChat(main).getCharacter().getId());

        cell(grid, 5).performClick(); // c6: VIP-locked and 30 coins, exactly the balance
        // c6 costs 30 coins, equal to the balance, so the unlock dialog is offered and not the
        // recharge one.
        DialogFragment unlock = dialog(home, CustomDialogFragment.class);
        assertTrue(texts(unlock.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.unlock_this_dialogue)));
    }

    @Test
    public void dateUtilsDisplayTimeBranches() {
        // Each case is built as an offset from one reading of the clock.
        long now = System.currentTimeMillis();
        // 30 s back gives "Just now", 5 minutes gives "5 mins ago", 3 hours gives "3 hours ago".
        assertEquals("Just now", DateUtils.getDisplayTime(now - 30_000));
        assertEquals("5 mins ago", DateUtils.getDisplayTime(now - 5 * 60_000));
        assertEquals("3 hours ago", DateUtils.getDisplayTime(now - 3 * 3600_000));
        // The server's six-digit fraction is microseconds.
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now - 5 * 60_000 - 30_000) + ".999999";
        assertEquals("5 mins ago", DateUtils.getDisplayTime(fiveMinutesAgo));

        // Past 24 hours: yesterday (within the month) with its time, else the date.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        boolean sameMonth = yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(sameMonth ? "Yesterday 00:00" : new SimpleDateFormat("MM-dd").format(yesterday.getTime()),
                DateUtils.getDisplayTime(yesterday.getTime()));
        Calendar lastYear = Calendar.getInstance();
        // A date in an earlier year shows as year-03-04.
        lastYear.set(lastYear.get(Calendar.YEAR) - 1, Calendar.MARCH, 4);
        assertEquals((lastYear.get(Calendar.YEAR)) + "-03-04", DateUtils.getDisplayTime(lastYear.getTime()));

        // Written for the server, the milliseconds lead the six fraction digits and read back the same.
        Date sent = new Date(now - now % 1000 + 123);
        assertEquals(sent, DateUtils.getDate(DateUtils.getDateStrForServer(sent), DateUtils.format_to_nanosecond));
    }

    // ---- helpers ----

    private static void assertPage(MainActivity main, int page) {
        // The pager must be on the given page, and exactly that tab must be selected.
        assertEquals(page, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        for (int i = 0; i < TABS.length; i++) {
            assertEquals("tab " + i + " on page " + page, i == page, main.findViewById(TABS[i]).isSelected());
        }
    }

    /**
     * An always-true condition makes idleUntil serve only to run the work queued after a click or
     * event.
     */
    private static void idle() {
        idleUntil("main looper", () -> true);
    }

    private static void pressBack(MainActivity main) {
        // A key down then up on KEYCODE_BACK makes one full back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void assertMarks(View cell, boolean coins, boolean lock, boolean vip) {
        assertEquals(coins, cell.findViewById(R.id.tv_coins).getVisibility() == View.VISIBLE);
        assertEquals(lock, cell.findViewById(R.id.img_lock).getVisibility() == View.VISIBLE);
        assertEquals(vip, cell.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE);
        // The top frame shows exactly when the lock or the VIP mark does.
        assertEquals(lock || vip, cell.findViewById(R.id.fl_top).getVisibility() == View.VISIBLE);
    }

    /** The row at position, scrolled into view. */
    private static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling lays the row out asynchronously, so the test polls until the layout manager
        // has a view at that position.
        idleUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing here names the missing fragment instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's list once it shows rows. */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> type) {
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(type.getSimpleName() + " rows", () -> {
            Fragment f = fragment(main, type);
            // getView() is null until the fragment has created its view.
            list[0] = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
            // The list counts as loaded only once at least one row is laid out.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private static <D extends DialogFragment> D dialog(Fragment host, Class<D> type) {
        Object[] found = new Object[1];
        idleUntil(type.getSimpleName(), () -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Only a dialog that is showing counts; if several match, the last one found is
                // kept.
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the intent found while polling is
     * kept here for startedChat to read.
     */
    private static Intent[] lastStarted = new Intent[1];

    private static boolean startedActivityIs(MainActivity main, Class<?> type) {
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            lastStarted[0] = next;
        }
        // Any other started activity is consumed and ignored while polling continues.
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    private static ChatResponse startedChat(MainActivity main) {
        idleUntil("chat screen", () -> startedActivityIs(main, AIChatActivity.class));
        // The chat screen receives the chat as JSON in the "chatResponse" extra.
        return new Gson().fromJson(lastStarted[0].getStringExtra("chatResponse"), ChatResponse.class);
    }


    private static List<String> sessionCharacters() {
        List<String> ids = new ArrayList<>();
        // call returns the value that the model's callback delivers, here the user's chat list.
        for (ChatResponse chat : call((IGetDataCallBack<List<ChatResponse>> cb) -> new GetDataModel().getChatList(cb))) {
            ids.add(chat.getCharacter().getId());
        }
        return ids;
    }

    /** Buys VIP through a pay-page order the provider reports paid, and stores the user. */
    private static void becomeVip() {
        GetDataModel model = new GetDataModel();
        PayInfo order = call((IGetDataCallBack<PayInfo> cb) -> model.getOtherPayInfo("p4", "card", cb));
        AppTestSupport.backend().markPaid(order.getId());
        assertEquals("paid", call((IGetDataCallBack<PayInfo> cb) -> model.verifyOtherPayResult(order.getId(), cb)).getStatus());
        UserBean user = LuckyKeeper.readUser();
        user.vip_level = serverUser().vip_level;
        LuckyKeeper.writeUser(user);
        assertTrue(LuckyApplication.getInstance().getCurrentUser().isVip());
    }
}
