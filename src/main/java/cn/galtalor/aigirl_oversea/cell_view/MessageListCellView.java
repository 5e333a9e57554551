/*
 * Row view for one chat session: it binds the ChatResponse to item_chat_list, loads the
 * character's avatar with 7dp rounded corners, and previews the last message. The preview is blank
 * when there is no message, "[photo]" for image messages, and the message text otherwise.
 */
package cn.galtalor.aigirl_oversea.cell_view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.databinding.ItemChatListBinding;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;
import cn.galtalor.base.custom_cell_view.BaseCustomCellView;

public class MessageListCellView extends BaseCustomCellView<ItemChatListBinding, ChatResponse> {

    public MessageListCellView(Context context) {
        super(context);
    }

    public MessageListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MessageListCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.item_chat_list;
    }

    @Override
    protected void setDataToView(int position, ChatResponse chatResponse) {
        ItemChatListBinding binding = getDataBinding();
        // The layout's user variable receives the whole session; the avatar and preview text are
        // then set in code.
        binding.setUser(chatResponse);
        // getCharacter() and its avatar must be non-null; the avatar string is parsed as a Uri
        // before loading.
        ImageUtils.loadRoundedCorners(getContext(), binding.ivAvatar, Uri.parse(chatResponse.getCharacter().getAvatar()), DensityUtil.dip2px(getContext(), 7.0F));
        // With no last message, the content text is cleared, so a recycled row shows no stale text.
        if (chatResponse.getLast_chat_message() == null) {
            binding.tvContent.setText(null);
        } else {
            // Only the exact type "image" gets the placeholder; any other type, including null,
            // shows getContent() as text.
            if (TextUtils.equals(chatResponse.getLast_chat_message().getMessage_type(), "image")) {
                binding.tvContent.setText("[photo]");
            }else {
                binding.tvContent.setText(chatResponse.getLast_chat_message().getContent());
            }
        }
    }
}
