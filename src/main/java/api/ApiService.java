/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, from which Retrofit builds the
 * implementation at runtime; every method issues exactly one POST. All methods except postToUrl
 * take a header map that Retrofit copies onto that single request, so any per-request headers are
 * assembled by the caller on each call. All methods but getOss return an RxJava Observable that
 * sends the request only when subscribed and emits the converted body, in most cases inside a
 * ResultObject or ResultArray wrapper. Request data goes either as single @Field values or as
 * @FieldMap entries, both form-encoded. Methods without @FormUrlEncoded send a POST with an empty
 * body.
 */
package api;

import com.evvofen.yumeng.bean.ApkVersionBean;
import com.evvofen.yumeng.bean.AppealListBean;
import com.evvofen.yumeng.bean.ApplyListResponseBean;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.AuthenticateInfo;
import com.evvofen.yumeng.bean.CheckPopupsBean;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.CoinBillBean;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.GlobalTabBean;
import com.evvofen.yumeng.bean.HCPayBean;
import com.evvofen.yumeng.bean.HomeBannerBean;
import com.evvofen.yumeng.bean.InviteUrlBean;
import com.evvofen.yumeng.bean.MemberPrice;
import com.evvofen.yumeng.bean.OSSInfo;
import com.evvofen.yumeng.bean.PayWaySwitchBean;
import com.evvofen.yumeng.bean.PlayListBean;
import com.evvofen.yumeng.bean.PlayRecommendUserBean;
import com.evvofen.yumeng.bean.PlazaPopupConfigBean;
import com.evvofen.yumeng.bean.PublishBean;
import com.evvofen.yumeng.bean.PublishConfigBean;
import com.evvofen.yumeng.bean.PushBean;
import com.evvofen.yumeng.bean.ReportList;
import com.evvofen.yumeng.bean.ResponseOrder;
import com.evvofen.yumeng.bean.ResultArray;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.ShareRewardBean;
import com.evvofen.yumeng.bean.TaskListBean;
import com.evvofen.yumeng.bean.UpdataDataBean;
import com.evvofen.yumeng.bean.UserBalanceBean;
import com.evvofen.yumeng.bean.UserCenter;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.UsersBean;
import com.evvofen.yumeng.bean.VerifyProgressBean;
import com.evvofen.yumeng.bean.VisitorBean;
import com.evvofen.yumeng.bean.VisitorUnreadBean;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.bean.WechatQcodeBean;
import com.evvofen.yumeng.bean.respond.ApplyPhotoBean;
import com.evvofen.yumeng.bean.respond.AppointmentRespondBean;
import com.evvofen.yumeng.bean.respond.AuthFaceidBean;
import com.evvofen.yumeng.bean.respond.AuthenticateCallbackBean;
import com.evvofen.yumeng.bean.respond.BannerListBean;
import com.evvofen.yumeng.bean.respond.CheckAccountBean;
import com.evvofen.yumeng.bean.respond.CheckPopupBean;
import com.evvofen.yumeng.bean.respond.CheckPublishBean;
import com.evvofen.yumeng.bean.respond.CheckVipDiscountStatusBean;
import com.evvofen.yumeng.bean.respond.CityForestObjectBean;
import com.evvofen.yumeng.bean.respond.DetailBean;
import com.evvofen.yumeng.bean.respond.GiveLikeBean;
import com.evvofen.yumeng.bean.respond.LoginBean;
import com.evvofen.yumeng.bean.respond.ReceiveFreeCodeBean;
import com.evvofen.yumeng.bean.respond.RegisterBean;
import com.evvofen.yumeng.bean.respond.ShareListBean;
import com.evvofen.yumeng.bean.respond.ShareProfitListBean;
import com.evvofen.yumeng.bean.respond.UploadRealPhotoBean;
import com.evvofen.yumeng.bean.respond.UserAlbumBean;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import network.UrlResult;

import io.reactivex.Observable;

/**
 * Because the methods return io.reactivex.Observable, the Retrofit instance that creates this
 * proxy must register an RxJava 2 call adapter factory, or invoking such a method throws when
 * Retrofit first parses it. Every path starts with "/", so it resolves against the host of the
 * base URL and drops any path the base URL has: with a base URL ending in /api/, "/n3/edcr/scfzcr"
 * loses the /api segment. A non-2xx reply reaches subscribers as an HttpException error rather
 * than as a body.
 */
public interface ApiService {

    /**
     * No fields besides headers, so the POST carries an empty body; the data part of the reply is
     * read as WechatQcodeBean inside ResultObject.
     */
    @POST("/n3/edcr/gcz-ah-xrskwc")
    Observable<ResultObject<WechatQcodeBean>> getWechatQrcode(@HeaderMap Map<String, String> headerMap);

    @FormUrlEncoded
    @POST("/n3/edcr/dcfw-dld")
    Observable<ResultObject> sendMobileCode(@HeaderMap Map<String, String> headerMap, @Field("mobile") String mobile);

    /**
     * The payload type is Map<String, String>, so the reply's data object is read as string keys
     * to string values, with no bean in between.
     */
    @POST("/n3/edcr/ah-yei-xrskwc")
    Observable<ResultObject<Map<String, String>>> getConfigMap(@HeaderMap Map<String, String> headerMap);

    @POST("/n3/edcr/scfzcr")
    Observable<ResultObject<UserCenter>> getUserCenter(@HeaderMap Map<String, String> headerMap);

    /**
     * Each entry of params becomes one form field, its value turned into text with toString.
     * Retrofit throws IllegalArgumentException on a null map, a null key or a null value, so
     * callers must drop absent entries before calling.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/dcsrcz-trcc")
    Observable<ResultObject<LoginBean>> loginByInvite(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object> params);

    /**
     * Same path as loginByVoice and updateAvatar; the three requests differ only in their form
     * fields, and this one reads the reply as RegisterBean while the other two read it as
     * LoginBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/eywvzc")
    Observable<ResultObject<RegisterBean>> registerUser(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object> params);

    /**
     * Body-less POST whose reply is read as GlobalTabBean; the header map is the only input.
     */
    @POST("/n3/gjkivj/zvi")
    Observable<ResultObject<GlobalTabBean>> getGlobalTabs(@HeaderMap Map<String, String> headerMap);

