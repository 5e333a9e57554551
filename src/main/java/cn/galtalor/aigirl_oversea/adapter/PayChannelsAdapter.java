/*
 * Lists payment channels from PayInfo entries in a RecyclerView, creating a PayChannelsCellView
 * per row and binding the entry at each position to it. The entries are held by reference through
 * setPayInfos, and getItemCount reports 0 while none are set.
 */
package cn.galtalor.aigirl_oversea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.cell_view.PayChannelsCellView;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.custom_cell_view.ICustomCellView;

import java.util.List;

public class PayChannelsAdapter extends BaseAdapter<PayChannelsAdapter.PayChannelsViewHolder> {

    /**
     * Null until setPayInfos; the caller's list is kept, not copied.
     */
    private List<PayInfo> payInfos;

    public void setPayInfos(List<PayInfo> payInfos) {
        this.payInfos = payInfos;
    }

    public List<PayInfo> getPayInfos() {
        return payInfos;
    }

    public PayChannelsAdapter(Context context) {
        super(context);
    }

    @Override
    public PayChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayChannelsViewHolder(new PayChannelsCellView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(PayChannelsViewHolder holder, int position, List<Object> payloads) {
        // After the base binding, the PayInfo at this position is handed with its index to the
        // holder.
        super.onBindViewHolder(holder, position, payloads);
        PayInfo payInfo = payInfos.get(position);
        holder.bind(position, payInfo);

    }

    @Override
    public int getItemCount() {
        return payInfos == null ? 0 : payInfos.size();
    }



    public class PayChannelsViewHolder extends ViewHolder<PayInfo> {

        public PayChannelsViewHolder(ICustomCellView<PayInfo> view) {
            super(view);
        }
    }
}
