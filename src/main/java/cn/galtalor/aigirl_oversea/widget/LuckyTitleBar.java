/*
 * Builds three TextViews in the constructor and stacks them in one FrameLayout, where only layout
 * gravity separates them: start, centre and end. XML attributes are read last, once the views
 * exist, so they fill the title and right text and can hide the back view. The bar listens to all
 * three views itself and passes each click, matched by view identity, to the OnTitleBarListener
 * set last; clicks before one is set are dropped.
 */
package cn.galtalor.aigirl_oversea.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import cn.galtalor.aigirl_oversea.R;

/**
 * Title bar built in code: a back arrow on the left, a centred title and a text view on the
 * right. Clicks on the three parts go to the OnTitleBarListener. In XML: app:title,
 * app:rightTitle, and app:backVisible="false" for a page that has nowhere to go back to.
 */
public class LuckyTitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    /**
     * Null until setOnTitleBarListener; onClick checks it on every click, so the listener can be
     * set or replaced at any time.
     */
    private OnTitleBarListener mListener;

    public LuckyTitleBar(Context context) {
        this(context, null);
    }

    public LuckyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One value sets the side padding of the left and right views and, times four, the title's
        // side margins.
        int padding = getResources().getDimensionPixelSize(R.dimen.title_bar_padding);
        int textColor = ContextCompat.getColor(context, R.color.title_bar_text_color);
        // Children fill the bar's height, which is at least title_bar_height.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, 0, padding, 0);
        // mutate() gives this drawable its own state, so the tint does not change the same
        // resource drawn elsewhere.
        Drawable back = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material)).mutate();
        DrawableCompat.setTint(back, textColor);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(textColor);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_bar_title_size));
        // Side margins keep a long title clear of the left and right views.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // With padding 12 px each margin is 48 px, so on a 360 px bar the title gets at most 264
        // px before it ellipsizes.
        titleParams.leftMargin = padding * 4;
        titleParams.rightMargin = padding * 4;
        addView(mTitleView, titleParams);

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setTextColor(textColor);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_bar_text_size));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // Setting the listeners makes all three views clickable, so they take taps even while no
        // OnTitleBarListener is set.
        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);

        // getText returns null for an absent attribute, which leaves the text empty; backVisible
        // defaults to true, so the arrow shows unless it is set to false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LuckyTitleBar);
        mTitleView.setText(array.getText(R.styleable.LuckyTitleBar_title));
        mRightView.setText(array.getText(R.styleable.LuckyTitleBar_rightTitle));
        if (!array.getBoolean(R.styleable.LuckyTitleBar_backVisible, true)) {
            mLeftView.setVisibility(GONE);
        }
        // The TypedArray must not be read after recycle().
        array.recycle();
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Exposed so callers can change more of the right view than its text, such as its visibility.
     */
    public View getRightView() {
        return mRightView;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        // Compared by identity; any other view falls through all three branches and is ignored.
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }

    /**
     * Click callbacks of the three parts; each does nothing unless overridden.
     */
    public interface OnTitleBarListener {

        default void onLeftClick(View view) {
        }

        default void onTitleClick(View view) {
        }

        default void onRightClick(View view) {
        }
    }
}