    @POST("/n3/uklc/ivffcr")
    Observable<ResultObject<HomeBannerBean>> getHomeBanners(@HeaderMap Map<String, String> headerMap);

    /**
     * Takes no fields, so the result can depend only on the headers sent, such as whatever session
     * header the caller puts in the map.
     */
    @POST("/n3/vezucfzbsvzc/vezucfzbsvzc-wczvbjd")
    Observable<ResultObject<AuthenticateInfo>> getAuthenticateInfo(@HeaderMap Map<String, String> headerMap);

    /**
     * Same FieldMap rules as loginByInvite: an Integer 1 in params is sent as the text "1", and a
     * null value aborts the call before anything is sent.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/sklyjczc")
    Observable<ResultObject<RegisterBean>> registerWithOptions(@HeaderMap Map<String, String> headerMap,
                                                       @FieldMap Map<String,Object>params);

    /**
     * All five int fields are always sent because primitives cannot be null; only meetCityName can
     * drop out. With page 1, gender 0 and meetCityName null, the body holds page, gender, order,
     * getFavorite and needPhoto, with no meetCityName field at all.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/yjvmv-jbdz")
    Observable<ResultObject<AppointmentRespondBean>> listAppointments(@HeaderMap Map<String, String> headerMap, @Field("page") int page,
                                                              @Field("gender") int gender, @Field("meetCityName") String meetCityName,
                                                              @Field("order") int order, @Field("getFavorite") int getFavorite,
                                                              @Field("needPhoto") int needPhoto);

    /**
     * Path differs from both sendMobileCode and getSmsCode, though all three send only the mobile
     * field.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/dcfw-jkgbf-skwc")
    Observable<ResultObject> sendRegisterSms(@HeaderMap Map<String, String> headerMap,
                                             @Field("mobile") String mobile
                                             );

    /**
     * The reply is parsed straight into ReportList with no ResultObject wrapper, so the converter
     * reads the whole response body as that type.
     */
    @FormUrlEncoded
    @POST("/n3/rcykrz/rcykrz-jbdz")
    Observable<ReportList> listReports(@HeaderMap Map<String, String> headerMap,
                                             @Field("type") int type
                                             );

    /**
     * content is an int here and goes out as its decimal text, while remarks is free text; pid,
     * content and plazaId are always present, remarks only when non-null.
     */
    @FormUrlEncoded
    @POST("/n3/rcykrz/rvwbk-rcykrz")
    Observable<ResultObject> submitReview(@HeaderMap Map<String, String> headerMap, @Field("pid") int pid,
                                          @Field("content") int content, @Field("remarks") String remarks,
                                          @Field("plazaId") int plazaId);

    /**
     * The payload is declared as FavoriteBean, the same class many unrelated endpoints here use,
     * so parsing succeeds only as far as the reply's field names match that class.
     */
    @POST("/n3/edcr/ivjvfsc-dabzsu-skbf")
    Observable<ResultObject<FavoriteBean>> getBalanceSummary(@HeaderMap Map<String, String> headerMap);

    /**
     * The raw ResultObject with no type argument gives the converter no payload type, so any data
     * in the reply is not mapped to a specific bean.
     */
    @POST("/n3/edcr/sjcvr-tbrc-jkkp")
    Observable<ResultObject> confirmPayment(@HeaderMap Map<String, String> headerMap);

    /**
     * Free-form parameters; the caller decides every field name, and this interface checks none of
     * them.
     */
    @FormUrlEncoded
    @POST("/n3/vezucfzbsvzc/kfcdcjt-svjjivsp")
    Observable<ResultObject> submitVerifyRequest(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, Object> params);

    /**
     * Only the type discriminator is sent; the ResultObject carries an AuthFaceidBean.
     */
    @FormUrlEncoded
    @POST("/n3/vezucfzbsvzc/gcz-vezu-tvscbw")
    Observable<ResultObject<AuthFaceidBean>> getFaceAuthStatus(@HeaderMap Map<String, String> headerMap, @Field("type") int type);

    /**
     * uid is a long and goes out through Long.toString, so ids above 2147483647 fit here, unlike
     * the methods below that declare uid as int.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/dcz-wcjvq-suvz-zbyd")
    Observable<ResultObject> updateUserStatus(@HeaderMap Map<String, String> headerMap, @Field("uid") long uid, @Field("type") int type);

    /**
     * uid is an int here; content is omitted from the form if null.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/dcfw-skfzvsz")
    Observable<ResultObject> submitUserContent(@HeaderMap Map<String, String> headerMap, @Field("uid") int uid,
                                               @Field("content") String content);

    @FormUrlEncoded
    @POST("/n3/wcjvq/vssklyvfq-suvz")
    Observable<ResultObject> updateCityGender(@HeaderMap Map<String, String> headerMap, @Field("login_city") String loginCity,
                                               @Field("gender") int gender);

    /**
     * ResultArray rather than ResultObject, so the reply's data is read as a list of UserInfo.
     */
    @POST("/n3/edcr/ijvsp-jbdz")
    Observable<ResultArray<UserInfo>> listUserInfos(@HeaderMap Map<String, String> headerMap);

    @FormUrlEncoded
    @POST("/n3/rcgbdzcr/sucsp-rcgbdzcr")
    Observable<ResultObject<FavoriteBean>> queryMobileFavorite(@HeaderMap Map<String, String> headerMap, @Field("mobile") String mobile);

