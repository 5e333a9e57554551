/*
 * Row view for one character card. It binds the record to item_girl_list and loads the avatar into
 * the background with 10dp rounded corners. It then toggles badges: the coins label shows when
 * coins is positive, and the lock badge, VIP badge and top overlay follow the two lock-status
 * strings.
 */
package cn.galtalor.aigirl_oversea.cell_view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.aigirl_oversea.databinding.ItemGirlListBinding;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;
import cn.galtalor.base.custom_cell_view.BaseCustomCellView;

public class GirlListCellView extends BaseCustomCellView<ItemGirlListBinding, GirlListResponse> {

    public GirlListCellView(Context context) {
        super(context);
    }

    public GirlListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GirlListCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GirlListCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.item_girl_list;
    }

    @Override
    protected void setDataToView(int position, GirlListResponse girlListResponse) {
        ItemGirlListBinding binding = getDataBinding();
        binding.setUser(girlListResponse);

        // The check is case-sensitive and looks only at the end of the URL: "a.gif" goes to
        // loadGif, while "a.GIF" or a GIF URL with a query string goes to the static loader.
        // avatar must be non-null.
        if (!girlListResponse.avatar.endsWith(".gif"))
            ImageUtils.loadRoundedCorners(getContext(), binding.imgBg, Uri.parse(girlListResponse.avatar), DensityUtil.dip2px(getContext(), 10.0F));
        else
            ImageUtils.loadGif(getContext(), binding.imgBg, girlListResponse.avatar, DensityUtil.dip2px(getContext(), 10.0F));

        binding.tvCoins.setVisibility(girlListResponse.coins > 0 ? VISIBLE : GONE);
        // Only the exact string "locked" counts; lock_status and vip_lock_status must be non-null,
        // since equals is called on them.
        binding.imgLock.setVisibility(girlListResponse.lock_status.equals("locked")?VISIBLE:GONE);
        binding.tvVip.setVisibility(girlListResponse.vip_lock_status.equals("locked")?VISIBLE:GONE);
        // The overlay shows if either lock applies. For example, lock_status "locked" with
        // vip_lock_status "unlocked" shows imgLock and flTop but hides tvVip. Each branch sets
        // visibility, so a reused row keeps no old state.
        if (girlListResponse.lock_status.equals("locked") || girlListResponse.vip_lock_status.equals("locked")) {
            binding.flTop.setVisibility(VISIBLE);
        } else {
            binding.flTop.setVisibility(GONE);
        }
    }

}
