/*
 * Swings two balls from a layout sideways, forever and in opposite directions. The constructor
 * converts the swing distance to pixels, inflates the layout, finds both balls and builds one
 * AnimatorSet once. startAnimator and stopAnimator then only start or end that same set.
 */
package cn.galtalor.aigirl_oversea.widget.srl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;

public class LuckyRefreshBallAnimView extends LinearLayout {
    private AnimatorSet animatorSet;
    private View mOneBall;
    private View mTwoBall;
    /**
     * The constructor overwrites this default with 15 dp converted to pixels, which is 45 px at a
     * screen density of 3.
     */
    private int swingDistance = 15;


    public LuckyRefreshBallAnimView(Context context) {
        this(context, null);
    }

    public LuckyRefreshBallAnimView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public LuckyRefreshBallAnimView(Context context, AttributeSet attrs, int defStyleAttr ){
        super(context, attrs,defStyleAttr);
        // Must happen before init(), because initAnimator copies swingDistance into the
        // keyframes. Changing swingDistance later does not move the balls further.
        swingDistance = DensityUtil.dip2px(getContext(),15.0F);
        inflate(context, R.layout.lucky_refresh_header_anim,this);

        init();
    }

    private void init() {
        mOneBall = findViewById(R.id.ball_one);
        mTwoBall = findViewById(R.id.ball_two);
        initAnimator();
    }

    private void initAnimator() {
        // Keyframes 0, -swingDistance, 0, swingDistance, 0 make one full swing that starts and
        // ends at rest, so the infinite repeats join without a jump. The second ball mirrors this.
        ObjectAnimator oneBallAnim = ObjectAnimator.ofFloat(mOneBall, "translationX", 0, -swingDistance, 0,swingDistance,0);
        // With an infinite repeat the set never ends by itself, so only stopAnimator ends it.
        oneBallAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator twoBallAnim = ObjectAnimator.ofFloat(mTwoBall, "translationX", 0, swingDistance,0,-swingDistance,0);
        twoBallAnim.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(oneBallAnim,twoBallAnim);
        // The duration and interpolator set here apply to both ball animators, so each full swing
        // takes 2000 ms and slows toward its end.
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
    }

    public void startAnimator() {
        // Starting only when the set is visible and not already running means repeated calls never
        // restart a swing in progress.
        if(getVisibility() == VISIBLE) {
            if (animatorSet != null && !animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }
    public void stopAnimator(){
        if(animatorSet == null)
            return;
        // end() jumps each animator to its last keyframe, which is 0, so both balls return to
        // their rest positions.
        animatorSet.end();
    }
    public void setStyleWhite(){
        // Only the second ball's background changes.
        if(mTwoBall != null)
            mTwoBall.setBackgroundResource(R.drawable.summer_shape_ball_bg_one_white);
    }
}
