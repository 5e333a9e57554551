package cn.galtalor.base.custom_cell_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A row view that inflates its data-binding layout into itself on construction. Subclasses give
 * the layout id and fill the views in setDataToView.
 *
 * @param <B> the binding of the layout
 * @param <D> the item shown
 */
public abstract class BaseCustomCellView<B extends ViewDataBinding, D> extends FrameLayout implements ICustomCellView<D> {

    private B mDataBinding;

    public BaseCustomCellView(Context context) {
        super(context);
        init();
    }

    public BaseCustomCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCustomCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseCustomCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), setViewLayoutId(), this, true);
    }

    protected B getDataBinding() {
        return mDataBinding;
    }

    @Override
    public void setData(int position, D data) {
        setDataToView(position, data);
    }

    protected abstract int setViewLayoutId();

    protected abstract void setDataToView(int position, D data);
}
