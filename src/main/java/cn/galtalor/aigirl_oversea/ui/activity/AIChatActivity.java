/*
 * Runs the chat screen for one character: it decodes the character from the launching intent,
 * builds the message list with an optional header, and pages in older history through
 * pull-to-refresh. Sending text or asking for a photo appends items, locks input, then after short
 * delays on the shared handler adds a "loading" row and asks the view model for a reply. The view
 * model answers through the LiveData observers set up in initData, which insert history pages,
 * swap the loading row for the reply, or lock input for a minute on error. Coin and gem shortfalls
 * send the user to confirm and purchase dialogs instead.
 */
package cn.galtalor.aigirl_oversea.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.adapter.chat.AIChatListAdapter;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyMVVMActivity;
import cn.galtalor.aigirl_oversea.databinding.ActivityChatBinding;
import cn.galtalor.aigirl_oversea.helper.SoftKeyBoardListener;
import cn.galtalor.aigirl_oversea.helper.pay.PayResultListener;
import cn.galtalor.aigirl_oversea.ui.fragment.BuyCoinsDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.CustomDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.RechargeDialogFragment;
import cn.galtalor.aigirl_oversea.ui.fragment.RequestPhotoDialogFragment;
import cn.galtalor.aigirl_oversea.view_model.GetDataViewModel;
import cn.galtalor.aigirl_oversea.widget.image_viewer.CustomDotIndexProvider;
import cn.galtalor.aigirl_oversea.widget.image_viewer.GlideSimpleLoader;
import cn.galtalor.base.utils.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen for one character. When the character's creator is not "v_user", index 0 of the list
 * is a header item with role "top_user", and older history is inserted at index 1 below it;
 * otherwise at index 0 (see firstMessageIndex).
 */
public class AIChatActivity extends LuckyMVVMActivity<ActivityChatBinding, GetDataViewModel> implements View.OnClickListener{

    private AIChatListAdapter adapter;
    private ImageWatcherHelper iwHelper;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The character is passed as Gson JSON under the "chatResponse" key, and initView parses that
     * same key, so the two must stay in step.
     */
    public static void show(Activity context, ChatResponse chatResponse) {
        Intent intent = new Intent(context, AIChatActivity.class);
        intent.putExtra("chatResponse",new Gson().toJson(chatResponse));
        context.startActivity(intent);
    }

