/*
 * Extends SmartRefreshLayout with this app's ball header, turns off over-scroll bounce, and adds
 * its own refresh and load-more listener interfaces. Each setter stores the app's listener and
 * registers one library listener. That library listener forwards each event to whatever app
 * listener is stored when the event fires. setRefreshing either starts an automatic refresh,
 * throttled by lastRefreshTime, or finishes the current refresh after a delay.
 */
package cn.galtalor.aigirl_oversea.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LuckySwipeRefreshLayout extends SmartRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(RefreshLayout refreshLayout);
    }

    public interface OnScrollToLoadMoreListener {
        void onLoadMore(RefreshLayout refreshLayout);
    }
    /**
     * This is set only when setRefreshing(true) actually starts a refresh. It begins at 0, so the
     * first call is never throttled.
     */
    private long lastRefreshTime;


    private OnRefreshListener onRefreshListener;
    public void setOnRefreshListener(OnRefreshListener listener){
        onRefreshListener = listener;
        // The wrapper reads the field when the event fires. Passing null therefore drops later
        // events while the library listener stays registered.
        super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(onRefreshListener != null)
                    onRefreshListener.onRefresh(refreshLayout);
            }
        });
    }

    private OnScrollToLoadMoreListener onScrollToLoadMoreListener;
    public void setOnScrollToLoadMoreListener(OnScrollToLoadMoreListener listener){
        onScrollToLoadMoreListener = listener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(onScrollToLoadMoreListener != null)
                    onScrollToLoadMoreListener.onLoadMore(refreshLayout);
            }
        });
    }

    public LuckySwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The library header is replaced here, so layouts using this view get the ball header
        // without declaring one.
        setRefreshHeader(new LuckyCustomRefreshLayoutHeader(getContext()));
        setEnableOverScrollBounce(false);
    }

    /**
     * With true, a call within 1000 ms of lastRefreshTime finishes at once instead of starting.
     * Otherwise a refresh starts only from the idle state, so calls during a pull or refresh are
     * ignored.
     */
    public void setRefreshing(boolean refreshing) {
        if(refreshing) {
            // For example, a refresh started at t=4500 followed by a call at t=5000 gives a gap of
            // 500 < 1000. The current refresh is finished instead of a new one being started.
            if(System.currentTimeMillis() - lastRefreshTime < 1000){
                finishRefresh();
                return;
            }
            if (mState == RefreshState.None) {
                lastRefreshTime = System.currentTimeMillis();
                // The arguments are the library's start delay, animation duration, drag rate and
                // animation-only flag. Here that is a 1000 ms delay and the layout's own rebound
                // duration.
                autoRefresh(1000, mReboundDuration, 1, true);
            }
        }else{
            // Finishing waits the rebound duration plus 200 ms. With a rebound of 300 ms, that is
            // 500 ms.
            finishRefresh(mReboundDuration + 200);
        }
    }
}
