/*
 * Full-screen popup that dims the activity and shows its inner layoutContent centred with a
 * scale-in animation, then plays a scale-out animation before really closing. The three-argument
 * factory also dismisses the popup on any touch-down that reaches contentView, while layoutContent
 * consumes its own touches. The four-argument factory attaches no touch handling. Both show
 * methods retry once after 600 ms when the activity window is not yet active. dismiss runs at most
 * once per instance and ends with superDismiss after the animation.
 */
package cn.galtalor.aigirl_oversea.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.CommonUtil;
import cn.galtalor.aigirl_oversea.helper.DisplayCutoutUtils;

public class CustomCenterSheet extends PopupWindow {

    private View contentView;
    private Activity context;
    private View layoutContent;
    private IListener listener;
    /**
     * Set by the first dismiss and never reset, so every later dismiss call on this instance
     * returns at once.
     */
    private boolean isDismissed = false;

    /**
     * Private, so instances come only from the getInstance factories, which also set the fields
     * that show and dismiss need.
     */
    private CustomCenterSheet(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public static CustomCenterSheet getInstance(final Activity context, View contentView, View layoutContent) {
        // Matches the parent in both directions and is focusable, so the popup covers the whole
        // window and takes input.
        final CustomCenterSheet actionSheet = new CustomCenterSheet(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        actionSheet.contentView = contentView;
        actionSheet.context = context;
        actionSheet.layoutContent = layoutContent;
        // Clipping is turned off on cutout screens or when the navigation bar is hidden, letting
        // the popup's window extend beyond the usual screen bounds.
        if (DisplayCutoutUtils.isCutoutScreen(context)) {
            actionSheet.setClippingEnabled(false);
        }
        if (!CommonUtil.isNavigationBarShow(context)) {
            actionSheet.setClippingEnabled(false);
        }
        actionSheet.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN dismisses, and returning true consumes every event so nothing
                // reaches the views below.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    actionSheet.dismiss();

                }
                return true;
            }
        });
        actionSheet.layoutContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
               return true;
            }
        });
        // Translucent black: an alpha of 0x50 (80 of 255, about 31%) over the activity.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        actionSheet.setBackgroundDrawable(dw);
        return actionSheet;
    }

    /**
     * Builds the same popup but attaches no touch listeners, so touches do not dismiss it through
     * this class.
     */
    public static CustomCenterSheet getInstance(Activity context, View contentView, View layoutContent, boolean isGone) {
        CustomCenterSheet actionSheet = new CustomCenterSheet(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        actionSheet.contentView = contentView;
        actionSheet.context = context;
        actionSheet.layoutContent = layoutContent;
        if (DisplayCutoutUtils.isCutoutScreen(context)) {
            actionSheet.setClippingEnabled(false);
        }
        if (!CommonUtil.isNavigationBarShow(context)) {
            actionSheet.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#50000000"));
        actionSheet.setBackgroundDrawable(dw);
        return actionSheet;
    }

    /**
     * Anchors at the centre of the decor view and scales in layoutContent, with fill-after so it
     * stays at the animation's last frame. When the window is inactive, it retries once after 600
     * ms and shows nothing if the window is still inactive then.
     */
    public void show() {

        if (context.getWindow().isActive()) {
            showAtLocation(this.context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_window);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            layoutContent.startAnimation(animation);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (context.getWindow().isActive()) {
                        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_in_window);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        layoutContent.startAnimation(animation);
                    }
                }
            }, 600);
        }
    }

    /**
     * Same flow as show(), using the caller's animation resource instead of scale_in_window.
     */
    public void show(final int animResouse) {
        if (context.getWindow().isActive()) {
            showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(context, animResouse);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            layoutContent.startAnimation(animation);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (context.getWindow().isActive()) {
                        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        Animation animation = AnimationUtils.loadAnimation(context, animResouse);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        layoutContent.startAnimation(animation);
                    }
                }
            }, 600);
        }
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }


    /**
     * Plays scale_out_window on layoutContent, hides it when the animation ends, and then posts
     * superDismiss to run after that callback returns, ignoring any exception it throws. The
     * window stays up until the animation has finished.
     */
    @Override
    public void dismiss() {
        if (isDismissed) {
            return;
        }
        isDismissed = true;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_out_window);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutContent.setVisibility(View.INVISIBLE);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            superDismiss();
                        } catch (Exception e) {
                        }
                    }
                });

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutContent.startAnimation(animation);
    }


    /**
     * Removes the popup at once, with no animation and no isDismissed check; dismiss calls it
     * after its animation.
     */
    public void superDismiss() {
        super.dismiss();
    }

    public interface IListener {
        public void onItemClicked(int index, String selected);
    }

}
