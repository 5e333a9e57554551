package cn.galtalor.aigirl_oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.galtalor.aigirl_oversea.R;

/**
 * Container for a screen's content that can lay a hint panel over it, for loading, empty and
 * error states. The panel, built in code, holds a spinner or an icon above a hint text; while it is
 * shown it covers the content and takes its touches.
 */
public class HintLayout extends FrameLayout {

    private final LinearLayout mHintView;
    private final ProgressBar mProgressView;
    private final ImageView mIconView;
    private final TextView mTextView;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHintView = new LinearLayout(context);
        mHintView.setOrientation(LinearLayout.VERTICAL);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        mHintView.setClickable(true);
        mHintView.setVisibility(GONE);

        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        mHintView.addView(mProgressView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        int iconSize = getResources().getDimensionPixelSize(R.dimen.hint_layout_icon_size);
        mIconView = new ImageView(context);
        mIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIconView.setVisibility(GONE);
        mHintView.addView(mIconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.textColorHint));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.hint_layout_text_size));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mHintView.addView(mTextView, textParams);
    }

    /**
     * Shows the panel over the content. It is added as the last child on first use, after the
     * content from XML, so it is drawn on top.
     */
    public void show() {
        if (mHintView.getParent() == null) {
            addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mHintView.setVisibility(VISIBLE);
    }

    public void hide() {
        mHintView.setVisibility(GONE);
    }

    public boolean isShow() {
        return mHintView.getVisibility() == VISIBLE;
    }

    /**
     * Shows the spinner in place of the icon, or takes it away again.
     */
    public void setLoading(boolean loading) {
        mProgressView.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            mIconView.setVisibility(GONE);
        }
    }

    public void setIcon(@DrawableRes int id) {
        mIconView.setImageResource(id);
        mIconView.setVisibility(VISIBLE);
    }

    public void setHint(CharSequence hint) {
        mTextView.setText(hint);
    }

    /**
     * Click listener of the panel (for a retry); null leaves taps on it without effect.
     */
    public void setHintClickListener(View.OnClickListener listener) {
        mHintView.setOnClickListener(listener);
    }
}
