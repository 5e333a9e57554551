/*
 * Row view for one coin product: it supplies the item_coins_list layout and binds each
 * CoinsListResponse to it. The whole record goes to the layout's user variable, and the price text
 * is then set in code.
 */
package cn.galtalor.aigirl_oversea.cell_view;

import android.content.Context;
import android.util.AttributeSet;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.databinding.ItemCoinsListBinding;
import cn.galtalor.base.custom_cell_view.BaseCustomCellView;

public class CoinsListCellView extends BaseCustomCellView<ItemCoinsListBinding, CoinsListResponse> {

    public CoinsListCellView(Context context) {
        super(context);
    }

    public CoinsListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinsListCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoinsListCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.item_coins_list;
    }

    @Override
    protected void setDataToView(int position, CoinsListResponse coinsListResponse) {
        ItemCoinsListBinding binding = getDataBinding();
        binding.setUser(coinsListResponse);
        // The price string gets a "$ " prefix with no number formatting: "4.99" becomes "$ 4.99",
        // and a null price becomes "$ null".
        binding.tvPrice.setText("$ "+coinsListResponse.price);
    }

}
