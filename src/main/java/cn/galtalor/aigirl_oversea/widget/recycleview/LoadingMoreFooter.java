/*
 * A list footer that shows either a loading row or a no-more row. Each constructor calls initView
 * once, which inflates the layout into this frame and caches its child views. The hint setters
 * only store text; setState copies the matching hint into a label when it switches state, so set
 * the hints first. setState shows or hides the whole footer and the two rows. hideFooterView and
 * the bottom-margin methods act separately on the inner frame and on the loading row.
 */
package cn.galtalor.aigirl_oversea.widget.recycleview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.R;

public class LoadingMoreFooter extends FrameLayout {

    /**
     * State codes accepted by setState; any other value leaves the views unchanged.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private LinearLayout mLl_loading;
    private LinearLayout mLl_no_more;

    private FrameLayout mFlFooter;
    private View mFooterView;
    private AnimationDrawable mLoadingAnimation;
    private SimpleViewSwitcher mLoading_footer_switcher;
    private ImageView mFrameImage;
    private TextView mTv_loading;
    private TextView mTv_no_more;
    /**
     * The hints start as null and stay null until their setters are called.
     */
    private String loadingHint;
    private String noMoreHint;
    private String loadingDoneHint;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setLoadingHint(String hint) {
        this.loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        this.noMoreHint = hint;
    }

    public void setLoadingDoneHint(String hint) {
        this.loadingDoneHint = hint;
    }

    protected void initView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to this frame and returns the root, so
        // mFooterView is this footer, and the findViewById lookups search its inflated children.
        mFooterView = mInflater.inflate(R.layout.loading_more_footer, this);
        mLl_loading = mFooterView.findViewById(R.id.ll_loading);
        mFlFooter = mFooterView.findViewById(R.id.fl_footer_loading);
        mLoading_footer_switcher = mFooterView.findViewById(R.id.loading_footer_switcher);
        mFrameImage = new ImageView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFrameImage.setLayoutParams(params);
        mLoadingAnimation = (AnimationDrawable) mFrameImage.getDrawable();
        // The switcher is given a plain ImageView created here with wrap-content size rather than
        // a view from the layout.
        mLoading_footer_switcher.setView(mFrameImage);
        mTv_loading = mFooterView.findViewById(R.id.tv_loading);
        mLl_no_more = mFooterView.findViewById(R.id.ll_no_more);
        mTv_no_more = mFooterView.findViewById(R.id.tv_no_more);
        // The footer always asks for full parent width and its own content height, replacing any
        // layout params the caller set before construction.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The hint is read at the moment of the call, so changing a hint later does not update a label
     * already shown.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mTv_loading.setText(loadingHint);
                setVisibility(VISIBLE);
                mLl_loading.setVisibility(VISIBLE);
                mLl_no_more.setVisibility(GONE);
                showLoadingAnim();

                break;
            case STATE_COMPLETE:
                // The done hint goes into the loading label, but the whole footer is then set to
                // GONE, so it is not seen; the next STATE_LOADING overwrites it.
                mTv_loading.setText(loadingDoneHint);
                setVisibility(GONE);
                hideLoadingAnim();
                break;
            // Only this state hides the loading row and shows the no-more row with its hint, and
            // the footer stays visible.
            case STATE_NOMORE:
                mTv_no_more.setText(noMoreHint);
                setVisibility(VISIBLE);
                mLl_loading.setVisibility(GONE);
                mLl_no_more.setVisibility(VISIBLE);
                hideLoadingAnim();
                break;
        }
    }

    private void showLoadingAnim() {
    }

    private void hideLoadingAnim() {
        mFrameImage.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Passing true sets the inner frame to GONE and false sets it to VISIBLE; the outer footer's
     * visibility is unchanged.
     */
    public void hideFooterView(boolean isShow) {
        if (isShow) {
            mFlFooter.setVisibility(GONE);
        } else {
            mFlFooter.setVisibility(VISIBLE);
        }
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored and zero is accepted. The cast that follows requires the
        // loading row's parent to be a LinearLayout, or it throws ClassCastException.
        if (height < 0) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLl_loading.getLayoutParams();
        lp.bottomMargin = height;
        mLl_loading.setLayoutParams(lp);

    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLl_loading.getLayoutParams();
        return lp.bottomMargin;
    }

}
