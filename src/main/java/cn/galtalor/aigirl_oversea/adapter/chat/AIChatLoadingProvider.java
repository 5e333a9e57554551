/*
 * Shows a typing indicator, view type 3, by setting an animation drawable on the row's image and
 * starting it each time the row is bound.
 */
package cn.galtalor.aigirl_oversea.adapter.chat;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AIChatLoadingProvider extends BaseItemProvider<AIChatBean> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, AIChatBean aiChatBean) {
        // The drawable is fetched from resources on every bind. The cast needs the resource to be
        // an AnimationDrawable; any other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.shape_study_chat_loading_anim);
        ImageView imageView = baseViewHolder.getView(R.id.tv_content);
        imageView.setImageDrawable(animationDrawable);
        // start is only called when a drawable was obtained.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_chat_left_loading;
    }
}
