/*
 * Keeps a small round avatar bubble in a system overlay window while audio plays, as a started
 * service. onEventMainThread takes MediaPlayEvent updates: Play, Prepare and Playing show the
 * bubble, while other actions hide it. The avatar starts spinning when the playId changes.
 * Touching the bubble either drags it, with a snap to a screen edge on release, or counts as a tap
 * that stops MediaPlayUtil and hides the bubble. The static isAlive and isPlaying flags let
 * MediaPlayUtil.destroyIfNeeded see whether the bubble still shows playback.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.aigirl_oversea.helper.ToolUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 显示在侧边悬浮窗的播放器(头像、音乐)
 *
 */
public class FloatMediaPlayer extends Service {
    private static final String TAG = "FloatMediaPlayer";
    public static final String DEFAULT_MUSIC = "default_music";
    public static final String DEFAULT_AVATAR = "default_avatar";
    /**
     * Last event shown; showPlayer compares its playId and avatar with the next event to skip
     * restarting the spin or reloading the image.
     */
    private MediaPlayEvent playingMedia;
    private ObjectAnimator playAnim;
    CircleImageView avatarIV;
    View mFloatLayout;
    WindowManager.LayoutParams wmParams;
    WindowManager mWindowManager;
    private DecelerateInterpolator mDecelerateInterpolator;
    private ValueAnimator mAnimator;
    /**
     * Static so MediaPlayUtil can read them without a service reference; isPlaying is true while
     * the bubble is visible, isAlive between onCreate and onDestroy.
     */
    private static boolean isPlaying = false;
    private static boolean isAlive = false;
    float downX;
    float downY;
    float MIN_MOVE_SIZE;
    public static boolean isPlaying() {
        return isPlaying;
    }

