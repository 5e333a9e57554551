/*
 * Shows an animated two-ball view as the pull-to-refresh header of a SmartRefreshLayout. The ball
 * view is inflated from a layout into this header. As the pull moves through the library's refresh
 * states, onStateChanged shows, hides, starts or stops the ball animation to match. onFinish stops
 * the animation when a refresh ends, and finish() lets outside code also hide the view.
 */
package cn.galtalor.aigirl_oversea.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.galtalor.aigirl_oversea.R;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class LuckyCustomRefreshLayoutHeader extends ClassicsHeader implements RefreshHeader {

    private LuckyRefreshBallAnimView anim_layout;

    public LuckyCustomRefreshLayoutHeader(Context context) {
        this(context,null);
    }

    public LuckyCustomRefreshLayoutHeader(Context context, AttributeSet attrs) {
        super(context,attrs);
        // The layout must contain anim_layout, because every state method below uses it without a
        // null check.
        inflate(context, R.layout.layout_feeling_refresh_header,this);
        anim_layout = findViewById(R.id.anim_layout);

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any state not listed here leaves the ball view as it is.
        switch (newState) {
            case None:
                anim_layout.stopAnimator();
                anim_layout.setVisibility(GONE);
                break;
            case PullDownToRefresh:
            case ReleaseToRefresh:
                // While the user is pulling, the balls are shown at rest. They only start moving
                // once Refreshing is reached.
                anim_layout.stopAnimator();
                anim_layout.setVisibility(VISIBLE);
                break;
            case Refreshing:
                // Visibility is set first, because startAnimator does nothing unless the ball view
                // is VISIBLE.
                anim_layout.setVisibility(VISIBLE);
                anim_layout.startAnimator();

                break;
            case RefreshFinish:
            case PullDownCanceled:
                anim_layout.stopAnimator();
                break;
        }

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        anim_layout.stopAnimator();

        // The library waits this many milliseconds before it closes the header.
        return 200;
    }

    public void finish(){
        // Unlike onFinish, this also hides the view. The null check lets it run even if the layout
        // lacks the ball view.
        if(anim_layout == null)
            return;
        anim_layout.stopAnimator();
        anim_layout.setVisibility(GONE);
    }
}
