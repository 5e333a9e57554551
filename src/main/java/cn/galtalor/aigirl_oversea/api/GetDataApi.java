/*
 * Retrofit declaration of the app's REST endpoints under /api/v2, each returning an RxJava
 * Observable that emits the parsed response. Query arguments become URL parameters and Path
 * arguments fill the braces in the route. The calls form groups: device login and user lookup,
 * characters and chat sessions, sending messages and fetching replies or history, and coin
 * products with two order-then-verify payment paths, one for Google and one through payment
 * channels.
 */
package cn.galtalor.aigirl_oversea.api;

import cn.galtalor.aigirl_oversea.bean.AIChatBean;
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.aigirl_oversea.bean.GooglePayReq;
import cn.galtalor.aigirl_oversea.bean.PayInfo;
import cn.galtalor.aigirl_oversea.bean.UploadInfoResp;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.bean.UserResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A text exchange takes two calls: sendMessage posts the text, and getMessageTextReply asks for
 * the reply by chat_message_id. getChatRecords pages with pre_page_last_id and pre_page_first_id;
 * Retrofit leaves out null query values, so passing null sends no paging bound. Google payment
 * posts to /orders/google to create an order, then posts a GooglePayReq body to
 * /orders/google/{id}. Other channels are listed first, ordered by product and channel at
 * /orders/payssion, and checked with a GET on /orders/payssion/{id}.
 */
public interface GetDataApi {
    /**
     * Every route starts with "/", so Retrofit resolves it from the host root and drops any path
     * in the base URL.
     */
    @GET("/api/v2/characters")
    Observable<List<GirlListResponse>> getGirlList();

    /**
     * uid, time zone and locale travel as query parameters even though this is a POST; the
     * response pairs a token with the user record.
     */
    @POST("/api/v2/auths/devices")
    Observable<UserResponse> login(@Query("uid") String uid, @Query("time_zone") String time_zone, @Query("locale") String locale);

    /**
     * Takes no parameters; the same UserBean type is nested in login's response.
     */
    @GET("/api/v2/users")
    Observable<UserBean> getUser();

    /**
     * Lists all sessions; startChat fetches one session under the same route by character id, with
     * the same ChatResponse type.
     */
    @GET("/api/v2/chat_sessions")
    Observable<List<ChatResponse>> getChatList();

    /**
     * 开始聊天
     */
    @GET("/api/v2/chat_sessions/{character_id}")
    Observable<ChatResponse> startChat(@Path("character_id") String character_id);

    /**
     * 账户创建角色
     */
    @POST("/api/v2/characters")
    Observable<ChatResponse> createCharacter(@Query("nickname") String nickname, @Query("avatar") String avatar);

    /**
     * user-发送-请求文本消息
     */
    @POST("/api/v2/chat_messages")
    Observable<AIChatBean> sendMessage(@Query("character_id") String character_id, @Query("content") String content);

    /**
     * AI-回复-收到文本消息
     */
    @GET("/api/v2/chat_messages/replies")
    Observable<AIChatBean> getMessageTextReply(@Query("chat_message_id") String chat_message_id);


    /**
     * AI-回复-收到图片消息
     */
    @GET("/api/v2/chat_messages/photos")
    Observable<AIChatBean> getMessagePhotoReply(@Query("character_id") String character_id, @Query("photo_type") String photo_type);

    /**
     * 获取聊天内容（带历史记录的）
     */
    @GET("/api/v2/chat_messages")
    Observable<List<AIChatBean>> getChatRecords(@Query("character_id") String character_id, @Query("pre_page_last_id") String pre_page_last_id, @Query("pre_page_first_id") String pre_page_first_id);


    /**
     * user-充值-获取充值列表
     */
    @GET("/api/v2/products")
    Observable<List<CoinsListResponse>> getCoinProducts(@Query("platform") String platform, @Query("product_type") String product_type);


    /**
     * 获取上传图片的授权
     */
    @POST("/api/v2/upload_requests")
    Observable<UploadInfoResp> getUploadInfo();
    /**
     * google支付-生成订单
     */
    @POST("/api/v2/orders/google")
    Observable<PayInfo> getGooglePayInfo(@Query("product_id") String product_id);

    /**
     * user-充值-获取充值渠道
     */
    @GET("/api/v2/payment_channels")
    Observable<List<PayInfo>> getOtherPayChannels(@Query("version_code") String version_code, @Query("country_code") String country_code);

    /**
     * 其他支付渠道-生成订单
     */
    @POST("/api/v2/orders/payssion")
    Observable<PayInfo> getOtherPayInfo(@Query("product_id") String product_id, @Query("payment_channel") String payment_channel);

    /**
     * google支付-校验回调数据
     */
    @POST("/api/v2/orders/google/{id}")
    Observable<PayInfo> verifyGooglePayResult(@Path("id") String id, @Body GooglePayReq googlePayReq);
    /**
     * 其他支付渠道-校验回调数据
     */
    @GET("/api/v2/orders/payssion/{id}")
    Observable<PayInfo> verifyOtherPayResult(@Path("id") String id);

}
