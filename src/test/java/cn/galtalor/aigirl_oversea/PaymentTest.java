package cn.galtalor.aigirl_oversea;

import static cn.galtalor.aigirl_oversea.AppTestSupport.idleUntil;
import static cn.galtalor.aigirl_oversea.AppTestSupport.serverUser;
import static cn.galtalor.aigirl_oversea.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.pay.PaySuccessDialogFragment;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentDialog;
import cn.galtalor.aigirl_oversea.helper.pay.PaymentHelper;
import cn.galtalor.aigirl_oversea.ui.activity.BrowserActivity;
import cn.galtalor.aigirl_oversea.ui.activity.MainActivity;
import cn.galtalor.aigirl_oversea.ui.activity.VipActivity;
import cn.galtalor.aigirl_oversea.ui.dialog.SummerBottomSheet;
import cn.galtalor.aigirl_oversea.ui.fragment.BuyCoinsDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.CustomDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.HomeFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.MeFragment;
import cn.galtalor.stubs.backend.BackendStandIn;

import com.v2cross.googlebillinglib.billing.GoogleBillingUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying coins and VIP (J11-J13) through the real screens against the backend stand-in and the
 * billing stand-in, then the verify branches of PaymentHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Rows of the pay-channel sheet. payWith checks that row 0 is Google Pay; CARD is simply the
     * next row.
     */
    private static final int GOOGLE_PAY = 0;
    private static final int CARD = 1;

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    @After
    public void billingAnswersUnpaidAgain() {
        // Both switches are static, so without this reset a later test's Google Pay purchase would
        // count as paid.
        GoogleBillingUtil.setTestPurchase(null, null);
        BackendStandIn.googlePurchasesPaid = false;
    }

    @Test
    public void j11MeTabBuysCoinsWithGooglePayOnlyWhenPaidAndChecksPayPageOrderOnReturn() {
        String token = AppTestSupport.logIn("pay-j11").token;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits until MainActivity's startup request has stored the pay channels, before any
        // purchase is tried.
        idleUntil("stored pay channels", () -> LuckyKeeper.readPayInfo() != null);
        main.findViewById(R.id.tab_me).performClick();
        MeFragment me = fragment(main.getSupportFragmentManager(), MeFragment.class);
        RecyclerView products = list(me.getView(), R.id.recyclerView);
        // Three coin products. Row 1 is 320 coins at $ 4.99, and the 30 checked below is the new
        // user's balance.
        assertEquals(3, products.getAdapter().getItemCount());
        assertTrue(texts(cell(products, 1)).containsAll(Arrays.asList("320", "$ 4.99")));
        assertTrue(texts(me.getView()).contains("30"));

        // Google Pay with the billing stand-in as it is: the store is unavailable, nothing is paid.
        cell(products, 0).performClick();
        payWith(me.getChildFragmentManager(), GOOGLE_PAY);
        // The flow ends with no success dialog and the server balance still 30, so nothing was
        // credited.
        idleUntil("order", () -> !main.isShowDialog());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("pay_success_dialog"));
        assertEquals(30, serverUser().current_coins);

        GoogleBillingUtil.setTestPurchase("GPA.11", "purchase-11");
        BackendStandIn.googlePurchasesPaid = true;
        cell(products, 0).performClick();
        payWith(me.getChildFragmentManager(), GOOGLE_PAY);
        shown(main.getSupportFragmentManager(), PaySuccessDialogFragment.class);
        // 30 + 60 = 90, since row 0 is the 60-coin product. The page shows the new balance and the
        // login token is unchanged.
        assertEquals(90, serverUser().current_coins);
        assertTrue(texts(me.getView()).contains("90"));
        assertEquals(token, LuckyKeeper.readUser().token);

        // Another channel: the pay page opens; back in the app the unpaid order is checked.
        cell(products, 0).performClick();
        payWith(me.getChildFragmentManager(), CARD);
        String payUrl = startedBrowserUrl(main);
        assertTrue(payUrl, payUrl.startsWith(backend.url() + "/pay/"));
        // Pausing and resuming stands in for coming back from the pay page; the loading dialog
        // shows while the order is checked.
        controller.pause().resume();
        assertTrue(main.isShowDialog());
        idleUntil("order check", () -> !main.isShowDialog());
        assertFalse(ShadowToast.showedToast("支付成功"));
        // This order was never marked paid by the provider, so the check finds it unpaid and the
        // balance stays 90 with no success toast.
        assertEquals(90, serverUser().current_coins);
        assertTrue(texts(me.getView()).contains("90"));
    }

    @Test
    public void j12HomeBuyCoinsSheetPaysOnPayPageThenTheLockedCardOffersTheUnlock() {
        AppTestSupport.logIn("pay-j12");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idleUntil("stored coin products", () -> LuckyKeeper.readCoinsList() != null && LuckyKeeper.readPayInfo() != null);
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        FragmentManager homeDialogs = home.getChildFragmentManager();
        RecyclerView grid = list(home.getView(), R.id.recyclerView);
        cell(grid, 3).performClick(); // c4: 50 coins, the user has 30
        // Confirming the offer on the locked card opens the buy-coins sheet.
        shown(homeDialogs, CustomDialogFragment.class).getDialog().findViewById(R.id.btn_dialog_sure).performClick();
        BuyCoinsDialogFragment sheet = shown(homeDialogs, BuyCoinsDialogFragment.class);
        RecyclerView products = list(sheet.getDialog().getWindow().getDecorView(), R.id.rv);
        assertEquals(3, products.getAdapter().getItemCount());

        cell(products, 1).performClick(); // 320 coins
        payWith(sheet.getChildFragmentManager(), CARD);
        String payUrl = startedBrowserUrl(main);
        // The order id is the last path segment of the pay URL. markPaid sets providerPaid, which
        // the check after resume turns into a paid, credited order.
        backend.markPaid(payUrl.substring(payUrl.lastIndexOf('/') + 1));
        controller.pause().resume();
        shown(homeDialogs, PaySuccessDialogFragment.class);
        // 30 + 320 = 350, both on the server and in the locally stored user.
        assertEquals(350, serverUser().current_coins);
        assertEquals(350, LuckyKeeper.readUser().current_coins);

        // With 350 coins the user now has enough for the 50-coin card, so the dialog offers the
        // unlock instead of buying coins.
        cell(grid, 3).performClick();
        DialogFragment offer = shown(homeDialogs, CustomDialogFragment.class);
        assertTrue(texts(offer.getDialog().getWindow().getDecorView()).contains(main.getString(R.string.unlock_this_dialogue)));

        // Closed right after coming back, the sheet lets its order check end quietly. RxJava hands
        // what a callback throws to the thread's handler, which on a device ends the app.
        List<Throwable> uncaught = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            // Opens the sheet directly, with a callback that does nothing.
            BuyCoinsDialogFragment.startSelf(homeDialogs, () -> { });
            sheet = shown(homeDialogs, BuyCoinsDialogFragment.class);
            cell(list(sheet.getDialog().getWindow().getDecorView(), R.id.rv), 0).performClick();
            payWith(sheet.getChildFragmentManager(), CARD);
            payUrl = startedBrowserUrl(main);
            backend.markPaid(payUrl.substring(payUrl.lastIndexOf('/') + 1));
            controller.pause().resume();
            // Dismissed right after the resume, while the order check started by the resume is
            // still in flight.
            sheet.dismiss();
            // Advances the main looper's clock by 3 s so delayed tasks from the check run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            long until = System.currentTimeMillis() + 1000; // the check answers from loopback within it
            idleUntil("order checked", () -> System.currentTimeMillis() > until);
        } finally {
            // Setting null restores RxJava's default handling, so the collector does not outlive
            // this test.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Comparing the list as a string puts any caught throwables' text in the failure message.
        assertEquals("[]", uncaught.toString());
        // 350 + 60 = 410: the server still credited the row 0 order even though the sheet had
        // closed.
        assertEquals(410, serverUser().current_coins);
    }

    @Test
    public void j13VipPageMarksSelectedProductAndAPaidOneMakesTheUserVip() {
        AppTestSupport.logIn("pay-j13");
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        RecyclerView products = list(vip.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(3, products.getAdapter().getItemCount());
        // Row 1 is the three-month VIP product at $ 24.99.
        assertTrue(texts(cell(products, 1)).containsAll(Arrays.asList("3 Months", "$ 24.99")));

        cell(products, 1).findViewById(R.id.ll_root).performClick();
        idleUntil("selection", () -> true);
        for (int i = 0; i < 3; i++) {
            // getCreatedFromResId names the drawable resource a background was built from; only
            // the tapped row 1 should carry the selected shape.
            int background = shadowOf(cell(products, i).findViewById(R.id.ll_root).getBackground()).getCreatedFromResId();
            assertEquals("cell " + i, i == 1 ? R.drawable.shape_coins_item_select_bg : R.drawable.shape_coins_item_bg, background);
        }

        GoogleBillingUtil.setTestPurchase("GPA.13", "purchase-13");
        BackendStandIn.googlePurchasesPaid = true;
        vip.findViewById(R.id.ll_open_vip).performClick();
        payWith(vip.getSupportFragmentManager(), GOOGLE_PAY);
        shown(vip.getSupportFragmentManager(), PaySuccessDialogFragment.class);
        assertTrue(serverUser().isVip());
        assertTrue(LuckyApplication.getInstance().getCurrentUser().isVip());

        // Recreated by the system, the page closes the pay sheet it can no longer fill.
        vip.findViewById(R.id.ll_open_vip).performClick();
        shown(vip.getSupportFragmentManager(), SummerBottomSheet.class);
        // recreate destroys the activity and builds a new one. The loop below checks that no pay
        // sheet is among the restored fragments.
        VipActivity again = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof SummerBottomSheet);
        }
    }

    /**
     * A purchase the server does not find paid credits nothing, refreshes the user and ends the
     * flow; one it can't verify at all (there is no order behind it) only says the payment failed.
     */
    @Test
    public void paymentHelperVerifyUnpaidOrFailedCreditsNothing() {
        String token = AppTestSupport.logIn("pay-verify").token;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingDialog dialog = new RecordingDialog(host);
        GoogleBillingUtil.setTestPurchase("GPA.v", "purchase-v");

        new PaymentHelper(host, dialog, PaymentHelper.PAYMENT_TYPE_COINS).startPay("p1", "coins_60");
        // The unpaid path ends the flow with exactly one paySuccess call.
        idleUntil("unpaid purchase checked", () -> dialog.finished == 1);
        // pay without startPay leaves no order behind the purchase, so the check fails with the
        // failure toast and paySuccess is not called again.
        new PaymentHelper(host, dialog, PaymentHelper.PAYMENT_TYPE_COINS).pay(host, "coins_60");
        idleUntil("failed check", () -> ShadowToast.showedToast("支付失败"));
        assertEquals(1, dialog.finished);

        // Loading is cleared, and both the server and the stored user keep the starting 30 coins
        // and the same token.
        assertFalse(dialog.loading);
        assertEquals(30, serverUser().current_coins);
        assertEquals(30, LuckyKeeper.readUser().current_coins);
        assertEquals(token, LuckyKeeper.readUser().token);
    }

    // ---- helpers ----

    private static class RecordingDialog implements PaymentDialog {
        final FragmentActivity host;
        boolean loading;
        int finished;

        RecordingDialog(FragmentActivity host) {
            this.host = host;
        }

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void hideLoading() {
            loading = false;
        }

        @Override
        public void paySuccess() {
            finished++;
        }

        @Override
        public void checkPixPayStatus(String orderId) {
        }

        @Override
        public FragmentManager getFragmentManager() {
            return host.getSupportFragmentManager();
        }
    }

    /** Taps a row of the pay-channel sheet shown in fm (row 0 is Google Pay). */
    private static void payWith(FragmentManager fm, int row) {
        // Waits for the sheet to show, then for its channel rows, before tapping one.
        SummerBottomSheet sheet = shown(fm, SummerBottomSheet.class);
        RecyclerView channels = list(sheet.getDialog().getWindow().getDecorView(), R.id.recycler_view);
        assertEquals("Google Pay", texts(cell(channels, 0)).get(0));
        cell(channels, row).performClick();
    }

    private static String startedBrowserUrl(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // activities started since the previous one. The one-element array lets the lambda hand
        // the intent out.
        idleUntil("pay page", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0].getStringExtra("url");
    }

    /**
     * Looks only at fragments added directly to fm, not at their child fragments, and fails the
     * test when none has the type.
     */
    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits until a fragment of the type has a dialog that is showing. found keeps its value
     * across polls, and if several match, the last one in the list is returned.
     */
    private static <D extends DialogFragment> D shown(FragmentManager fm, Class<D> type) {
        Object[] found = new Object[1];
        idleUntil(type.getSimpleName(), () -> {
            for (Fragment f : fm.getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The list with this id below root once it shows rows. */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Waits until at least one row is laid out, so callers can look up cells.
        idleUntil("rows", () -> list.getChildCount() > 0);
        return list;
    }

    /** The row at position, scrolled into view. */
    private static View cell(RecyclerView list, int position) {
        // scrollToPosition takes effect only on the next layout pass, so findViewByPosition is
        // null until the looper has run it; the wait covers that.
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
