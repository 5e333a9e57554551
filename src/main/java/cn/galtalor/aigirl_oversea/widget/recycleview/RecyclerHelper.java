/*
 * Static helpers for list scrolling and for a pull-down header effect driven by layout margins.
 * Two methods bring an adapter position to the top of a LinearLayoutManager list, and isViewTop
 * reports whether the list is at its start. The margin helpers share one scheme: resetRootView
 * parks a LinearLayout child at negative top and bottom margins equal to the header height.
 * touchMovingChange moves it while dragging, and replyScrollView animates it back to that rest
 * position and calls OnRefreshListener if it was released far enough away.
 */
package cn.galtalor.aigirl_oversea.widget.recycleview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.ContextCompatUtil;

public class RecyclerHelper {

    /**
     * 指定某一item 滚动到顶部。。。。。。
     * @param targetPosition
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int targetPosition) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = manager.findFirstVisibleItemPosition();
        // On an empty list both positions are NO_POSITION (-1), so any target of zero or more
        // falls through to the last branch.
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (targetPosition <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(targetPosition - firstItem).getTop();
            // The child index assumes children follow adapter order from the first visible item.
            // For example, with the first visible at 5 and target 7, child 2 is read; if its top
            // is 300, scrolling by 300 moves it to the top edge.
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(targetPosition);
        }

    }

    /**
     * 指定某一item 平滑滚动到顶部。。。。。。
     * @param targetPosition
     */
    public static void smoothScrollToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int targetPosition) {
        // Same cases as MoveToPosition, but targets outside the visible range use smooth
        // scrolling, which only brings the item into view and is not adjusted to the top
        // afterwards.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (targetPosition <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(targetPosition - firstItem).getTop();
            // A target already on screen is moved by an instant scrollBy here, not an animated
            // one.
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(targetPosition);
        }

    }

    public static final double SCROLL_RATIO = 0.40;

    /**
     * 以动画恢复两个视图的边距，回弹距离超过top_margin的一半时触发刷新。。
     *
     * @param targetView
     * @param childView
     * @param top_margin
     * @param onRefreshListener
     */
    public static void replyScrollView(final View targetView, final View childView,
                                       final int top_margin, final RecyclerHelper.OnRefreshListener onRefreshListener) {
        // The target must sit in a LinearLayout and the child in a FrameLayout, or these casts
        // throw. The same params objects are mutated on every frame.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        final float currentTopMargin = lp.topMargin;

        FrameLayout.LayoutParams lpChild = (FrameLayout.LayoutParams) childView.getLayoutParams();
        final int childTopMargin = lpChild.topMargin;

        // A 300 ms animation from 0 to 1 drives both views linearly toward their rest positions.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 1).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float changeValue = (float) animation.getAnimatedValue();
                float result = Math.abs(currentTopMargin + top_margin);
                // At changeValue 1 this gives currentTopMargin minus (currentTopMargin +
                // top_margin), which is -top_margin. Top and bottom margins move together, so the
                // view slides without changing height.
                lp.topMargin = (int) (currentTopMargin - (currentTopMargin + top_margin) * changeValue);
                lp.bottomMargin = (int) (currentTopMargin - (currentTopMargin + top_margin) * changeValue);
                targetView.setLayoutParams(lp);

                // The child's top margin shrinks linearly from its starting value to 0.
                lpChild.topMargin = (int) (childTopMargin * (1f - changeValue));
                childView.setLayoutParams(lpChild);
                // Refresh fires once, on the frame where the value reaches 1, if the release point
                // was more than half of top_margin (integer division) away from rest. With
                // top_margin 200: released at -40 gives 160 > 100 and refreshes; released at -150
                // gives 50 and does not. The listener must be non-null whenever the threshold is
                // met.
                if (changeValue == 1f && result > top_margin / 2) {
                    onRefreshListener.onRefresh();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 以动画恢复视图的边距，回弹距离超过top_margin的一半时触发刷新。。
     *
     * @param targetView
     * @param top_margin
     * @param onRefreshListener
     */
    public static void replyScrollView(final View targetView, final int top_margin, final RecyclerHelper.OnRefreshListener onRefreshListener) {
        // Single-view form: the same margin animation and refresh rule as above, without a child
        // view.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) targetView.getLayoutParams();
        final float currentTopMargin = lp.topMargin;

        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 1).setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float changeValue = (float) animation.getAnimatedValue();
                float result = Math.abs(currentTopMargin + top_margin);
                lp.topMargin = (int) (currentTopMargin - (currentTopMargin + top_margin) * changeValue);
                lp.bottomMargin = (int) (currentTopMargin - (currentTopMargin + top_margin) * changeValue);
                targetView.setLayoutParams(lp);

                if (changeValue == 1f && result > top_margin / 2) {
                    onRefreshListener.onRefresh();
                }
            }
        });
        valueAnimator.start();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Sets both margins to minus the header height, the same rest position replyScrollView ends at
     * when given that height.
     */
    public static void resetRootView(View rootView, int CONTENT_HEADER_HEIGHT) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        lp.topMargin = -CONTENT_HEADER_HEIGHT;
        lp.bottomMargin = -CONTENT_HEADER_HEIGHT;
        rootView.setLayoutParams(lp);
    }


    public static void touchMovingChange(View view, View mDetailContainer, int top_margin, int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The view's margins equal top_margin minus margin. For example, top_margin -200 and
        // margin -60 give -140, so the view sits 60 pixels lower than rest.
        lp.topMargin = top_margin - margin;
        lp.bottomMargin = top_margin - margin;
        view.setLayoutParams(lp);

        FrameLayout.LayoutParams lpChild = (FrameLayout.LayoutParams) mDetailContainer.getLayoutParams();
        // The child's top margin depends only on top_margin, not on margin, so it stays fixed
        // during the drag.
        lpChild.topMargin = top_margin * 2;
        mDetailContainer.setLayoutParams(lpChild);
    }

    /**
     * Single-view form of the drag update, with no child to adjust.
     */
    public static void touchMovingChange(View view, int top_margin, int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = top_margin - margin;
        lp.bottomMargin = top_margin - margin;
        view.setLayoutParams(lp);
    }

    public static void setTitleNickColor(int TitleHeight, int scrollDy, Context context, String title, TextView... view) {
        // At or above the start of the scroll all given TextViews are hidden; an empty varargs
        // array makes every branch do nothing.
        if (scrollDy <= 0) {
            for (TextView textView : view) {
                textView.setVisibility(View.GONE);
            }
        } else if (scrollDy > 0 && scrollDy < TitleHeight) {
            // Alpha grows linearly with scroll. For example, TitleHeight 200 and scrollDy 50 give
            // scale 0.25 and alpha 63.75, cast to 63. If TitleHeight is 0 or less this branch
            // cannot be reached, so there is no division by zero.
            float scale = (float) scrollDy / TitleHeight;
            float alpha = (255 * scale);
            for (TextView textView : view) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(title);
                textView.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            }
        } else {
            // Once scrolled past the title height, the text gets the resource white color at full
            // opacity.
            for (TextView textView : view) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(title);
                textView.setTextColor(ContextCompatUtil.getColor(context,R.color.white));
            }
        }
    }

    /**
     * 判断RecyclerView是否在top
     * @return
     */
    public static boolean isViewTop(LinearLayoutManager manager, RecyclerView mRecyclerView) {
        // getChildAt(0) is the first laid-out child; with no children it is null and the method
        // returns false.
        View topView = manager.getChildAt(0);
        if (topView != null) {
            // The list counts as at the top only when the first child is adapter position 0 and
            // its top edge is not above the top padding.
            return mRecyclerView.getChildLayoutPosition(topView) == 0
                    && topView.getTop() >= mRecyclerView.getPaddingTop();
        }
        return false;
    }
}