    /**
     * orderId is a String and is left out when null, while uid and type are always sent.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/wczvbj-yvq-jkkp")
    Observable<ResultObject<DetailBean>> getOrderDetail(@HeaderMap Map<String, String> headerMap,@Field("uid") long uid, @Field("type") int type, @Field("orderId") String orderId);

    /**
     * Reads the same DetailBean payload as getOrderDetail from a different path, keyed by lookType
     * instead of orderId.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/wczvbj-nby-jkkp")
    Observable<ResultObject<DetailBean>> getOrderDetailByType(@HeaderMap Map<String, String> headerMap,@Field("uid") long uid, @Field("type") int type,@Field("lookType") int lookType);

    /**
     * content travels as one percent-encoded form value, so a long string grows by up to three
     * times its length when encoded.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/eyjkvw-rcvj-yukzk")
    Observable<ResultObject<UploadRealPhotoBean>> uploadRealPhoto(@HeaderMap Map<String, String> headerMap, @Field("content") String content);

    /**
     * Free-form parameters with a FavoriteBean payload; null values in params throw before the
     * request is built.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/gcz-jksvzbkf-dcvrsu-ykacr")
    Observable<ResultObject<FavoriteBean>> getVerifyDetail(@HeaderMap Map<String, String> headerMap,@FieldMap Map<String,Object>params);

    @POST("/n3/uklc/gcz-suvz-edcrd")
    Observable<ResultObject<UsersBean>> getUserList(@HeaderMap Map<String, String> headerMap);

    /**
     * Reads a list of SystemMessageAttachment directly, so the message attachment class must match
     * the reply's JSON shape.
     */
    @FormUrlEncoded
    @POST("/n3/ldg/jbdz")
    Observable<ResultArray<SystemMessageAttachment>> listSystemMessages(@HeaderMap Map<String, String> headerMap,
                                                                        @Field("type") int type, @Field("page") int page);

    /**
     * Four fields; img is the only one that can be dropped, when null.
     */
    @FormUrlEncoded
    @POST("/n3/ldg/suvfgc")
    Observable<ResultObject> updateMessage(@HeaderMap Map<String, String> headerMap,
                                                    @Field("msgId") int msgId, @Field("type") int type,
                                           @Field("status") int status, @Field("img") String img);

    /**
     * page and pageSize are both always sent; a pageSize of 0 is sent as "0" and handled by the
     * server.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/nbdbzkr-jbdz")
    Observable<ResultObject<VisitorBean>> listVisitors(@HeaderMap Map<String, String> headerMap, @Field("page") int page,
                                                      @Field("pageSize") int pageSize);

    /**
     * Paired with listPushes: this one writes one type/status pair, that one reads the list back
     * as PushBean entries.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/yedu-dcz")
    Observable<ResultObject> updatePushStatus(@HeaderMap Map<String, String> headerMap, @Field("type") int type,
                                              @Field("status") int status);

    @POST("/n3/edcr/yedu-jbdz")
    Observable<ResultArray<PushBean>> listPushes(@HeaderMap Map<String, String> headerMap);

    /**
     * Body-less POST; the unread information comes back as VisitorUnreadBean.
     */
    @POST("/n3/edcr/nbdbzkr-efrcvw")
    Observable<ResultObject<VisitorUnreadBean>> getVisitorUnread(@HeaderMap Map<String, String> headerMap);

    /**
     * Each subscription to the returned Observable sends a fresh request, so subscribing twice
     * asks the server for two orders. payType is a String while type is an int.
     */
    @FormUrlEncoded
    @POST("/n3/yvqlcfz/aci-krwcr")
    Observable<ResultObject<ResponseOrder>> createPayOrder(@HeaderMap Map<String, String> headerMap,@Field("type") int type,@Field("key") String key,
                                                           @Field("payType") String payType);

    /**
     * uid is a long here, unlike createAppeal's neighbours that take int ids.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/edcr-vyyrvbdc")
    Observable<ResultObject> createAppeal(@HeaderMap Map<String, String> headerMap,@Field("uid") long uid, @Field("content") String content);

    /**
     * aid is a String, not a number, so it is sent as given; a null aid, reason or img is omitted.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/edcr-vyyrvbdc-vyycvj")
    Observable<ResultObject> submitAppeal(@HeaderMap Map<String, String> headerMap,@Field("reason") String reason,
                                          @Field("aid") String aid, @Field("img") String img);

    /**
     * FieldMap body under a different directory from the other appeal calls.
     */
    @FormUrlEncoded
    @POST("/n3/bl/vyy-svjjivsp")
    Observable<ResultObject> submitBlockAppeal(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object> param);

    /**
     * The payload is a plain list of strings; uid is a long.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/edcr-vyyrvbdc-jbdz")
    Observable<ResultObject<List<String>>> listAppealDetails(@HeaderMap Map<String, String> headerMap, @Field("uid") long uid);

    /**
     * Field order in the body follows the parameter order: page, uid, type.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/yjvmv-vjj-jbdz")
    Observable<ResultArray<AppointmentInfo>> listAppointmentsByUser(@HeaderMap Map<String, String> headerMap,@Field("page") int page,
                                                                      @Field("uid") int uid, @Field("type") int type);

    @POST("/n3/edcr/vyyrvbdc-jbdz")
    Observable<ResultObject<AppealListBean>> listAppeals(@HeaderMap Map<String, String> headerMap);

    @FormUrlEncoded
    @POST("/n3/edcr/vjiel")
    Observable<ResultObject<UserAlbumBean>> listUserAlbums(@HeaderMap Map<String, String> headerMap, @Field("content") String content);

    /**
     * imgList is one String field, so a list of images must already be joined into one string
     * before the call.
     */
    @FormUrlEncoded
    @POST("/n3/tccwivsp/yeijbdu")
    Observable<ResultObject> submitFeedback(@HeaderMap Map<String, String> headerMap, @Field("content") String content,
                                            @Field("contactInfo") String contactInfo, @Field("imgList") String imgList);

    /**
     * FieldMap body with a raw ResultObject reply.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/vyyjq-gkwwcdd")
    Observable<ResultObject> submitAppealDetail(@HeaderMap Map<String, String> headerMap,@FieldMap Map<String,Object> param);

    /**
     * Body-less POST with only the header map; the reply's data is not typed.
     */
    @POST("/n3/jkgbf/kez")
    Observable<ResultObject> logoutCache(@HeaderMap Map<String, String> headerMap);

