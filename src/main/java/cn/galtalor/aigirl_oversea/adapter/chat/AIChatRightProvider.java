/*
 * Renders the user's own text message, view type 2, writing the item's content into tv_content of
 * item_ai_chat_right.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AIChatRightProvider extends BaseItemProvider<AIChatBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AIChatBean aiChatBean) {
        baseViewHolder.setText(R.id.tv_content, aiChatBean.getContent());
    }

    @Override
    public int getItemViewType() {
        // Every item with role "user" gets this type, whatever its message_type.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_chat_right;
    }
}
