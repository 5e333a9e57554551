/*
 * Chat list adapter that registers one provider per row kind and maps each AIChatBean to a type
 * number. The library's multi-provider adapter hands each row to the provider whose
 * getItemViewType equals that number, so the numbers here and in the providers must stay in step.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.bean.AIChatBean;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

public class AIChatListAdapter extends BaseProviderMultiAdapter<AIChatBean> {
    public AIChatListAdapter(List<AIChatBean> list) {
        super(list);

        addItemProvider(new AIChatLeftProvider());
        addItemProvider(new AIChatLeftPhotoProvider());
        addItemProvider(new AIChatRightProvider());
        addItemProvider(new AIChatLoadingProvider());
        addItemProvider(new AIChatRequestPhotoProvider());
        addItemProvider(new AIChatTopUserInfoProvider());
    }

    @Override
    protected int getItemType(List<? extends AIChatBean> list, int position) {
        AIChatBean aiChatBean = list.get(position);

        if (TextUtils.equals(aiChatBean.getRole(), "user")) {
            return 2;
        }

        if (TextUtils.equals(aiChatBean.getRole(), "loading")) {
            return 3;
        }

        if (TextUtils.equals(aiChatBean.getRole(), "request_photo")) {
            return 4;
        }

        if (TextUtils.equals(aiChatBean.getRole(), "top_user")) {
            return 5;
        }

        if (TextUtils.equals(aiChatBean.getMessage_type(), "text")) {
            return 0;
        }
        return 1;
    }
}
