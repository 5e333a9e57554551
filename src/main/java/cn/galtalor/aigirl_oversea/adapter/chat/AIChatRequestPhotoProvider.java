/*
 * Shows the fixed item_ai_chat_request_photo layout as view type 4. convert writes nothing, so the
 * row's content comes only from the layout.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AIChatRequestPhotoProvider extends BaseItemProvider<AIChatBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AIChatBean aiChatBean) {
    }

    @Override
    public int getItemViewType() {
        // Must equal the type AIChatListAdapter returns for the "request_photo" role.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_chat_request_photo;
    }
}
