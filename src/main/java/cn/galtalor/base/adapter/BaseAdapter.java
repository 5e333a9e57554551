package cn.galtalor.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.base.custom_cell_view.ICustomCellView;

/**
 * RecyclerView adapter whose rows are ICustomCellView views. Subclasses create the holders and
 * bind the data; this class reports item clicks to the OnItemClickListener.
 */
public abstract class BaseAdapter<VH extends BaseAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mItemClickListener != null) {
            // The position is read at click time, so it stays right after rows move.
            holder.itemView.setOnClickListener(v ->
                    mItemClickListener.onItemClick(mRecyclerView, v, holder.getBindingAdapterPosition()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * Set it before the rows are bound; rows bound earlier get no click listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public static class ViewHolder<T> extends RecyclerView.ViewHolder {

        private final ICustomCellView<T> mCellView;

        public ViewHolder(ICustomCellView<T> view) {
            super((View) view);
            mCellView = view;
        }

        public void bind(int position, T data) {
            mCellView.setData(position, data);
        }
    }
}
