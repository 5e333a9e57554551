/*
 * A tab-bar item that inflates item_main_tab into itself and keeps references to its icon, red
 * dot, unread badge and animation target. Public setters swap the icon and show or hide the dot
 * and badge. A private scale animation is configured once in init and shared by the start and
 * clear helpers.
 */
package cn.galtalor.aigirl_oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.R;

public class TabMainItemView extends RelativeLayout {
    private ImageView iv_item_main_tab_icon;
    private View view_item_main_tab_red_point;
    private View view_item_main_tab_icon_anim;
    private TextView tv_item_main_tab_unread_cnt;

    /**
     * X scales from 0 to 1 while Y stays at 1, pivoting on the view's right and bottom edges, so
     * the target grows leftward from its right edge.
     */
    private final Animation scaleAnimation = new ScaleAnimation(0, 1, 1, 1,
            Animation.RELATIVE_TO_SELF, 1,
            Animation.RELATIVE_TO_SELF, 1);

    public TabMainItemView(Context context) {
        // Every constructor funnels into the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public TabMainItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TabMainItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // With this as the root, the inflated children attach directly to this view, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, this);

        iv_item_main_tab_icon = findViewById(R.id.iv_item_main_tab_icon);
        view_item_main_tab_red_point = findViewById(R.id.view_item_main_tab_red_point);
        tv_item_main_tab_unread_cnt = findViewById(R.id.tv_item_main_tab_unread_cnt);
        view_item_main_tab_icon_anim = findViewById(R.id.view_item_main_tab_icon_anim);
        // Runs for 200 ms. fillAfter keeps the fully scaled state once the animation ends.
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
    }

    public void showRedPoint() {
        view_item_main_tab_red_point.setVisibility(View.VISIBLE);
    }

    public void hideRedPoint() {
        view_item_main_tab_red_point.setVisibility(View.GONE);
    }

    public void setIconRes(int iconRes) {
        iv_item_main_tab_icon.setImageResource(iconRes);
    }

    /**
     * Only the badge's visibility depends on the count: zero or negative hides it, and any
     * positive value shows it.
     */
    public void setUnReadCount(int unReadCount) {
        if (unReadCount<=0) {
            tv_item_main_tab_unread_cnt.setVisibility(GONE);
        } else {
            tv_item_main_tab_unread_cnt.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    private void startSelectedAnim() {
        // Attaches the shared instance and marks it to start at the current frame time.
        view_item_main_tab_icon_anim.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }

    private void clearSelectedAnim() {
        // Cancelling and then clearing detaches the animation, so fillAfter no longer holds the
        // scaled state on the view.
        scaleAnimation.cancel();
        view_item_main_tab_icon_anim.clearAnimation();
    }
}
