/*
 * Shows ChatResponse messages in a RecyclerView, one MessageListCellView per row. Each row's
 * message and position are handed to the holder's bind. The list is held by reference, set via
 * setMessageList, and a null list counts as zero rows.
 */
package cn.galtalor.aigirl_oversea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.cell_view.MessageListCellView;
import cn.galtalor.base.adapter.BaseAdapter;
import cn.galtalor.base.custom_cell_view.ICustomCellView;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageAdapter.MessageViewHolder> {

    /**
     * Backing messages; null until setMessageList. It is not copied, so appending to the caller's
     * list changes what later binds see.
     */
    private List<ChatResponse> messageList;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(new MessageListCellView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position, List<Object> payloads) {
        // Base binding runs first; then the message at this position is bound, so the position
        // must be below getItemCount.
        super.onBindViewHolder(holder, position, payloads);
        ChatResponse chatResponse = messageList.get(position);
        holder.bind(position, chatResponse);

    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }



    public class MessageViewHolder extends ViewHolder<ChatResponse> {

        public MessageViewHolder(ICustomCellView<ChatResponse> view) {
            super(view);
        }
    }

    public List<ChatResponse> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ChatResponse> messageList) {
        this.messageList = messageList;
    }
}
