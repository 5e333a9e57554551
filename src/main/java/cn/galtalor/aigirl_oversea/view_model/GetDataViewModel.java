/*
 * Loads remote data for screens and exposes it through LiveData. Each public method asks the
 * GetDataModel for one resource. On success it fills either a list holder or a single-value
 * holder, and any failure goes to messageBeanMutableLiveData. initDefaultData must put an
 * ObservableArrayList in each list holder before a list request returns, because the callbacks
 * clear and refill that same instance and re-post it instead of replacing it. startChat,
 * sendMessage and getMessagePhotoReply then call syncUserInfo, which merges the server's coin
 * count and VIP level into the locally stored user.
 */
package cn.galtalor.aigirl_oversea.view_model;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.model.GetDataModel;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.base.view_model.MVVMBaseViewModel;

import java.util.List;

public class GetDataViewModel extends MVVMBaseViewModel<GetDataModel> {


    /**
     * Each list holder keeps one ObservableArrayList for its whole life. Callbacks mutate it in
     * place, so anyone holding the list sees the same instance change, and the later post notifies
     * LiveData observers again.
     */
    public MutableLiveData<ObservableList<GirlListResponse>> girlBeansObservale = new MutableLiveData<>();
    public MutableLiveData<ObservableList<ChatResponse>> chatBeansObservale = new MutableLiveData<>();
    public MutableLiveData<ObservableList<CoinsListResponse>> coinsBeansObservale = new MutableLiveData<>();
    public MutableLiveData<ObservableList<AIChatBean>> aiChatBeansObservale = new MutableLiveData<>();
    /**
     * Holds the latest single message from sendMessage, getMessageTextReply or
     * getMessagePhotoReply; each success overwrites the previous one.
     */
    public MutableLiveData<AIChatBean> aiChatBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ChatResponse> chatBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Shared by every request in this class, so one observer can report errors for all of them.
     */
    public MutableLiveData<CodeMessageBean> messageBeanMutableLiveData = new MutableLiveData<>();

    /**
     * The three list loaders set this true on any success, and getChatRecords sets it true only
     * when a page comes back null or empty. Nothing here ever sets it false.
     */
    public MutableLiveData<Boolean> isLoadNoMoreData = new MutableLiveData<>();

