/*
 * Hosts the four main pages (home, create, messages, me) in a pager that cannot be swiped, with a
 * matching row of tab views, and keeps the pager and the tabs in step in both directions. initView
 * builds the tabs and starts one background thread that fetches payment channels and coin products
 * into LuckyKeeper. initData then builds the lazy fragment adapter and opens the requested page,
 * using the pager and the default index that initView set, so it relies on initView running first.
 * The tab row hides while the soft keyboard is open, and a double back press sends the task to the
 * background.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.common.LuckyActivity;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyFragment;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.DoubleClickHelper;
import cn.galtalor.aigirl_oversea.helper.KeyboardWatcher;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.ToolUtils;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.aigirl_oversea.ui.fragment.CreateFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.HomeFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.MeFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.MessageFragment;
import cn.galtalor.aigirl_oversea.widget.TabMainItemView;
import cn.galtalor.base.adapter.BaseFragmentAdapter;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.widget.layout.NoScrollViewPager;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends LuckyActivity implements KeyboardWatcher.SoftKeyboardStateListener {
    
    /**
     * Static, so it starts at 0 and keeps its last value across instances; initTabs changes it
     * only when a home setting is stored.
     */
    private static int DEFALUT_SELECTED_TAB_INDEX;

    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Icon selectors in tab order; its length (4) also bounds the loop in selectTabWithIndex, so
     * it must match tabs.
     */
    private int[] arrIconRes;
    private NoScrollViewPager mViewPager;
    private BaseFragmentAdapter<LuckyFragment<MainActivity>> mPagerAdapter;
    private LinearLayout llTabs;
    /**
     * Raw list of the four tab views in the same order as the adapter's fragments, so tab i stands
     * for page i.
     */
    private List tabs = new ArrayList<>();

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 不保存Fragment状态，MainActivity被系统回收后重建时Fragment会重新初始化
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
    }

    @Override
    protected void initView() {

        mViewPager = findViewById(R.id.vp_home_pager);
        mViewPager.setShowExchangePageAnim(false);
        // A limit of 3 beside the current page keeps all four pages alive, so switching tabs does
        // not recreate a fragment.
        mViewPager.setOffscreenPageLimit(3);
        llTabs = findViewById(R.id.ll_tabs);
        initTabs();
        // Registers this activity so onSoftKeyboardOpened and onSoftKeyboardClosed can hide and
        // show the tab row.
        KeyboardWatcher.with(this)
                .setListener(this);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes made by code, such as the one in onEvent, also reach the tab
                // highlight through here.
                selectTabWithIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both requests are issued one after the other from a single worker thread rather than
        // from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getOtherPayInfo();
                getProductsInfo();
            }
        }).start();
    }

    private void getOtherPayInfo() {
        // Sends the app version code as text and the locale's country code, for example "US"; the
        // country can be empty if the locale has none.
        int versionCode = ToolUtils.getVersionCode(LuckyApplication.getInstance().getApplicationContext());
        String countryCode = getResources().getConfiguration().locale.getCountry();
        new GetDataModel().getOtherPayChannels(String.valueOf(versionCode), countryCode, new IGetDataCallBack<List<PayInfo>>() {
            @Override
            public void onSuccess(List<PayInfo> response, boolean fromCache) {
                // The stored list starts with the local Google Pay entry in both the success and
                // the failure path; two channels from the server, for example, give three stored
                // entries.
                ArrayList<PayInfo> payInfos = initList();
                payInfos.addAll(response);
                LuckyKeeper.writePayInfo(payInfos);
            }

            @Override
            public void onFailure(CodeMessageBean bean) {
                ToastUtils.show(bean.getMessage());
                //加载Google支付
                LuckyKeeper.writePayInfo(initList());
            }
        });
    }

    /**
     * Builds a new list holding one entry named Google Pay, with no other fields set; it serves as
     * the fallback and as the head of the stored pay list.
     */
    private ArrayList<PayInfo> initList() {
        PayInfo info = new PayInfo();
        info.setName("Google Pay");
        ArrayList<PayInfo> payInfos = new ArrayList<>();
        payInfos.add(info);
        return payInfos;
    }

    private void getProductsInfo(){
        new GetDataModel().getCoinProducts("coin", new IGetDataCallBack<List<CoinsListResponse>>() {
            @Override
            public void onSuccess(List<CoinsListResponse> coinsListResponses, boolean fromCache) {
                // Only a successful response replaces the stored coin list; on failure nothing is
                // written, so any earlier list stays.
                LuckyKeeper.writeCoinsList(coinsListResponses);
            }

            @Override
            public void onFailure(CodeMessageBean bean) {
                ToastUtils.show(bean.getMessage());
            }
        });
    }

    private void initTabs() {
        // A stored home value of "planetarium" selects tab 0, any other non-empty value selects
        // tab 1, and an empty value leaves the static index as it was.
        String home = LuckyKeeper.readHome();
        if (!TextUtils.isEmpty(home)){
            if (TextUtils.equals(home, "planetarium")){
                DEFALUT_SELECTED_TAB_INDEX = 0;
            } else {
                DEFALUT_SELECTED_TAB_INDEX = 1;
            }
        }
        arrIconRes = new int[]{R.drawable.selector_main_tab_icon_home
                , R.drawable.selector_main_tab_icon_create
                , R.drawable.selector_main_tab_icon_chat
                , R.drawable.selector_main_tab_icon_me};
        TabMainItemView tabHome = findViewById(R.id.tab_home);
        TabMainItemView tabCreate = findViewById(R.id.tab_create);
        TabMainItemView tabMsg = findViewById(R.id.tab_message);
        TabMainItemView tabMe = findViewById(R.id.tab_me);
        tabs.add(tabHome);
        tabs.add(tabCreate);
        tabs.add(tabMsg);
        tabs.add(tabMe);
        for (int i = 0; i < tabs.size(); i++) {
            TabMainItemView tab = (TabMainItemView) tabs.get(i);
            tab.setIconRes(arrIconRes[i]);
            // Only the default tab starts highlighted; initData opens its page unless the intent
            // asks for another one.
            tab.setSelected(i == DEFALUT_SELECTED_TAB_INDEX);
            final int tabIndex = i;
            // tabIndex is a final copy of i, so each listener keeps its own index.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTabWithIndex(tabIndex);
                }
            });
        }
    }

    @Override
    protected void initData() {
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(CreateFragment.newInstance());
        mPagerAdapter.addFragment(MessageFragment.newInstance());
        mPagerAdapter.addFragment(MeFragment.newInstance());
        mPagerAdapter.setLazyMode(true);
        mViewPager.setAdapter(mPagerAdapter);
        // Opens the page asked for through show(), else the default tab's page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("page", DEFALUT_SELECTED_TAB_INDEX), false);
    }

    /**
     * Moves the pager without animation and highlights exactly the tab at index, clearing the
     * rest; both tab clicks and page changes come through here.
     */
    private void selectTabWithIndex(int index) {
        mViewPager.setCurrentItem(index, false);
        for (int i = 0; i < arrIconRes.length; i++) {
            TabMainItemView tab = (TabMainItemView) tabs.get(i);
            tab.setSelected(index == i);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardSize) {
        llTabs.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        llTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment gets the first chance at every key; the activity handles the key
        // only if the fragment returns false.
        LuckyFragment showFragment = mPagerAdapter.getShowFragment();
        if (showFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onBackPressed() {
        // A second press within DoubleClickHelper's window moves the task to the background
        // instead of finishing, so the activity stays alive; a first press only shows the exit
        // tip.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
        } else {
            toast(getString(R.string.exit_tip));
        }
    }

    @Override
    protected void onDestroy() {
        // The pager drops its adapter before the activity is torn down.
        mViewPager.setAdapter(null);
        super.onDestroy();
    }

    /**
     * All extras of the given Intent are copied; with null the screen starts with no "page" extra,
     * so initData falls back to the default tab.
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * initData passes the "page" extra to setCurrentItem; for example, 2 opens the message page.
     */
    public static void show(Context context, int page) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getCode() == 2) {
            // The event data must be an Integer page index for this cast to work. Moving the pager
            // fires onPageSelected, which updates the tab highlight.
            mViewPager.setCurrentItem((int) event.getData());
        }
    }
}
