/*
 * Row view for one VIP plan in item_vip_list: price and duration come from a CoinsListResponse.
 * The row is highlighted when its position equals the static VipActivity.select, and taps pass the
 * row position to the adapter's listener.
 */
package cn.galtalor.aigirl_oversea.cell_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.VipListAdapter;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.databinding.ItemVipListBinding;
import cn.galtalor.aigirl_oversea.ui.activity.VipActivity;
import cn.galtalor.base.custom_cell_view.BaseCustomCellView;

public class VipListCellView extends BaseCustomCellView<ItemVipListBinding, CoinsListResponse> {

    /**
     * Set only by the two-argument constructor; the other constructors leave it null, so taps then
     * do nothing.
     */
    private VipListAdapter.OnActionListener listener;

    public VipListCellView(Context context, VipListAdapter.OnActionListener l) {
        super(context);
        this.listener = l;
    }

    public VipListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipListCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipListCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.item_vip_list;
    }

    @Override
    protected void setDataToView(int position, CoinsListResponse coinsListResponse) {
        ItemVipListBinding binding = getDataBinding();
        binding.setUser(coinsListResponse);
        binding.tvPrice.setText("$ "+coinsListResponse.price);
        // quantity fills the months string, so a quantity of 3 formats R.string.months with 3.
        binding.tvCoins.setText(getContext().getResources().getString(R.string.months,coinsListResponse.quantity));

        // VipActivity.select is one static shared by all rows; a row's highlight changes only when
        // the row is bound again.
        if (position == VipActivity.select) {
            binding.llRoot.setBackgroundResource(R.drawable.shape_coins_item_select_bg);
        } else {
            binding.llRoot.setBackgroundResource(R.drawable.shape_coins_item_bg);
        }

        // A new click listener is attached on each bind, so the position it reports is the one
        // from the latest binding.
        binding.llRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

}