    /**
     * Returns the same CheckAccountBean type as checkPlazaAccount, but from a different path.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/sucsp-vsskefz")
    Observable<ResultObject<CheckAccountBean>> checkAccountStatus(@HeaderMap Map<String, String> headerMap, @Field("uid") long uid);

    /**
     * Both mobile and smsCode are Strings and each is omitted if null.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/ibfw-lkibjc")
    Observable<ResultObject> verifySmsCode(@HeaderMap Map<String, String> headerMap, @Field("mobile") String mobile,
                                           @Field("smsCode") String smsCode);

    /**
     * Payload is a list of strings selected by gender.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/dqdzcl-jvicj")
    Observable<ResultObject<List<String>>> listHobbyTags(@HeaderMap Map<String, String> headerMap,@Field("gender") int gender);

    /**
     * Same FieldMap rules as the other login calls; the reply is read as LoginBean.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/lkibjc")
    Observable<ResultObject<LoginBean>> loginByPassword(@HeaderMap Map<String, String> headerMap,
                                                        @FieldMap Map<String,Object>params);

    /**
     * sort goes out as a single String; updateSortConfig below sends free-form parameters instead.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/yukzk-dkrz")
    Observable<ResultObject> updateSort(@HeaderMap Map<String, String> headerMap,@Field("sort") String sort);

    @FormUrlEncoded
    @POST("/n3/edcr/yukzk-dcz")
    Observable<ResultObject> updateSortConfig(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object>params);

    /**
     * The Java name and the form key differ: the field sent is support.
     */
    @FormUrlEncoded
    @POST("/n3/gjkivj/yky-ey")
    Observable<ResultObject<UpdataDataBean>> getUpdataData(@HeaderMap Map<String, String> headerMap, @Field("support") String support);

    /**
     * One of several calls whose reply is read as LoginBean; each uses its own path and fields.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/dld")
    Observable<ResultObject<LoginBean>> loginByCode(@HeaderMap Map<String, String> headerMap,
                                              @FieldMap Map<String,Object>params);

    /**
     * Shares its path with registerUser and updateAvatar but sends voice and voice_duration, and
     * reads the reply as LoginBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/eywvzc")
    Observable<ResultObject<LoginBean>> loginByVoice(@HeaderMap Map<String, String> headerMap,
                                                     @Field("voice") String voice, @Field("voice_duration") int voice_duration);

    /**
     * passwd goes out exactly as passed, form-encoded next to mobile and smsCode; this interface
     * does no hashing.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/rcdcz-yaw")
    Observable<ResultObject> resetPassword(@HeaderMap Map<String, String> headerMap, @Field("mobile") String mobile,
                                           @Field("smsCode") String smsCode, @Field("passwd") String passwd);

    /**
     * Several calls here read a Wallet payload (this one, getWithdrawConfig, getWallet,
     * getWalletSummary, getWalletBalance), each from its own path, so each reply fills only the
     * Wallet fields it contains.
     */
    @POST("/n3/edcr/avjjcz")
    Observable<ResultObject<Wallet>> getWalletInfo(@HeaderMap Map<String, String> headerMap);

    /**
     * buid is a long here, whereas createTransferOrder, createAppOrder and submitVideoPay send
     * buid as int.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/gcz-suvz-zblcd")
    Observable<ResultObject<CheckPopupsBean>> getCheckPopups(@HeaderMap Map<String, String> headerMap, @Field("buid") long buid,
                                                              @Field("getFee") int getFee);

    @POST("/n3/yvqlcfz/yvq-avq-dabzsu")
    Observable<ResultObject<PayWaySwitchBean>> getPayWaySwitch(@HeaderMap Map<String, String> headerMap);

    /**
     * FieldMap login; params must hold no null keys or values.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/acbhbf")
    Observable<ResultObject<LoginBean>> loginWithCredentials(@HeaderMap Map<String, String> headerMap,
                                                    @FieldMap Map<String,Object>params);

    @POST("/n3/edcr/lclicr-scfzcr")
    Observable<ResultObject<MemberPrice>> getMemberPrice(@HeaderMap Map<String, String> headerMap);

    /**
     * Body-less POST with an untyped reply.
     */
    @POST("/n3/edcr/vww-duvrc-fel")
    Observable<ResultObject> fetchInviteFeed(@HeaderMap Map<String, String> headerMap);

    /**
     * FieldMap login whose reply is read as LoginBean like the other login calls.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/sucsp-jkgbf")
    Observable<ResultObject<LoginBean>> loginByToken(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object> params);

    /**
     * amount is a float sent through Float.toString: 12.5f becomes "12.5", 100f becomes "100.0",
     * and 1.0E7f becomes "1.0E7" in scientific notation.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/dcfjbfib-abzuwrva")
    Observable<ResultObject> submitWithdraw(@HeaderMap Map<String, String> headerMap, @Field("amount") float amount);

    /**
     * Declared as TreeMap, so the form fields are written in ascending key order; a plain Map's
     * order depends on its implementation.
     */
    @FormUrlEncoded
    @POST("/n3/vezucfzbsvzc/ncrbtq-svjjivsp")
    Observable<ResultObject<AuthenticateCallbackBean>> submitAuthCallback(@HeaderMap Map<String, String> headerMap,
                                                          @FieldMap TreeMap<String, Object> params);

    /**
     * The uuid is one String field, left out if null.
     */
    @FormUrlEncoded
    @POST("/n3/icuvnbkr/vszbnvzbkf")
    Observable<ResultObject> reportUuid(@HeaderMap Map<String, String> headerMap,
                                        @Field("uuid") String uuid);

    /**
     * Same path as updateSubscription: this variant sends an empty body, the other a subscribe
     * field.
     */
    @POST("/n3/vezucfzbsvzc/skllbz-ncrbtq")
    Observable<ResultObject> clearSubscription(@HeaderMap Map<String, String> headerMap);

    @FormUrlEncoded
    @POST("/n3/vezucfzbsvzc/skllbz-ncrbtq")
    Observable<ResultObject> updateSubscription(@HeaderMap Map<String, String> headerMap,
                                                @Field("subscribe") int subscribe);

    @POST("/n3/vszbnbzq/duvrc-ah-desscdd")
    Observable<ResultObject<ShareRewardBean>> getShareReward(@HeaderMap Map<String, String> headerMap);

    /**
     * Body-less POST returning VerifyProgressBean.
     */
    @POST("/n3/vezucfzbsvzc/ncrbtq-yrkgrcdd")
    Observable<ResultObject<VerifyProgressBean>> getVerifyProgress(@HeaderMap Map<String, String> headerMap);

    /**
     * TreeMap again, so keys are sent sorted: for keys b, a, c the body lists a, b, c.
     */
    @FormUrlEncoded
    @POST("/n3/icuvnbkr/icuvnbkr")
    Observable<ResultObject> submitSecureForm(@HeaderMap Map<String, String> headerMap,
                                              @FieldMap TreeMap<String, Object> params);

