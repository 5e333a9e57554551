/*
 * Feeds a RecyclerView from a list of CoinsListResponse entries. It builds one CoinsListCellView
 * per row and hands each entry, with its position, to the holder's bind. The list is stored by
 * reference through the setter. getItemCount treats a null list as empty, so rows are only bound
 * once a list is set.
 */
package cn.galtalor.aigirl_oversea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.cell_view.CoinsListCellView;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.custom_cell_view.ICustomCellView;

import java.util.List;

public class CoinsListAdapter extends BaseAdapter<CoinsListAdapter.CoinsListViewHolder> {

    /**
     * Backing rows; null until setCoinsListResponses is called, and held by reference, not copied.
     */
    private List<CoinsListResponse> coinsListResponses;

    public CoinsListAdapter(Context context) {
        super(context);
    }

    @Override
    public CoinsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinsListViewHolder(new CoinsListCellView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(CoinsListViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        CoinsListResponse coinsListResponse = coinsListResponses.get(position);
        holder.bind(position, coinsListResponse);

    }

    @Override
    public int getItemCount() {
        return coinsListResponses == null ? 0 : coinsListResponses.size();
    }



    public class CoinsListViewHolder extends ViewHolder<CoinsListResponse> {

        public CoinsListViewHolder(ICustomCellView<CoinsListResponse> view) {
            super(view);
        }
    }

    public List<CoinsListResponse> getCoinsListResponses() {
        return coinsListResponses;
    }

    /**
     * Only replaces the reference; nothing here refreshes rows already on screen.
     */
    public void setCoinsListResponses(List<CoinsListResponse> coinsListResponses) {
        this.coinsListResponses = coinsListResponses;
    }
}
