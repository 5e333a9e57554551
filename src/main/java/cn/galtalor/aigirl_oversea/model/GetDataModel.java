/*
 * Wraps each server request behind one model method: it gets the GetDataApi service from
 * AppNetworkApi, calls one endpoint with the caller's arguments, and composes the result with a
 * transformer built from a BaseObserver that pairs this model with the caller's IGetDataCallBack.
 * No method returns a value or subscribes itself; the composed observable is discarded, so
 * delivery to the callback rests on the transformer from applySchedulers. Only login, getGirlList
 * and getUploadToken carry @CheckNet.
 */
package cn.galtalor.aigirl_oversea.model;

import cn.galtalor.aigirl_oversea.api.GetDataApi;
import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.aigirl_oversea.bean.GooglePayReq;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UploadInfoResp;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.bean.UserResponse;
import cn.galtalor.aigirl_oversea.common.aop.CheckNet;
import cn.galtalor.aigirl_oversea.common.observer.BaseObserver;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.base.model.MVVMBaseModel;
import cn.galtalor.net.AppNetworkApi;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class GetDataModel extends MVVMBaseModel {


    /**
     * Sends uid, time zone and locale through unchanged; the UserResponse reaches the callback.
     */
    @CheckNet
    public void login(String uid, String time_zone, String locale, IGetDataCallBack<UserResponse> callBack){
        BaseObserver<UserResponse> observer = new BaseObserver<>(this, callBack);
        // Declared with the raw type, so compose accepts it for any element type without generic
        // checks.
        ObservableTransformer observableTransformer = AppNetworkApi.getInstance().applySchedulers(observer);
        AppNetworkApi.getService(GetDataApi.class).login(uid, time_zone, locale).compose(observableTransformer);

    }

    @CheckNet
    public void getGirlList(IGetDataCallBack<List<GirlListResponse>> callBack){
        BaseObserver<List<GirlListResponse>> observer = new BaseObserver<>(this, callBack);
        ObservableTransformer observableTransformer = AppNetworkApi.getInstance().applySchedulers(observer);
        AppNetworkApi.getService(GetDataApi.class).getGirlList().compose(observableTransformer);
    }

    /**
     * Same pattern as login written as one expression, with the observer created inline.
     */
    public void getUser(IGetDataCallBack<UserBean> callBack){
        AppNetworkApi.getService(GetDataApi.class).getUser().compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<UserBean>(this, callBack)));
    }

    public void getCoinProducts(String type, IGetDataCallBack<List<CoinsListResponse>> callBack) {
        // The platform argument is fixed to "android"; only the product type comes from the
        // caller.
        AppNetworkApi.getService(GetDataApi.class).getCoinProducts("android", type).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<List<CoinsListResponse>>(this, callBack)));
    }

    public void getChatList(IGetDataCallBack<List<ChatResponse>> callBack) {
        AppNetworkApi.getService(GetDataApi.class).getChatList().compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<List<ChatResponse>>(this, callBack)));
    }

    public void getGooglePayInfo(String googleProductId, IGetDataCallBack<PayInfo> callBack){
        AppNetworkApi.getService(GetDataApi.class).getGooglePayInfo(googleProductId).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<PayInfo>(this, callBack)));
    }

    public void verifyGooglePayResult(String order_id, String purchase_token, IGetDataCallBack<PayInfo> callBack){
        // Only purchase_token is set on the request body; order_id travels as a separate argument
        // and the other GooglePayReq fields keep their defaults.
        GooglePayReq googlePayReq = new GooglePayReq();
        googlePayReq.setPurchase_token(purchase_token);
        AppNetworkApi.getService(GetDataApi.class).verifyGooglePayResult(order_id, googlePayReq).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<PayInfo>(this, callBack)));
    }

    public void getOtherPayInfo(String channel, String product_id, IGetDataCallBack<PayInfo> callBack){
        AppNetworkApi.getService(GetDataApi.class).getOtherPayInfo(channel, product_id).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<PayInfo>(this, callBack)));
    }

    /**
     * Version code and country code are both passed as strings, and the available channels come
     * back as a list of PayInfo items.
     */
    public void getOtherPayChannels(String version_code, String country_code, IGetDataCallBack<List<PayInfo>> callBack) {
        AppNetworkApi.getService(GetDataApi.class).getOtherPayChannels(version_code, country_code).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<List<PayInfo>>(this, callBack)));
    }


    /**
     * Unlike verifyGooglePayResult, no purchase token or body is sent; the order id alone
     * identifies the payment.
     */
    public void verifyOtherPayResult(String order_id, IGetDataCallBack<PayInfo> callBack) {
        AppNetworkApi.getService(GetDataApi.class).verifyOtherPayResult(order_id).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<PayInfo>(this, callBack)));
    }

    /**
     * Opens a chat for one girl id and returns it as a ChatResponse, the same type createCharacter
     * yields.
     */
    public void startChat(String girl_id, IGetDataCallBack<ChatResponse> callBack) {
        AppNetworkApi.getService(GetDataApi.class).startChat(girl_id).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<ChatResponse>(this, callBack)));
    }

    /**
     * The paging values pre_page_last_id and pre_page_first_id are passed through as strings
     * without checks.
     */
    public void getChatRecords(String character_id, String pre_page_last_id, String pre_page_first_id, IGetDataCallBack<List<AIChatBean>> callBack){
        AppNetworkApi.getService(GetDataApi.class).getChatRecords(character_id, pre_page_last_id, pre_page_first_id).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<List<AIChatBean>>(this, callBack)));
    }

    /**
     * Sends the content for one character id and hands the resulting AIChatBean to the callback.
     */
    public void sendMessage(String character_id, String content, IGetDataCallBack<AIChatBean> callBack) {
        AppNetworkApi.getService(GetDataApi.class).sendMessage(character_id, content).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<AIChatBean>(this, callBack)));
    }

    /**
     * Looks up a text reply by message id, whereas getMessagePhotoReply is keyed by character id
     * and photo type.
     */
    public void getMessageTextReply(String message_id, IGetDataCallBack<AIChatBean> callBack) {
        AppNetworkApi.getService(GetDataApi.class).getMessageTextReply(message_id).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<AIChatBean>(this, callBack)));
    }


    public void getMessagePhotoReply(String character_id, String photo_type, IGetDataCallBack<AIChatBean> callBack) {
        AppNetworkApi.getService(GetDataApi.class).getMessagePhotoReply(character_id, photo_type).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<AIChatBean>(this, callBack)));
    }

    /**
     * 获取上传文件所需的信息
     */
    @CheckNet
    public void getUploadToken(IGetDataCallBack<UploadInfoResp> callBack){
        // Same three-step form as login: observer, transformer, then the getUploadInfo call.
        BaseObserver<UploadInfoResp> observer = new BaseObserver<>(this, callBack);
        ObservableTransformer observableTransformer = AppNetworkApi.getInstance().applySchedulers(observer);
        AppNetworkApi.getService(GetDataApi.class).getUploadInfo().compose(observableTransformer);
    }

    /**
     * Sends nickname and avatar as given; the new character comes back as a ChatResponse rather
     * than a type of its own.
     */
    public void createCharacter(String nickname, String avatar, IGetDataCallBack<ChatResponse> callBack) {
        AppNetworkApi.getService(GetDataApi.class).createCharacter(nickname, avatar).compose(AppNetworkApi.getInstance().applySchedulers(new BaseObserver<ChatResponse>(this, callBack)));
    }
}
