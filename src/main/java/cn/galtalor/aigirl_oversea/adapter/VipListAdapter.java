/*
 * Shows CoinsListResponse entries as VIP rows in a RecyclerView, with the same create-then-bind
 * flow as the other list adapters. It differs in passing the OnActionListener given at
 * construction into every VipListCellView it creates, so the cell can report a row position back
 * to the caller. A null list reports no rows.
 */
package cn.galtalor.aigirl_oversea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.cell_view.VipListCellView;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.custom_cell_view.ICustomCellView;

import java.util.List;

public class VipListAdapter extends BaseAdapter<VipListAdapter.VipListViewHolder> {

    private List<CoinsListResponse> coinsListResponses;

    /**
     * Callback that receives a row index; when it fires is decided by VipListCellView, which is
     * given the listener.
     */
    public interface OnActionListener{
        void onClick(int position);
    }
    /**
     * Public, and read only when a cell view is created, so reassigning it later does not reach
     * views already built.
     */
    public OnActionListener listener;

    public VipListAdapter(Context context,OnActionListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public VipListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipListViewHolder(new VipListCellView(parent.getContext(),listener));
    }

    @Override
    public void onBindViewHolder(VipListViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Position must be below getItemCount; the entry and its index go to bind.
        CoinsListResponse coinsListResponse = coinsListResponses.get(position);
        holder.bind(position, coinsListResponse);

    }

    @Override
    public int getItemCount() {
        return coinsListResponses == null ? 0 : coinsListResponses.size();
    }



    public class VipListViewHolder extends ViewHolder<CoinsListResponse> {

        public VipListViewHolder(ICustomCellView<CoinsListResponse> view) {
            super(view);
        }
    }

    public List<CoinsListResponse> getCoinsListResponses() {
        return coinsListResponses;
    }

    public void setCoinsListResponses(List<CoinsListResponse> coinsListResponses) {
        this.coinsListResponses = coinsListResponses;
    }
}
