/*
 * Renders an incoming text message, view type 0, by putting the item's content into the tv_content
 * view of item_ai_chat_left.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AIChatLeftProvider extends BaseItemProvider<AIChatBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AIChatBean aiChatBean) {
        baseViewHolder.setText(R.id.tv_content, aiChatBean.getContent());
    }

    @Override
    public int getItemViewType() {
        // Matches the type AIChatListAdapter picks when message_type is "text" and no role rule
        // applied.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_chat_left;
    }
}