    @Override
    protected int getBindingVariable() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected GetDataViewModel getViewModel() {
        // Creates the view model on first use and keeps it in the inherited field, so later calls
        // reuse the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(GetDataViewModel.class);
        }
        return viewModel;
    }

    private ChatResponse chatResponse;


    @Override
    protected void initView() {
        // The character parsed here supplies the title, background, header and the id sent with
        // every request below.
        String data = getIntent().getStringExtra("chatResponse");
        chatResponse = new Gson().fromJson(data,ChatResponse.class);

        getTitleBar().setTitle(chatResponse.getCharacter().getNickname());
        viewDataBinding.setOnclick(this);

        // The same default drawable is shown while the background loads and when loading fails.
        Glide.with(this)
                .asBitmap()
                .load(chatResponse.getCharacter().getBackground_image())
                .apply(new RequestOptions().placeholder(R.drawable.icon_splash_default).error(R.drawable.icon_splash_default))
                .into(viewDataBinding.imgBg);

        initImageWatcherHelper();


        // Turning off change animations stops items from cross-fading when the adapter reports
        // changes.
        viewDataBinding.recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) viewDataBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        linearLayoutManager = new LinearLayoutManager(getContext());
        viewDataBinding.recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AIChatListAdapter(new ArrayList<>());
        // Only the photo and avatar views inside an item report child clicks, and position indexes
        // adapter data, where index 0 may be the header.
        adapter.addChildClickViewIds(R.id.img_photo,R.id.img_avatar);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                List<Uri> urls = new ArrayList<>();
                // A photo opens the message's media URL. An avatar opens the item's id, which for
                // the header holds the avatar URL stored there when the header is built.
                if (view.getId()==R.id.img_photo){
                    urls.add(Uri.parse(AIChatActivity.this.adapter.getData().get(position).getMedia().getUrl()));
                }else if (view.getId()==R.id.img_avatar){

                    urls.add(Uri.parse(AIChatActivity.this.adapter.getData().get(position).getId()));
                }

                // The viewer gets a single image: key 0 in imgs pairs with index 0 in urls.
                SparseArray<ImageView> imgs = new SparseArray<>();
                // The clicked view is the source image the viewer opens from.
                ImageView imageView = (ImageView) view;
                imgs.put(0, imageView);
                iwHelper.show(imageView, imgs, urls);

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                hideSoftKeyboard();
            }
        });

        viewDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each item gets 10dp above and below, so two neighbouring items end up 20dp
                // apart.
                outRect.top = DisplayUtils.dp2px(10);
                outRect.bottom = DisplayUtils.dp2px(10);
            }
        });
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Characters whose creator is not "v_user" get a header made from the avatar (kept in the
        // id field) and the description, and the photo request button is shown. For "v_user"
        // characters there is no header and the button is hidden. This is the same test
        // firstMessageIndex uses.
        if (!TextUtils.equals(chatResponse.getCharacter().getCreator(),"v_user")){
            AIChatBean header = new AIChatBean();
            header.setId(chatResponse.getCharacter().getAvatar());
            header.setContent(chatResponse.getCharacter().getDescription());
            header.setRole("top_user");
            adapter.addData(header);
            viewDataBinding.flSengPhoto.setVisibility(View.VISIBLE);
        }else {

            viewDataBinding.flSengPhoto.setVisibility(View.GONE);
        }

        viewDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With more than one item, the id of the oldest message (firstMessageIndex) is
                // passed as the cursor for the next older page. Otherwise there is nothing to page
                // from, so pull-to-refresh is switched off.
                if (AIChatActivity.this.adapter.getData().size()>1){
                    // The older page comes back through aiChatBeansObservale, whose observer
                    // inserts it and ends the refresh.
                    viewModel.getChatRecords(AIChatActivity.this.chatResponse.getCharacter().getId(),"",AIChatActivity.this.adapter.getData().get(firstMessageIndex()).getId());
                }else {
                    viewDataBinding.refreshLayout.finishRefresh(500);
                    // finishRefresh(500) ends the refresh animation after a 500 ms delay.
                    viewDataBinding.refreshLayout.setEnableRefresh(false);
                }

            }
        });
        // Only pull-down paging of older history is used. Loading more at the bottom stays off.
        viewDataBinding.refreshLayout.setEnableLoadMore(false);

        viewDataBinding.recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {

            // When the list's bottom edge moves up, it scrolls to the end so the newest message
            // stays in view.
            if (bottom < oldBottom) {

                linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());
            }


        });

        viewDataBinding.viewFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
            }
        });
        viewDataBinding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard closes on any touch on the list. Returning false leaves the touch
                // to the RecyclerView, so scrolling still works.
                if (v instanceof RecyclerView){

                    hideSoftKeyboard();
                }
                return false;
            }
        });
        // The send button starts disabled, and afterTextChanged enables it only while the input
        // holds text.
        viewDataBinding.imgSendMessage.setEnabled(false);
        viewDataBinding.editBtn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString())){

                    viewDataBinding.imgSendMessage.setEnabled(false);

                }else {
                    viewDataBinding.imgSendMessage.setEnabled(true);
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            /**
             * 键盘显示
             *
             * @param keyBoardHeight 键盘高度(px)
             */
            @Override
            public void keyBoardShow(int keyBoardHeight) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.llSend.getLayoutParams();
                // Lifts the send bar by the keyboard height in pixels so it sits above the
                // keyboard. Hiding the keyboard sets the margin back to 0.
                layoutParams.bottomMargin = keyBoardHeight;
                viewDataBinding.llSend.setLayoutParams(layoutParams);

            }

            /**
             * 键盘隐藏
             *
             * @param keyBoardHeight 键盘高度(px)
             */
            @Override
            public void keyBoardHide(int keyBoardHeight) {

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.llSend.getLayoutParams();
                layoutParams.bottomMargin = 0;
                viewDataBinding.llSend.setLayoutParams(layoutParams);
            }
        });
    }

    private void initImageWatcherHelper() {
        // The viewer is built once here. Item child clicks show images through it, and
        // onBackPressed lets it take Back while it is open.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader()) // 一般来讲， ImageWatcher 需要占据全屏的位置
                .setTranslucentStatus( 0 )
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() { // 长按图片的回调，你可以显示一个框继续提供一些复制，发送等功能
                    @Override
                    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

                    }
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() { // 页面打开与关闭的事件监听
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
                        // Logs each state update with position, URI, animated value and action tag
                        // at error level.
                        Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {
                    }
                })
                .setIndexProvider(new CustomDotIndexProvider())//自定义页码指示器内容 无需要则不需要调用
                .setLoadingUIProvider(new ImageWatcher.DefaultLoadingUIProvider());//设置默认的加载提供者

    }

    @Override
    protected void initData() {
        // A page of records goes in at firstMessageIndex when the list has items, so it lands
        // under the header (if any) and above the newer messages. An empty list just appends.
        // Auto-scroll is skipped during pull-to-refresh so the view stays where the older page
        // was added.
        viewModel.aiChatBeansObservale.observe(this, aiChatBeans -> {
            // The adapter is created in initView. If it is missing the page is dropped, but the
            // refresh below still finishes.
            if (adapter != null) {
                if (adapter.getData().size() > 0) {
                    // With a header and 3 messages, a page of 5 goes in at index 1, and the old
                    // messages move to indexes 6 to 8.
                    adapter.addData(firstMessageIndex(), aiChatBeans);
                } else {
                    adapter.addData(aiChatBeans);
                }

                if (viewDataBinding.refreshLayout.isRefreshing()){
                }else {
                    linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());
                }

            }
            // Both finish calls run whether or not the page was added.
            viewDataBinding.refreshLayout.finishRefresh(500);
            viewDataBinding.refreshLayout.finishLoadMore();
        });

        viewModel.messageBeanMutableLiveData.observe(this, messageBean -> {

            // On error the pending loading row is removed and all input is locked. After 1000*60
            // ms, which is one minute, addEnable(true) unlocks it, unless onDestroy has cleared
            // the handler first.
            toastError(messageBean);
            addEnable(false);
            removeLoadingmessage();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    addEnable(true);
                }
            },1000*60);

        });
        viewModel.isLoadNoMoreData.observe(this, aBoolean -> {

            // Once the view model reports no older data, pull-to-refresh is switched off and
            // further pulls do nothing.
            if (aBoolean) {

                //设置不能加载
                viewDataBinding.refreshLayout.setEnableRefresh(false);
            }
        });

        viewModel.aiChatBeanMutableLiveData.observe(this,aiChatBean -> {

            // Any arriving item first clears a trailing loading row, so at most one waiting
            // indicator is left.
            removeLoadingmessage();

            if (aiChatBean!=null){

                // An "assistant" item ends a turn: the keyboard closes, input unlocks and the
                // reply is appended. Any other role is treated as the user's own message. It is
                // appended, a loading row follows 500 ms later, and the reply is requested 1000 ms
                // after that, 1.5 s in all.
                if (TextUtils.equals(aiChatBean.getRole(),"assistant")){

                    hideSoftKeyboard();
                    addEnable(true);
                    adapter.addData(aiChatBean);
                    linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());

                }else {
                    adapter.addData(aiChatBean);
                    linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());
                    handler.postDelayed(() -> {
                        addLoadingMessage(aiChatBean.getId());
                    },500);
                }
            }
        });
        // The first load passes empty cursors. With a header the list is already non-empty, so the
        // page goes in at index 1. Without one it is simply appended.
        viewModel.getChatRecords(chatResponse.getCharacter().getId(),"","");

    }
    /**
     * Index of the oldest message: 1 below the header, 0 for "v_user" characters, which have none.
     */
    private int firstMessageIndex() {
        return TextUtils.equals(chatResponse.getCharacter().getCreator(),"v_user") ? 0 : 1;
    }

    /**
     * Locks or unlocks the send button, the photo button and the text input together. sendMessage
     * and errors lock them, and an assistant reply or the one-minute timer unlocks them.
     */
    final void addEnable(boolean enabled){

        viewDataBinding.imgSendMessage.setEnabled(enabled);
        viewDataBinding.imgSendPhoto.setEnabled(enabled);
        viewDataBinding.editBtn.setEnabled(enabled);
    }
    /**
     * Shows a "loading" item at the end, then asks for the reply to messageId after 1000 ms.
     */
    private void addLoadingMessage(String messageId){

        AIChatBean bean = new AIChatBean();
        bean.setRole("loading");
        // The loading row is appended last so that removeLoadingmessage can find it at the final
        // position.
        adapter.addData(bean);
        linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());
        handler.postDelayed(() -> {

            getMessageTextReply(messageId);
        },1000);
    }

    private void removeLoadingmessage() {

        // Only the last item is checked. It is removed only when its role is "loading", and an
        // empty list or any other last item is left as it is.
        if (adapter.getData().size()>0){

            if (TextUtils.equals(adapter.getData().get(adapter.getData().size() - 1).getRole(),"loading")){

                try {
                    // Any exception from removeAt is swallowed, so a failed removal leaves the
                    // list unchanged.
                    adapter.removeAt(adapter.getData().size() - 1);
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * One handler created with the activity carries every delayed step: unlocks, loading rows and
     * reply requests.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Delayed unlocks and reply requests end with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getMessageTextReply(String id){
        viewModel.getMessageTextReply(id);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){


            // The text is checked again here because the button can be enabled by addEnable(true)
            // even while the input is empty.
            case R.id.img_send_message:
                if (!TextUtils.isEmpty(viewDataBinding.editBtn.getText().toString())){
                    sendMessage();
                }
                break;

            case R.id.img_send_photo:

               requestPhoto();


                break;

        }
    }

    private void requestPhoto() {

        // The dialog either reports a chosen photo type, which starts the photo request flow, or
        // reports that a recharge is needed.
        RequestPhotoDialogFragment.startSelf(getSupportFragmentManager(), new RequestPhotoDialogFragment.RequestPhotoListener() {
            @Override
            public void requestType(String photoType) {

                getMessagePhotoReply(photoType);
            }

            // isLess true shows the insufficient-gems confirm that leads to buying coins. Otherwise
            // the coin purchase dialog opens straight away.
            @Override
            public void showRecharge(boolean isLess) {

                if (isLess){
                    showConfirm2Dialog();
                }else {

                    showRechargeDialog();
                }

            }
        });
    }

    /**
     * Shown by sendMessage when coins run out. Recharge opens the coin purchase dialog, and the
     * other choice opens VipActivity.
     */
    private void showConfirmDialog() {

        RechargeDialogFragment fragment = RechargeDialogFragment.newInstance(getString(R.string.insuffcient_gems), getString(R.string.recharge),1);
        fragment.setConfirmListener(new RechargeDialogFragment.ConfirmListener() {
            @Override
            public void recharge() {

                showRechargeDialog();
            }

            @Override
            public void openVip() {

                VipActivity.show(AIChatActivity.this);
            }
        });
        fragment.show(getSupportFragmentManager(),"");
    }
    /**
     * Shown for a photo request that lacks gems. Confirming opens the coin purchase dialog.
     */
    private void showConfirm2Dialog() {

        CustomDialogFragment fragment = CustomDialogFragment.newInstance(getString(R.string.insuffcient_gems), getString(R.string.recharge),1);
        fragment.setConfirmListener(new CustomDialogFragment.ConfirmListener() {
            @Override
            public void confirm() {

                showRechargeDialog();
            }
        });
        fragment.show(getSupportFragmentManager(),"");
    }

    /**
     * Timeline: the "request_photo" item is appended at once, a loading row 500 ms later, and the
     * request goes out 1000 ms after that.
     */
    private void getMessagePhotoReply(String type) {

        AIChatBean bean = new AIChatBean();
        bean.setRole("request_photo");
        adapter.addData(bean);
        linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AIChatBean bean = new AIChatBean();
                bean.setRole("loading");
                adapter.addData(bean);
                linearLayoutManager.smoothScrollToPosition(viewDataBinding.recyclerView,null,adapter.getItemCount());
                handler.postDelayed(() -> {

                    // Calls the two-argument overload, sending the character id with the chosen
                    // photo type.
                    getMessagePhotoReply(AIChatActivity.this.chatResponse.getCharacter().getId(),type);
                },1000);
            }
        },500);

    }

    private void getMessagePhotoReply(String id,String type){
        viewModel.getMessagePhotoReply(id,type);
    }

    public void showRechargeDialog() {

        // onSuccess is empty, so a completed purchase does not change this screen directly.
        BuyCoinsDialogFragment.startSelf(getSupportFragmentManager(), new PayResultListener() {
            @Override
            public void onSuccess() {

            }
        });
    }

    private void sendMessage(){

        hideSoftKeyboard();

        // A balance of zero or less shows the recharge confirm instead. Input stays enabled and
        // the typed text is kept.
        if (LuckyApplication.getInstance().getCurrentUser().current_coins<=0){
            showConfirmDialog();
        }else {
            // Input is locked before the request. The text is read for the request first and
            // cleared afterwards, and clearing it also disables the send button through the text
            // watcher.
            addEnable(false);

            viewModel.sendMessage(chatResponse.getCharacter().getId(),viewDataBinding.editBtn.getText().toString());
            viewDataBinding.editBtn.setText("");

        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes the image viewer if it is open, and falls through to the default
        // handling only otherwise.
        if (!iwHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

}
