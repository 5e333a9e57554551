/*
 * Renders an incoming chat photo row, view type 1, for the multi-type chat list. convert caps the
 * image size and loads the media URL with 10 dp rounded corners. It uses the GIF loader when the
 * URL ends in ".gif" and the rounded-corner image loader otherwise.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import android.net.Uri;
import android.widget.ImageView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;
import cn.galtalor.base.utils.DisplayUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AIChatLeftPhotoProvider extends BaseItemProvider<AIChatBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AIChatBean aiChatBean) {
        // A null item leaves the recycled row as it was.
        if (aiChatBean == null) {
            return;
        }

        ImageView view = baseViewHolder.getView(R.id.img_photo);
        // Without media, the ImageView is not cleared here and keeps whatever it showed before.
        if (aiChatBean.getMedia() != null) {
            // Caps the image at 200 dp wide and 1000 dp tall, converted to pixels before being
            // set.
            view.setMaxWidth(DisplayUtils.dp2px(200));
            view.setMaxHeight(DisplayUtils.dp2px(1000));
            // endsWith is case-sensitive and checks the whole URL string. A URL like "photo.GIF",
            // or one with a query after ".gif", takes the static-image path.
            if (!aiChatBean.getMedia().getUrl().endsWith(".gif")) {
                ImageUtils.loadRoundedCorners(getContext(), view, Uri.parse(aiChatBean.getMedia().getUrl()), DensityUtil.dip2px(getContext(), 10));
            } else {
                ImageUtils.loadGif(getContext(), view, aiChatBean.getMedia().getUrl(), DensityUtil.dip2px(getContext(), 10));
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the value AIChatListAdapter.getItemType returns for items with no matching
        // role and a message_type other than "text".
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_chat_left_photo;
    }
}
