/*
 * Row view for one payment channel in item_pay_channel: it shows the channel name and its logo,
 * falling back to a bundled Google Pay icon when the channel has no logo URL.
 */
package cn.galtalor.aigirl_oversea.cell_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.databinding.ItemPayChannelBinding;
import cn.galtalor.base.custom_cell_view.BaseCustomCellView;

import com.bumptech.glide.Glide;

public class PayChannelsCellView extends BaseCustomCellView<ItemPayChannelBinding, PayInfo> {
    public PayChannelsCellView(Context context) {
        super(context);
    }

    public PayChannelsCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayChannelsCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PayChannelsCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setDataToView(int position, PayInfo payInfo) {
        ItemPayChannelBinding binding = getDataBinding();
        binding.tvPayChannel.setText(payInfo.getName());
        // TextUtils.isEmpty treats null and "" alike, so both get the bundled icon.
        if (TextUtils.isEmpty(payInfo.getLogo())) {
            binding.imgPayChannel.setImageResource(R.drawable.icon_googlepay);
        } else {
            // Glide ties the load to the view's context, and asBitmap decodes a still image, so an
            // animated logo shows one frame.
            Glide.with(getContext()).asBitmap().load(payInfo.getLogo()).into(binding.imgPayChannel);
        }
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.item_pay_channel;
    }
}