    public static boolean isAlive() {
        return isAlive;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public FloatMediaPlayer() {
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, FloatMediaPlayer.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 不能在background的时候start service
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MIN_MOVE_SIZE = DensityUtil.dip2px(getApplicationContext(), 10);
        isAlive = true;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void createFloatView() {
    }

    private void createFloatViewReal() {
        wmParams = new WindowManager.LayoutParams();

        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is the overlay type apps on Android O and later must use; older
        // releases fall back to the legacy phone or toast window types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatLayout = LayoutInflater.from(getApplication()).inflate(R.layout.view_float_media_player, null);

        avatarIV = mFloatLayout.findViewById(R.id.avatar_iv);

        // The layout is measured with UNSPECIFIED so getMeasuredWidth and getMeasuredHeight give
        // the content size used by the placement, drag and snap math.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        wmParams.x = ToolUtils.getScreenWidth(getApplicationContext()) - mFloatLayout.getMeasuredWidth();
        wmParams.y = DensityUtil.dip2px(45);

        mWindowManager.addView(mFloatLayout, wmParams);
        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // downX and downY hold the raw position at ACTION_DOWN. Cancelling the snap here
                // lets a new drag take over a bubble that is still sliding.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelAnimator();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                }
                if ((event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    // Movement counts as a drag only past MIN_MOVE_SIZE on either axis; below it
                    // the listener returns false so the click listener can treat the touch as a
                    // tap. With MIN_MOVE_SIZE at 30, a 20 px wobble stays a tap.
                    if ((Math.abs(downX - event.getRawX()) > MIN_MOVE_SIZE || Math.abs(downY - event.getRawY()) > MIN_MOVE_SIZE)) {
                        // While dragging, the bubble is centred horizontally on the finger, and
                        // its vertical centre sits the dip2px(25) offset above it.
                        wmParams.x = (int) event.getRawX() - mFloatLayout.getMeasuredWidth() / 2;
                        wmParams.y = (int) event.getRawY() - mFloatLayout.getMeasuredHeight() / 2 - DensityUtil.dip2px(getApplication(), 25);
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);  // 刷新显示

                        if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            // Snapping starts from the finger's raw x, which the drag already
                            // treated as the bubble's centre, so there is no jump when the
                            // animation takes over.
                            slidToSide((int) event.getRawX());
                        }
                        return true;
                    }
                }
                return false;
            }
        });


        // A tap hides the bubble directly, because MediaPlayUtil.stop posts Stop only if audio was
        // actually playing.
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayUtil.getInstance().stop();
                hidePlayer();
            }
        });

    }

    /**
     * Animates the bubble's centre x to an edge: from the right half it goes to screen width minus
     * half the bubble, ending flush right; from the left half it goes to 0, leaving half the
     * bubble off the left edge. Example: screen 1080, bubble 120, x 700 gives 1400 > 1080, target
     * 1020, final wmParams.x 960; x 300 ends at -60.
     */
    private void slidToSide(int x) {
        mAnimator = ValueAnimator.ofInt(x, x * 2 > ToolUtils.getScreenWidth() ? ToolUtils.getScreenWidth() - mFloatLayout.getMeasuredWidth() / 2 : 0);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                wmParams.x = value - mFloatLayout.getMeasuredWidth() / 2;
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
            }
        });
        startAnimator();
    }


    /**
     * One DecelerateInterpolator is created lazily and shared by every snap; each snap lasts 300
     * ms.
     */
    private void startAnimator() {
        if (mDecelerateInterpolator == null) {
            mDecelerateInterpolator = new DecelerateInterpolator();
        }
        mAnimator.setInterpolator(mDecelerateInterpolator);
        mAnimator.setDuration(300).start();
    }

    private void cancelAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endless rotation and removes the overlay if one was added; clearing isAlive
        // then lets MediaPlayUtil.destroyIfNeeded reset the player.
        if (playAnim != null) {
            playAnim.cancel();
        }
        if (mFloatLayout != null) {
            //移除悬浮窗口
            mWindowManager.removeView(mFloatLayout);
        }
        isAlive = false;
    }

    public void onEventMainThread(MediaPlayEvent event) {
        // Events without an avatar are ignored entirely, including Stop and Error, so they leave
        // the bubble as it is. Pause, Resume, Stop and Error all hide it.
        if (TextUtils.isEmpty(event.avatar)) return;
        if (event.action == MediaPlayEvent.Action.Play || event.action == MediaPlayEvent.Action.Prepare
                || event.action == MediaPlayEvent.Action.Playing) {
            showPlayer(event);
        } else {
            hidePlayer();
        }
    }

    private void hidePlayer() {
        // Does nothing when there is no overlay or it is already hidden; the view stays attached
        // so showPlayer can make it visible again.
        if (mFloatLayout == null || mFloatLayout.getVisibility() != View.VISIBLE) return;
        mFloatLayout.setVisibility(View.GONE);
        isPlaying = false;
    }

    private void showPlayer(MediaPlayEvent event) {
        // A Playing tick alone never builds the overlay; only Play or Prepare may, so progress
        // ticks arriving before either are dropped.
        if (mFloatLayout == null) {
            if (event.action == MediaPlayEvent.Action.Play || event.action == MediaPlayEvent.Action.Prepare) { // 准备播放才创建FloatView
                createFloatView();
            } else {
                return;
            }

        }
        mFloatLayout.setVisibility(View.VISIBLE);
        // The spin restarts from 0 degrees only when the playId changes, that is for a new play()
        // call, not for each 100 ms Playing tick of the same play; the animator is created once
        // and reused.
        if (playingMedia == null || !event.playId.equals(playingMedia.playId)) {
            if (playAnim == null) {
                playAnim = ObjectAnimator.ofFloat(avatarIV, "rotation", 0f, 360f);
            }
            playAnim.setDuration(8 * 1000);//时间
            playAnim.setInterpolator(new LinearInterpolator());//不停顿
            playAnim.setRepeatCount(ValueAnimator.INFINITE);//设置动画循环播放
            playAnim.setRepeatMode(ValueAnimator.RESTART);//循环模式
            playAnim.start();
        }

        // The image is reloaded only when the avatar key changes. DEFAULT_MUSIC and DEFAULT_AVATAR
        // are sentinel keys mapped to bundled drawables; any other value is loaded as an image
        // URL.
        if (playingMedia == null || !event.avatar.equals(playingMedia.avatar)) {
            if (DEFAULT_MUSIC.equals(event.avatar)) {
                avatarIV.setImageResource(R.drawable.icon_hobby_default);
            } else if (DEFAULT_AVATAR.equals(event.avatar)) {
                avatarIV.setImageResource(R.drawable.anonymous);
            } else {
                loadImageUrl(event.avatar);
            }
        }
        playingMedia = event;
        isPlaying = true;
    }

    private void loadImageUrl(String url) {
        // Glide loads the URL as a bitmap into the circular view, showing the same drawable while
        // loading and on failure.
        Glide.with(getApplicationContext()).asBitmap().load(url)
                .apply(new RequestOptions().placeholder(R.drawable.activity_image_200).error(R.drawable.activity_image_200))
                .into(avatarIV);
    }
}