    /**
     * Plain Map rather than TreeMap, so field order follows the map passed in.
     */
    @FormUrlEncoded
    @POST("/n3/icuvnbkr/jkg")
    Observable<ResultObject> submitBatchData(@HeaderMap Map<String, String> headerMap,
                                             @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/n3/icuvnbkr/rbdp-wcnbsc")
    Observable<ResultObject> submitExtraForm(@HeaderMap Map<String, String> headerMap,
                                            @FieldMap Map<String, Object> params);

    /**
     * Free-form query with a CityForestObjectBean reply.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/jbdz")
    Observable<ResultObject<CityForestObjectBean>> getCityForestObject(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object> params);

    /**
     * getDetailInfo, getDetailByUid, getOrderDetail and getOrderDetailByType all read DetailBean,
     * each from its own path with different inputs.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/wczvbj")
    Observable<ResultObject<DetailBean>> getDetailInfo(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String,Object> params);

    /**
     * uid is a long here.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/suvz-wczvbj")
    Observable<ResultObject<DetailBean>> getDetailByUid(@HeaderMap Map<String, String> headerMap, @Field("uid") long uid);

    /**
     * Third TreeMap-based call; its key order is fixed by sorting no matter how the caller fills
     * the map.
     */
    @FormUrlEncoded
    @POST("/n3/icuvnbkr/icuvnbkr-dvq-ucjjk")
    Observable<ResultObject> submitSortedForm(@HeaderMap Map<String, String> headerMap, @FieldMap TreeMap<String, Object> params);

    /**
     * Body-less POST with an untyped reply.
     */
    @POST("/n3/uklc/edc-jksvzbkf-dcvrsu-ykacr")
    Observable<ResultObject> confirmDeviceBinding(@HeaderMap Map<String, String> headerMap);

    /**
     * Sends only mobile, under a different directory from sendMobileCode.
     */
    @FormUrlEncoded
    @POST("/n3/jkgbf/dcfw-dld")
    Observable<ResultObject> getSmsCode(@HeaderMap Map<String, String> headerMap,
                                              @Field("mobile") String mobile);


    /**
     * getAppointmentDetail reads the same AppointmentInfo type from a different path with the same
     * plazaId field.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/wczvbj")
    Observable<ResultObject<AppointmentInfo>> getAppointmentInfo(@HeaderMap Map<String, String> headerMap,@Field("plazaId") int plazaId);

    /**
     * FieldMap body whose reply is read as PublishBean.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/wqfvlbs")
    Observable<ResultObject<PublishBean>> publishPlaza(@HeaderMap Map<String, String> headerMap,
                                                       @FieldMap Map<String, Object> params);

    /**
     * plazaId is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/wcj")
    Observable<ResultObject> completePlaza(@HeaderMap Map<String, String> headerMap, @Field("plazaId") int plazaId);

    /**
     * Six fields plus headers; amount follows the Float.toString rules shown for submitWithdraw,
     * and buid, photoId and plazaId are always sent even when 0.
     */
    @FormUrlEncoded
    @POST("/n3/yvqlcfz/vjbyvq-krwcr")
    Observable<ResultObject<ResponseOrder>> createTransferOrder(@HeaderMap Map<String, String> headerMap,@Field("type") int type,@Field("key") String key,
                                                                @Field("buid") int buid, @Field("photoId") int photoId,
                                                                @Field("amount") float amount, @Field("plazaId") int plazaId
                                                                );

    /**
     * Body-less POST returning ApkVersionBean.
     */
    @POST("/n3/ncrdbkf/sucsp-ncrdbkf")
    Observable<ResultObject<ApkVersionBean>> getApkVersion(@HeaderMap Map<String, String> headerMap
                                                             );

    /**
     * Despite the return type name pattern elsewhere, the reply is a raw ResultObject, so any user
     * data in it stays untyped.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/ijvsp")
    Observable<ResultObject> getUserInfo(@HeaderMap Map<String, String> headerMap, @Field("uid") int uid);

    /**
     * bigType and type are both always sent; the reply is untyped.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp/vavrw")
    Observable<ResultObject> getPlayCategory(@HeaderMap Map<String, String> headerMap,@Field("bigType") int bigType,
                                                               @Field("type") int type);

    /**
     * Body-less POST whose reply is read as TaskListBean.
     */
    @POST("/n3/zvdp/jbdz")
    Observable<ResultObject<TaskListBean>> listTasks(@HeaderMap Map<String, String> headerMap);

    /**
     * The play calls from here on mostly take a FieldMap; each map must be free of nulls or
     * Retrofit throws before sending.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/yeijbdu")
    Observable<ResultObject<FavoriteBean>> submitPlayPublish(@HeaderMap Map<String, String> headerMap,
                                                       @FieldMap Map<String, Object> params);
    /**
     * FieldMap query with a FavoriteBean payload.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/sucsp-okbf")
    Observable<ResultObject<FavoriteBean>> checkPlayStatus(@HeaderMap Map<String, String> headerMap,
                                                       @FieldMap Map<String, Object> params);

    /**
     * Body-less POST returning PublishConfigBean.
     */
    @POST("/n3/zvdp-gvlcd/yeijbdu-skftbg")
    Observable<ResultObject<PublishConfigBean>> getPublishConfig(@HeaderMap Map<String, String> headerMap);

    /**
     * Reads the same PlayListBean shape as listPlays and listPlayRecords.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/yeijbdu-jbdz")
    Observable<ResultObject<PlayListBean>> listPublishedPlays(@HeaderMap Map<String, String> headerMap,
                                                           @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/okbf-jbdz")
    Observable<ResultObject<PlayListBean>> listPlays(@HeaderMap Map<String, String> headerMap,
                                                           @FieldMap Map<String, Object> params);

    /**
     * The payload type is the nested PlayListBean.ListBean.TaskInfoBean, so this reply is parsed
     * as a single task-info object rather than a list.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/cwbz")
    Observable<ResultObject<PlayListBean.ListBean.TaskInfoBean>> getTaskInfo(@HeaderMap Map<String, String> headerMap,
                                                @FieldMap Map<String, Object> params);

    /**
     * Reads a single PlayListBean.ListBean, the same type getPlayTask returns.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/skllbz-akrpd")
    Observable<ResultObject<PlayListBean.ListBean>> getPlayDetail(@HeaderMap Map<String, String> headerMap,
                                                 @FieldMap Map<String, Object> params);

    /**
     * FieldMap query returning PlayRecommendUserBean.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/rcskllcfw-edcr")
    Observable<ResultObject<PlayRecommendUserBean>> listRecommendUsers(@HeaderMap Map<String, String> headerMap,
                                                                 @FieldMap Map<String, Object> params);

    /**
     * taskId is a String and is dropped if null; getUser is always sent.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/wczvbj")
    Observable<ResultObject<PlayListBean.ListBean>> getPlayTask(@HeaderMap Map<String, String> headerMap,
                                                                @Field("taskId") String taskId,@Field("getUser") int getUser);

    /**
     * FieldMap query with a FavoriteBean reply.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/bfnbzc")
    Observable<ResultObject<FavoriteBean>> getPlayFavorites(@HeaderMap Map<String, String> headerMap,
                                                                   @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/rcscbnc-jbdz")
    Observable<ResultObject<PlayListBean>> listPlayRecords(@HeaderMap Map<String, String> headerMap,
                                                                   @FieldMap Map<String, Object> params);

    /**
     * Shares the zvdp-gvlc segment with getPlayGroup, not the zvdp-gvlcd segment of the other play
     * calls, so the two groups resolve to different endpoint directories.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlc/vavrw")
    Observable<ResultObject<FavoriteBean>> fetchPlayTaskDetail(@HeaderMap Map<String, String> headerMap,@Field("taskId") String taskId);

    /**
     * FieldMap body with an untyped reply.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/zuvfpd")
    Observable<ResultObject> submitPlayPayload(@HeaderMap Map<String, String> headerMap,
                                              @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/n3/zvdp-gvlc/grvfz")
    Observable<ResultObject<FavoriteBean>> getPlayGroup(@HeaderMap Map<String, String> headerMap,
                                               @FieldMap Map<String, Object> params);

    /**
     * Free-form parameters under the same directory as listReports and submitReview.
     */
    @FormUrlEncoded
    @POST("/n3/rcykrz/edcr-rcykrz")
    Observable<ResultObject> updateReportStatus(@HeaderMap Map<String, String> headerMap,
                                                @FieldMap Map<String, Object> params);

    /**
     * All four password fields are Strings and each is omitted when null; passwdType is always
     * sent.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/suvfgc-yvddaw")
    Observable<ResultObject> changePassword(@HeaderMap Map<String, String> headerMap,
                                                @Field("passwdType") int passwdType,
                                                @Field("oldPasswd") String oldPasswd,
                                                @Field("newPasswd") String newPasswd,
                                                @Field("checkNewPasswd") String checkNewPasswd);

    /**
     * Reads a list of CityForestListBean from a FieldMap query.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/tvnkrbzc-jbdz")
    Observable<ResultArray<CityForestListBean>> listCityForests(@HeaderMap Map<String, String> headerMap,
                                                          @FieldMap Map<String, Object> params);

    /**
     * likePlaza, restorePlazaLike, cancelPlazaLike and getPlazaLikes each send only plazaId and
     * read GiveLikeBean; only the path tells them apart.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/irkvw-jbpc")
    Observable<ResultObject<GiveLikeBean>> likePlaza(@HeaderMap Map<String, String> headerMap,
                                                     @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/n3/yjvmv/rclknc-irkvw-jbpc")
    Observable<ResultObject<GiveLikeBean>> restorePlazaLike(@HeaderMap Map<String, String> headerMap,
                                                            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/n3/yjvmv/rclknc-jbpc")
    Observable<ResultObject<GiveLikeBean>> cancelPlazaLike(@HeaderMap Map<String, String> headerMap,
                                                           @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/n3/yjvmv/jbpc")
    Observable<ResultObject<GiveLikeBean>> getPlazaLikes(@HeaderMap Map<String, String> headerMap,
                                                          @Field("plazaId") int plazaId);

    /**
     * uid and photoId are ints and both always sent.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/vyyjq-yukzk")
    Observable<ResultObject<ApplyPhotoBean>> getApplyPhotoList(@HeaderMap Map<String, String> headerMap,
                                                          @Field("uid") int uid, @Field("photoId") int photoId);

    /**
     * The form key is appid; the Java parameter name WeChat_AppId has no effect on the request.
     * amount is sent as Float.toString text.
     */
    @FormUrlEncoded
    @POST("/n3/yvqlcfz/ah-krwcr")
    Observable<ResultObject<ResponseOrder>> createAppOrder(@HeaderMap Map<String, String> headerMap,
                                                                     @Field("type") int type,
                                                                     @Field("key") String key,
                                                                     @Field("buid") int buid,
                                                                     @Field("photoId") int photoId,
                                                                     @Field("amount") float amount,
                                                                     @Field("appid") String WeChat_AppId,
                                                                     @Field("plazaId") int plazaId
                                                                     );

    /**
     * FieldMap body whose reply is read as HCPayBean.
     */
    @FormUrlEncoded
    @POST("/n3/yvqlcfz/qlw-krwcr")
    Observable<ResultObject<HCPayBean>> createHcPay(@HeaderMap Map<String, String> headerMap,
                                                                     @FieldMap Map<String, Object> params);

    /**
     * Same three fields as createPlazaReply; only the path differs.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/skllcfz")
    Observable<ResultObject<GiveLikeBean>> createPlazaComment(@HeaderMap Map<String, String> headerMap,
                                                              @Field("plazaId") int plazaId,
                                                              @Field("content") String content,
                                                              @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/n3/yjvmv/irkvw-skllcfz")
    Observable<ResultObject<GiveLikeBean>> createPlazaReply(@HeaderMap Map<String, String> headerMap,
                                                              @Field("plazaId") int plazaId,
                                                              @Field("content") String content,
                                                              @Field("uid") int uid);

    /**
     * deletePlazaComment and unlikePlazaComment send the same plazaId and commentId pair to
     * different paths.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/skllcfz-wcj")
    Observable<ResultObject> deletePlazaComment(@HeaderMap Map<String, String> headerMap,
                                                @Field("plazaId") int plazaId,
                                                @Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("/n3/yjvmv/irkvw-skllcfz-wcj")
    Observable<ResultObject> unlikePlazaComment(@HeaderMap Map<String, String> headerMap,
                                                @Field("plazaId") int plazaId,
                                                @Field("commentId") int commentId);

    /**
     * Reads a list of ApplyListResponseBean for one plazaId.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/vyyjq-jbdz")
    Observable<ResultArray<ApplyListResponseBean>> getApplyList(@HeaderMap Map<String, String> headerMap,
                                                                @Field("plazaId") int plazaId);

    /**
     * Body-less POST with an untyped reply.
     */
    @POST("/n3/edcr/rcjbcnc-ah-yei")
    Observable<ResultObject> getSupportConfig(@HeaderMap Map<String, String> headerMap);


    /**
     * content is a String; the reply is read as CheckPublishBean.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/edcr-wqfvlbs")
    Observable<ResultObject<CheckPublishBean>> checkPlazaPublish(@HeaderMap Map<String, String> headerMap,
                                                                 @Field("content") String content);

    @FormUrlEncoded
    @POST("/n3/yjvmv/sucsp-vsskefz")
    Observable<ResultObject<CheckAccountBean>> checkPlazaAccount(@HeaderMap Map<String, String> headerMap,
                                                                 @Field("uid") long uid);

    /**
     * img is omitted when null; uid is always sent.
     */
    @FormUrlEncoded
    @POST("/n3/uklc/wczvbj-vyyjq")
    Observable<ResultObject> submitPhotoImage(@HeaderMap Map<String, String> headerMap,
                                              @Field("uid") int uid, @Field("img") String img);

    /**
     * page is a String here, unlike the int page of the other paged calls, and the payload is read
     * as plain Object.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/vsskefz-jkg-kez")
    Observable<ResultObject<Object>> getAccountList(@HeaderMap Map<String, String> headerMap,
                                            @Field("page") String page);


    /**
     * The single form key is u.
     */
    @FormUrlEncoded
    @POST("/n3/ivffcr/jbdz")
    Observable<ResultObject<BannerListBean>> getBannerList(@HeaderMap Map<String, String> headerMap,
                                               @Field("u") String u);

    /**
     * content is a String; the reply is CheckVipDiscountStatusBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/sucsp-nby-wbdskefz-dzvzed")
    Observable<ResultObject<CheckVipDiscountStatusBean>> checkVipDiscountStatus(@HeaderMap Map<String, String> headerMap,
                                             @Field("content") String content);

    /**
     * type and val are both ints and always sent.
     */
    @FormUrlEncoded
    @POST("/n3/gjkivj/dcz-edcr-dczzbfg")
    Observable<ResultObject> setLabelRefresh(@HeaderMap Map<String, String> headerMap,
                                             @Field("type") int type, @Field("val") int val);

    /**
     * Returns a Call, not an Observable: nothing is sent until execute() or enqueue() is called,
     * and one Call runs at most once, so a retry needs clone().
     */
    @POST("/n3/edcr/kdd-gczdzd")
    Call<ResultObject<OSSInfo>> getOss(@HeaderMap Map<String, String> headerMap);

    // Posts to a full URL given by the caller instead of the base URL.
    @FormUrlEncoded
    @POST
    Observable<UrlResult> postToUrl(@Url String url, @Field("requestDomain") String domain);

    /**
     * uid is an int; the reply is read as FavoriteBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/tvnkrbzc-wcj")
    Observable<ResultObject<FavoriteBean>> getCollectionCount(@HeaderMap Map<String,String> headerMap,
                                                              @Field("uid") int uid);

    /**
     * imei is one String field, omitted when null.
     */
    @FormUrlEncoded
    @POST("/n3/gjkivj/vszbnc")
    Observable<ResultObject> reportImei(@HeaderMap Map<String,String> headerMap,
                                             @Field("imei") String  imei);

    /**
     * The payload is a list of ShareListBean inside ResultObject.
     */
    @FormUrlEncoded
    @POST("/n3/duvrc/duvrc-jbdz")
    Observable<ResultObject<List<ShareListBean>>> listShareRecords(@HeaderMap Map<String,String> headerMap,
                                                                   @Field("page") int page);

    /**
     * Same path as getShareRewardConfig; this variant sends no body, the other a FieldMap, and
     * both read GlobalBean.ShareConfigBean.
     */
    @POST("/n3/vszbnbzq/duvrc-kncrnbca")
    Observable<ResultObject<GlobalBean.ShareConfigBean>> getShareConfig(@HeaderMap Map<String,String> headerMap);

    @FormUrlEncoded
    @POST("/n3/vszbnbzq/duvrc-kncrnbca")
    Observable<ResultObject<GlobalBean.ShareConfigBean>> getShareRewardConfig(@HeaderMap Map<String,String> headerMap,
                                                                              @FieldMap Map<String, Object> params);

    @POST("/n3/edcr/bfsklc-kncrnbca")
    Observable<ResultObject<Wallet>> getWithdrawConfig(@HeaderMap Map<String,String> headerMap);

    @POST("/n3/edcr/avjjcz-lvf")
    Observable<ResultObject<Wallet>> getWallet(@HeaderMap Map<String,String> headerMap);

    /**
     * FieldMap query whose reply is read as the whole GlobalBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/duvrc-skftbg")
    Observable<ResultObject<GlobalBean>> getPrivateMessageContent(@HeaderMap Map<String,String> headerMap,
                                                                  @FieldMap Map<String, Object> params);

    /**
     * page is an int; the reply is read as CoinBillBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/skbf-ibjj")
    Observable<ResultObject<CoinBillBean>> getCoinFlow(@HeaderMap Map<String,String> headerMap,
                                                    @Field("page") int page);

    /**
     * Java names differ from form keys: rechangeType goes out as type, rechangeKey as key and uid
     * as buid. All eight fields but key are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("/n3/yvqlcfz/dcfjbf-skbf-krwcr")
    Observable<ResultObject<ResponseOrder>> submitVideoPay(@HeaderMap Map<String, String> headerMap,
                                                    @Field("type") int rechangeType,
                                                    @Field("key") String rechangeKey,
                                                    @Field("buid") int uid,
                                                    @Field("photoId") int photoId,
                                                    @Field("amount") float amount,
                                                    @Field("plazaId") int plazaId,
                                                    @Field("videoId") int videoId,
                                                    @Field("lookType") int lookType);

    @POST("/n3/edcr/abzuwrva-yvgc")
    Observable<ResultObject<Wallet>> getWalletSummary(@HeaderMap Map<String, String> headerMap);

    /**
     * Body-less POST returning InviteUrlBean.
     */
    @POST("/n3/edcr/duvrc-erj")
    Observable<ResultObject<InviteUrlBean>> getInviteUrl(@HeaderMap Map<String, String> headerMap);

    /**
     * Three String fields, each omitted when null.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/vjbyvq-vsskefz")
    Observable<ResultObject> bindAccount(@HeaderMap Map<String, String> headerMap, @Field("account") String account,
                                         @Field("accountName") String accountName, @Field("idCard") String idCard);

    /**
     * uid is an int; the reply is read as FavoriteBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/tvnkrbzc")
    Observable<ResultObject<FavoriteBean>> favoriteUser(@HeaderMap Map<String, String> headerMap, @Field("uid") int uid);

    /**
     * Another FieldMap play listing read as PlayListBean.
     */
    @FormUrlEncoded
    @POST("/n3/zvdp-gvlcd/yeijbs-jbdz")
    Observable<ResultObject<PlayListBean>> listPlayItems(@HeaderMap Map<String, String> headerMap,
                                                         @FieldMap Map<String, Object> params);

    @POST("/n3/edcr/skbf-ivjvfsc")
    Observable<ResultObject<Wallet>> getWalletBalance(@HeaderMap Map<String, String> headerMap);

    /**
     * plazaId and type are always sent.
     */
    @FormUrlEncoded
    @POST("/n3/yjvmv/skllcfz-dcz")
    Observable<ResultObject> updatePlazaCommentSetting(@HeaderMap Map<String, String> headerMap,
                                                       @Field("plazaId") int plazaId, @Field("type") int type);

    /**
     * inviteCode is a String; the payload is read as plain Object.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/ncrbtq-trcc-skwc")
    Observable<ResultObject<Object>> verifyInviteCode(@HeaderMap Map<String, String> headerMap,
                                                      @Field("inviteCode") String inviteCode);

    /**
     * Body-less POST with an untyped reply.
     */
    @POST("/n3/edcr/efibfw-edcr-vsskefz")
    Observable<ResultObject> submitAccountRequest(@HeaderMap Map<String, String> headerMap);

    /**
     * Body-less POST returning UserBalanceBean, separate from the Wallet-returning calls.
     */
    @POST("/n3/edcr/ivjvfsc")
    Observable<ResultObject<UserBalanceBean>> getUserBalance(@HeaderMap Map<String, String> headerMap);

    /**
     * FieldMap body; any null value in params throws before sending.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/yrbnvsq")
    Observable<ResultObject> updateUserOptions(@HeaderMap Map<String, String> headerMap,
                                               @FieldMap Map<String, Object> params);

    /**
     * TreeMap again, so the fields are written in sorted key order.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/vyyjq-trcc-skwc")
    Observable<ResultObject<Object>> applyCode(@HeaderMap Map<String, String> headerMap,
                                               @FieldMap TreeMap<String, Object> params);

    /**
     * page is an int; the reply is read as ShareProfitListBean.
     */
    @FormUrlEncoded
    @POST("/n3/duvrc/duvrc-yrktbz-jbdz")
    Observable<ResultObject<ShareProfitListBean>> listShareProfits(@HeaderMap Map<String, String> headerMap,
                                                                   @Field("page") int page);

    /**
     * FieldMap body under the same directory as getUpdataData.
     */
    @FormUrlEncoded
    @POST("/n3/gjkivj/yky-ey-wcjvq")
    Observable<ResultObject> submitUpdateResult(@HeaderMap Map<String, String> headerMap,
                                                @FieldMap Map<String, Object> params);

    @POST("/n3/yjvmv/gcz-ykyey-skftbg")
    Observable<ResultObject<PlazaPopupConfigBean>> getPlazaPopupConfig(@HeaderMap Map<String, String> headerMap);

    /**
     * uid is an int and always sent.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/ijvsp-wcj")
    Observable<ResultObject> removeUserInfo(@HeaderMap Map<String, String> headerMap, @Field("uid") int uid);

    /**
     * Body-less POST whose reply is read as GlobalBean.
     */
    @POST("/n3/gjkivj/bfwch")
    Observable<ResultObject<GlobalBean>> getGlobalConfig(@HeaderMap Map<String, String> headerMap);

    /**
     * inviteCode is omitted when null; the reply is read as ReceiveFreeCodeBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/rcscbnc-trcc-skwc")
    Observable<ResultObject<ReceiveFreeCodeBean>> receiveFreeCode(@HeaderMap Map<String, String> headerMap,
                                                                  @Field("inviteCode") String inviteCode);

    /**
     * Third method on the registerUser path; it sends four String fields, each dropped when null,
     * and reads LoginBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/eywvzc")
    Observable<ResultObject<LoginBean>> updateAvatar(@HeaderMap Map<String, String> headerMap,
                                                     @Field("avatar") String avatar,
                                                     @Field("blurAvatar") String blurAvatar,
                                                     @Field("avatarRequestId") String avatarRequestId,
                                                     @Field("blurAvatarRequestId") String blurAvatarRequestId);

    @FormUrlEncoded
    @POST("/n3/yjvmv/irkvw-wczvbj")
    Observable<ResultObject<AppointmentInfo>> getAppointmentDetail(@HeaderMap Map<String, String> headerMap,
                                                                   @Field("plazaId") int plazaId);

    /**
     * pid is an int and always sent.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/yukzk-wcj")
    Observable<ResultObject> removeByPid(@HeaderMap Map<String, String> headerMap, @Field("pid") int pid);

    /**
     * type and isCheck are ints and always sent; the reply is read as CheckPopupBean.
     */
    @FormUrlEncoded
    @POST("/n3/edcr/zrbggcr-ykyey")
    Observable<ResultObject<CheckPopupBean>> checkPopup(@HeaderMap Map<String, String> headerMap,
                                                        @Field("type") int type, @Field("isCheck") int isCheck);

}
