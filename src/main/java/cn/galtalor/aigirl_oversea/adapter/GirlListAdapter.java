/*
 * Binds GirlListResponse entries to rows in a RecyclerView. onCreateViewHolder wraps a fresh cell
 * view in a holder, and onBindViewHolder fetches the entry at the row's position and passes both
 * to bind. The backing list is shared by reference through the getter and setter, and a null list
 * reports zero rows.
 */
package cn.galtalor.aigirl_oversea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.aigirl_oversea.cell_view.GirlListCellView;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.custom_cell_view.ICustomCellView;

import java.util.List;

/**
 * Adapter for the girl list. Rows are GirlListCellView instances, one per entry in
 * girlListResponses.
 */
public class GirlListAdapter extends BaseAdapter<GirlListAdapter.GirlListViewHolder> {

    /**
     * Null until setGirlListResponses is called; the list is not copied, so edits the caller makes
     * to it show up here.
     */
    private List<GirlListResponse> girlListResponses;

    /**
     * Only swaps the reference; rows already drawn are not refreshed by this method.
     */
    public void setGirlListResponses(List<GirlListResponse> girlListResponses) {
        this.girlListResponses = girlListResponses;
    }

    public List<GirlListResponse> getGirlListResponses() {
        return girlListResponses;
    }

    public GirlListAdapter(Context context) {
        super(context);
    }

    @Override
    public GirlListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GirlListViewHolder(new GirlListCellView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(GirlListViewHolder holder, int position, List<Object> payloads) {
        // The base binding runs before the entry is fetched. The position must lie within the
        // list; while the list is null, getItemCount reports 0, so no row is bound.
        super.onBindViewHolder(holder, position, payloads);
        GirlListResponse girlListResponse = girlListResponses.get(position);
        holder.bind(position, girlListResponse);

    }

    @Override
    public int getItemCount() {
        return girlListResponses == null ? 0 : girlListResponses.size();
    }



    public class GirlListViewHolder extends ViewHolder<GirlListResponse> {

        public GirlListViewHolder(ICustomCellView<GirlListResponse> view) {
            super(view);
        }
    }
}