    public void getGrilList() {
        model.getGirlList(new IGetDataCallBack<List<GirlListResponse>>() {
            @Override
            public void onSuccess(List<GirlListResponse> data, boolean fromCache) {
                // getValue() is null until initDefaultData has run, so this call needs that method
                // to have been called first.
                girlBeansObservale.getValue().clear();
                // setValue must run on the main thread and notifies at once.
                isLoadNoMoreData.setValue(true);

                girlBeansObservale.getValue().addAll(data);
                // postValue delivers the same list object later on the main thread, after
                // isLoadNoMoreData has already notified its observers.
                girlBeansObservale.postValue(girlBeansObservale.getValue());
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }

    public void getChatList() {
        model.getChatList(new IGetDataCallBack<List<ChatResponse>>() {
            @Override
            public void onSuccess(List<ChatResponse> data, boolean fromCache) {
                chatBeansObservale.getValue().clear();
                isLoadNoMoreData.setValue(true);

                chatBeansObservale.getValue().addAll(data);
                chatBeansObservale.postValue(chatBeansObservale.getValue());
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }

    /**
     * productType goes to the model unchanged, and the result replaces the whole coin list.
     */
    public void getCoinProducts(String productType) {
        model.getCoinProducts(productType, new IGetDataCallBack<List<CoinsListResponse>>() {
            @Override
            public void onSuccess(List<CoinsListResponse> data, boolean fromCache) {
                coinsBeansObservale.getValue().clear();
                isLoadNoMoreData.setValue(true);

                coinsBeansObservale.getValue().addAll(data);
                coinsBeansObservale.postValue(coinsBeansObservale.getValue());
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }


    /**
     * On success this publishes the chat and then refreshes the stored user, since starting a chat
     * can change the coin balance or VIP level reported by the server.
     */
    public void startChat(String characterId) {
        model.startChat(characterId, new IGetDataCallBack<ChatResponse>() {
            @Override
            public void onSuccess(ChatResponse data, boolean fromCache) {
                chatBeanMutableLiveData.setValue(data);
                syncUserInfo();
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }

    /**
     * Loads one page of records relative to the given ids. Each page replaces the list contents
     * rather than appending, so the list only ever holds the latest page.
     */
    public void getChatRecords(String characterId, String prePageLastId, String prePageFirstId) {
        model.getChatRecords(characterId, prePageLastId, prePageFirstId, new IGetDataCallBack<List<AIChatBean>>() {
            @Override
            public void onSuccess(List<AIChatBean> data, boolean fromCache) {
                // Example: a response with 0 items sets the flag, clears the list and posts it
                // empty. A response with 20 items leaves the flag untouched and posts those 20.
                if (data == null || data.size() == 0) {
                    isLoadNoMoreData.setValue(true);
                }
                aiChatBeansObservale.getValue().clear();
                // ArrayList.addAll(null) throws, so a null response just leaves the list cleared.
                if (data != null) {
                    aiChatBeansObservale.getValue().addAll(data);
                }
                aiChatBeansObservale.postValue(aiChatBeansObservale.getValue());
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }

    public void sendMessage(String characterId, String text) {
        model.sendMessage(characterId, text, new IGetDataCallBack<AIChatBean>() {
            @Override
            public void onSuccess(AIChatBean data, boolean fromCache) {
                aiChatBeanMutableLiveData.setValue(data);
                syncUserInfo();
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }

    /**
     * Unlike sendMessage and getMessagePhotoReply, this does not call syncUserInfo afterwards.
     */
    public void getMessageTextReply(String messageId) {
        model.getMessageTextReply(messageId, new IGetDataCallBack<AIChatBean>() {
            @Override
            public void onSuccess(AIChatBean data, boolean fromCache) {
                aiChatBeanMutableLiveData.setValue(data);
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }


    public void getMessagePhotoReply(String characterId, String photoType) {
        model.getMessagePhotoReply(characterId, photoType, new IGetDataCallBack<AIChatBean>() {
            @Override
            public void onSuccess(AIChatBean data, boolean fromCache) {
                aiChatBeanMutableLiveData.setValue(data);
                syncUserInfo();
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {
                messageBeanMutableLiveData.setValue(codeMessageBean);
            }
        });
    }


    /**
     * Fetches the user from the server and merges it into local storage.
     */
    private void syncUserInfo(){
        model.getUser(new IGetDataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data, boolean fromCache) {
                UserBean userBean = LuckyKeeper.readUser();
                if (userBean != null){
                    // Only coins and VIP level are copied onto the stored user, so its other
                    // fields stay as they were. When no user is stored yet, the fetched bean is
                    // passed whole to LuckyApplication.setUser.
                    userBean.current_coins = data.current_coins;
                    userBean.vip_level = data.vip_level;
                    LuckyKeeper.writeUser(userBean);
                }else{
                    LuckyApplication.getInstance().setUser(data);
                }
            }

            @Override
            public void onFailure(CodeMessageBean codeMessageBean) {

            }
        });
    }

    @Override
    public void initDefaultData() {
        // Creates the single list instance that each loader later clears and refills; without
        // this, every list callback would hit a null value.
        girlBeansObservale.setValue(new ObservableArrayList<GirlListResponse>());
        chatBeansObservale.setValue(new ObservableArrayList<ChatResponse>());
        coinsBeansObservale.setValue(new ObservableArrayList<CoinsListResponse>());
        aiChatBeansObservale.setValue(new ObservableArrayList<AIChatBean>());

    }

    @Override
    protected void initModel() {
          model = new GetDataModel();
    }
}
