/*
 * Renders the header row, view type 5, showing an avatar thumbnail and the item's content text in
 * item_ai_chat_top_user_info.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import android.widget.ImageView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AIChatTopUserInfoProvider extends BaseItemProvider<AIChatBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AIChatBean aiChatBean) {
        // Loading uses the image view's own context, not the provider's getContext as the photo
        // and loading providers do.
        ImageView imgAvatar = baseViewHolder.getView(R.id.img_avatar);
        // The header's id holds the character's avatar URL (set in AIChatActivity).
        ImageUtils.loadAvatarThumbnail(imgAvatar.getContext(), imgAvatar, aiChatBean.getId());

        baseViewHolder.setText(R.id.tv_content, aiChatBean.getContent());
    }

    @Override
    public int getItemViewType() {
        // Chosen by AIChatListAdapter when the role is "top_user", which is checked before
        // message_type.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_chat_top_user_info;
    }
}
