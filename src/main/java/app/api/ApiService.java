/*
 * Wraps a Retrofit proxy of the backend interface behind one lazily created instance, built on a
 * single OkHttpClient with fixed timeouts and two interceptors. Calls share a few helpers:
 * headers() and fields() build the request, whole() moves it to the IO scheduler and back to the
 * main thread, and success(), checked(), data() and list() turn a non-zero ret into an error.
 * Login, registration and profile answers are also written to KvStore and CityForestStore, so
 * later headers carry the new token and uid. Static fields hold location values and flags that
 * screens set and requests read.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.citydb.CityForestStore;
import app.network.intercept.ParamsEncodingInterceptor;
import app.network.intercept.ResponseDecryptInterceptor;
import app.pay.PayManager;
import app.util.AppUtils;
import app.util.KvStore;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.bean.AppealListBean;
import com.evvofen.yumeng.bean.ApkVersionBean;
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
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.PlayListBean;
import com.evvofen.yumeng.bean.PlayRecommendUserBean;
import com.evvofen.yumeng.bean.PlazaPopupConfigBean;
import com.evvofen.yumeng.bean.PublishBean;
import com.evvofen.yumeng.bean.PublishConfigBean;
import com.evvofen.yumeng.bean.PushBean;
import com.evvofen.yumeng.bean.ReportList;
import com.evvofen.yumeng.bean.RequestOrder;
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
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.bean.WechatQcodeBean;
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
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The screens' one door to the backend. Each method builds the header map (login token, uid,
 * channel), calls one endpoint of the Retrofit interface api.ApiService on the IO scheduler and
 * delivers on the main thread. Typed answers are unwrapped: a ret other than 0 arrives as a
 * ForestException, as it does for whole answers (ResultObject) whose callers never read ret; the
 * others pass as they are.
 */
public class ApiService {
    /** Where the user is, as the location code last set it; sent with list and location requests. */
    public static String currentCity = "";
    /**
     * Raw coordinates as text; they start at "0".
     */
    public static String lat = "0";
    public static String lng = "0";
    /**
     * reportLocation sends these two with currentCity.
     */
    public static String currentLatitude = "0";
    public static String currentLongitude = "0";
    /** The position the home list last asked with (a chosen city's, the located one or 0/0); sent with the location feedback. */
    public static String homeLatitude = "0";
    public static String homeLongitude = "0";
    public static String locationName = "";
    public static String cityName = "";
    /** "0" turns the face-verification status query off. */
    public static String faceAuthFlag = "";

    /**
     * Set once by getInstance and never replaced; reportLogin swaps only its remote.
     */
    private static ApiService instance;
    /** Install channel from setChannel; until then the stored "channel" is sent. */
    private static String channel;

    /**
     * One client for all requests. reportLogin reuses it, so timeouts, interceptors and
     * cancelRequest also cover calls to a server picked later.
     */
    private OkHttpClient client;
    /**
     * Rebuilt by connect. Observables already obtained from the old proxy keep the old base
     * address.
     */
    private api.ApiService remote;

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    private ApiService() {
        // Connect waits at most 15 s, reads and writes 30 s each. Interceptors run in the order
        // added on the way out and in reverse on the way back. ParamsEncodingInterceptor therefore
        // sees each request first, and ResponseDecryptInterceptor sees each response first.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ParamsEncodingInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .build();
        // remote must exist before any endpoint method runs, so connect is done in the
        // constructor.
        connect();
    }

    private void connect() {
        // Retrofit needs a base URL ending in "/", so one is appended to BASE_URL, which
        // reportLogin keeps without a trailing slash. Gson parses the bodies, and the RxJava 2
        // adapter lets the interface return Observables.
        remote = new Retrofit.Builder()
                .baseUrl(BaseApi.BASE_URL + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api.ApiService.class);
    }

    /** Headers of every request; no value may be null. */
    private static Map<String, String> headers() {
        Map<String, String> map = new HashMap<>();
        // After a successful login keepLogin has replaced the stored token, so every header map
        // built afterwards carries the new one.
        map.put("token", KvStore.getString("token"));
        // The uid goes as text, "0" when none is stored.
        map.put("uid", String.valueOf(KvStore.getLong("uid", 0L)));
        // A channel set through setChannel wins over the stored one.
        map.put("channel", channel != null ? channel : KvStore.getString("channel"));
        map.put("version", AppUtils.getVersionName());
        return map;
    }

    /** Form fields from key/value pairs; a null value is left out (Retrofit refuses nulls). */
    private static TreeMap<String, Object> fields(Object... keyValues) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Keys sit at even indexes and values at odd ones, so an odd argument count throws at the
        // missing value. The TreeMap keeps keys sorted, and a repeated key keeps its last value.
        // Example: fields("page", 1, "city", null) gives {page=1}; fields() gives an empty map.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /** The whole answer, on the main thread. */
    private static <T> Observable<T> whole(Observable<T> call) {
        // subscribeOn puts the network call and every operator chained before this point on an IO
        // thread. observeOn hands results and errors to the main thread, so operators chained
        // after the returned stream also run there.
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The answer itself when it reports success; ret != 0 becomes a ForestException. */
    private static <T extends ResultObject> T success(T result) throws ForestException {
        // ret 0 is the only success; the whole answer is handed to the exception.
        if (result.getRet() != 0) {
            throw new ForestException(result);
        }
        return result;
    }

    /** The whole answer of a success, on the main thread; ret != 0 becomes a ForestException. */
    private static <T extends ResultObject> Observable<T> checked(Observable<T> call) {
        // The check runs in map before whole, so on the IO thread; subscribers get the error on
        // the main thread.
        return whole(call.map(ApiService::success));
    }

    /** The payload of a successful answer, on the main thread; ret != 0 becomes a ForestException. */
    private static <T> Observable<T> data(Observable<ResultObject<T>> call) {
        // A null payload after a success ends the stream with an error, since RxJava 2 streams
        // cannot carry null.
        return whole(call.map(result -> success(result).getData()));
    }

    private static <T> Observable<List<T>> list(Observable<ResultArray<T>> call) {
        // Same rule as success(), written out for ResultArray answers: a non-zero ret throws,
        // otherwise the list is passed on.
        return whole(call.map(result -> {
            if (result.getRet() != 0) {
                throw new ForestException(result);
            }
            return result.getData();
        }));
    }

    /** Keeps what a login or registration answer carries: token, uid and the user in the local store. */
    private static void keepLogin(String token, UserInfo userInfo) {
        // An empty token leaves the stored one in place, so an answer without a token does not
        // wipe the current login.
        if (!TextUtils.isEmpty(token)) {
            KvStore.putString("token", token);
        }
        if (userInfo != null) {
            // From here on headers() sends this uid.
            KvStore.putLong("uid", userInfo.getUid());
            CityForestStore.getInstance().saveUserInfo(userInfo);
        }
    }

    private static LoginBean keepLogin(LoginBean bean) {
        keepLogin(bean.getToken(), bean.getUserInfo());
        CityForestStore.getInstance().saveYunInfo(bean.getYunInfo());
        CityForestStore.getInstance().savePhotoInfos(bean.getPhotoInfos(), true);
        // InvitationCodeActivity.start reads it: 0 opens the invite-code page, else pay-to-register.
        KvStore.putInt("registerPay", bean.getRegisterPay());
        // CityFragment shows the home search icon when it is non-zero.
        KvStore.putInt("isShowSSearch", bean.getSearchShow());
        return bean;
    }

    private static RegisterBean keepLogin(RegisterBean bean) {
        keepLogin(bean.getToken(), bean.getUserInfo());
        CityForestStore.getInstance().saveYunInfo(bean.getYunInfo());
        return bean;
    }

    // ---- login and account ----

    public Observable<ResultObject> sendSmsVerify(String phone) {
        return checked(remote.sendRegisterSms(headers(), phone));
    }

    public Observable<ResultObject> sendSms(String phone) {
        return checked(remote.getSmsCode(headers(), phone));
    }

    public Observable<ResultObject> requestSmsCode(String phone) {
        return checked(remote.sendMobileCode(headers(), phone));
    }

    public Observable<LoginBean> loginWithCode(String phone, String code) {
        return data(remote.loginByCode(headers(), fields("mobile", phone, "smsCode", code)).map(keepData()));
    }

    public Observable<LoginBean> passwordLogin(String account, String password) {
        return data(remote.loginByPassword(headers(), fields("mobile", account, "passwd", password)).map(keepData()));
    }

    /** WeChat sign-in with the code the WeChat SDK returned. */
    public Observable<LoginBean> wechatLogin(String code, String inviteCode, int type) {
        return data(remote.loginWithCredentials(headers(), fields("code", code, "inviteCode", inviteCode, "type", type)).map(keepData()));
    }

    public Observable<LoginBean> loginWithInvite(String code, String inviteCode, int type) {
        return wechatLogin(code, inviteCode, type);
    }

    /** Stores the login of a successful answer before it is unwrapped. */
    private static Function<ResultObject<LoginBean>, ResultObject<LoginBean>> keepData() {
        // Runs before data(), on the IO thread and before the ret check. A failed answer stores
        // nothing and then becomes a ForestException in data().
        return result -> {
            if (result.getRet() == 0 && result.getData() != null) {
                keepLogin(result.getData());
            }
            return result;
        };
    }

    /** check-login: refreshes the stored login; true when the server asks for face verification. */
    private Observable<Boolean> checkLogin(Map<String, Object> params) {
        return data(remote.loginByToken(headers(), params).map(keepData()))
                .map(bean -> bean.getOneselfSwitch() == 1);
    }

    public Observable<Boolean> fetchOneselfStatus() {
        // No form fields: the request carries only the headers.
        return checkLogin(fields());
    }

    public Observable<Boolean> checkOneself(int type) {
        return checkLogin(fields("type", type));
    }

    public Observable<Boolean> reportLocation() {
        // Sends the position last put into the static fields; a null currentCity is dropped by
        // fields().
        return checkLogin(fields("latitude", currentLatitude, "longitude", currentLongitude, "city", currentCity));
    }

    public Observable<ResultObject> resetPassword(String phone, String smsCode, String password) {
        return checked(remote.resetPassword(headers(), phone, smsCode, password));
    }

    public Observable<ResultObject> changePassword(int passwdType, String oldPasswd, String newPasswd, String checkNewPasswd) {
        return checked(remote.changePassword(headers(), passwdType, oldPasswd, newPasswd, checkNewPasswd));
    }

    /** Binds the phone and records it on the stored user. */
    public Observable<UserInfo> bindAccount(String phone, String smsCode, long userId) {
        return whole(remote.verifySmsCode(headers(), phone, smsCode).map(result -> {
            // Throws on a failed answer before anything local changes.
            success(result);
            UserInfo userInfo = CityForestStore.getInstance().findUserInfo(userId);
            if (userInfo == null) {
                // The server accepted the bind but the user is not in the local store; the stream
                // ends with this code instead of a user.
                throw new ForestException(10000);
            }
            userInfo.setAccount(phone);
            CityForestStore.getInstance().updateUserInfo(userInfo);
            return userInfo;
        }));
    }

    /** Logout: only switches to IO, the callers clear local data there and then move to the UI. */
    public Observable<ResultObject> fetchAuthCommonChannel() {
        // The answer is not checked: a ret other than 0 arrives as a normal result.
        return remote.logoutCache(headers()).subscribeOn(Schedulers.io());
    }

    /** Closes the account; like fetchAuthCommonChannel the answer stays on IO. */
    public Observable<ResultObject<Object>> fetchPageOnly() {
        // As with logout, ret is not checked here; the caller reads it from the answer.
        return remote.getAccountList(headers(), null).subscribeOn(Schedulers.io());
    }

    public Observable<UserCenter> fetchUserCenter() {
        return data(remote.getUserCenter(headers()));
    }

    // ---- profile ----

    /** Profile fields sent with their UserInfo names (ids of the uploaded avatar as well). */
    public Observable<RegisterBean> updateUserInfo(String avatar, String blurAvatar, String age, String nickname,
                                                   String profession, String meetCity, String weixin, String mobile,
                                                   String height, String weight, String signature, String character,
                                                   String avatarRequestId, String thumbnailId, String image,
                                                   String meetCondition, String tag, String shape) {
        // fields() drops every null argument, so callers send only the profile fields they change.
        return submitRegister(fields("avatar", avatar, "blurAvatar", blurAvatar, "age", age, "nickname", nickname,
                "profession", profession, "meetCity", meetCity, "weixin", weixin, "mobile", mobile, "height", height,
                "weight", weight, "signature", signature, "character", character, "avatarRequestId", avatarRequestId,
                "thumbnailId", thumbnailId, "image", image, "meetCondition", meetCondition, "tag", tag, "shape", shape));
    }

    public Observable<RegisterBean> submitRegister(Map<String, Object> params) {
        // keepLogin runs after data(), so on the main thread, and the store is written before
        // subscribers see the bean.
        return data(remote.registerUser(headers(), params)).map(ApiService::keepLogin);
    }

    public Observable<UserInfo> updateUserLocation(Map<String, Object> params) {
        // Stored like a registration answer; only the user is passed on.
        return data(remote.registerWithOptions(headers(), params)).map(bean -> keepLogin(bean).getUserInfo());
    }

    public Observable<UserInfo> uploadVoice(String voice, int voiceDuration) {
        return data(remote.loginByVoice(headers(), voice, voiceDuration)).map(bean -> keepLogin(bean).getUserInfo());
    }

    public Observable<List<PhotoInfo>> postContent(String content) {
        return data(remote.listUserAlbums(headers(), content)).map(bean -> {
            // The returned photos are written to the local store before the caller receives them.
            CityForestStore.getInstance().savePhotoInfos(bean.getPhotoList(), false);
            return bean.getPhotoList();
        });
    }

    public Observable<ResultObject> fetchSortDkrz(String sort) {
        // whole only: ret is not checked, and the caller gets the answer as it came.
        return whole(remote.updateSort(headers(), sort));
    }

    public Observable<ResultObject> updatePhotoSort(String sort) {
        return fetchSortDkrz(sort);
    }

    /** Photo settings; -1 leaves a value unchanged (not sent). */
    public Observable<ResultObject> fetchDczFire(int photoId, int type, int fire) {
        // Example: fetchDczFire(5, -1, 1) sends {photoId=5, fire=1}.
        Map<String, Object> params = fields("photoId", photoId);
        putSet(params, "type", type);
        putSet(params, "fire", fire);
        return checked(remote.updateSortConfig(headers(), params));
    }

    private static void putSet(Map<String, Object> params, String key, int value) {
        if (value != -1) {
            params.put(key, value);
        }
    }

    public Observable<ResultObject> deleteComment(int pid) {
        // The local photo is removed only after the server confirmed; this runs on the main
        // thread.
        return checked(remote.removeByPid(headers(), pid)).map(result -> {
            CityForestStore.getInstance().deletePhotoInfo(pid);
            return result;
        });
    }

    public Observable<ResultObject> fetchSignStatus() {
        return checked(remote.confirmPayment(headers()));
    }

    /** Privacy settings; -1 leaves a value unchanged (not sent). */
    public Observable<ResultObject> updatePrivacy(int privacyStatus, int photoLookCash, int locationStatus,
                                                  int accountStatus, int videoStatus, int verifyStatus) {
        // Starts empty; if every argument is -1 the request goes out with no fields.
        Map<String, Object> params = new TreeMap<>();
        putSet(params, "privacyStatus", privacyStatus);
        putSet(params, "photoLookCash", photoLookCash);
        putSet(params, "locationStatus", locationStatus);
        putSet(params, "accountStatus", accountStatus);
        putSet(params, "videoStatus", videoStatus);
        putSet(params, "verifyStatus", verifyStatus);
        return checked(remote.updateUserOptions(headers(), params));
    }

    public Observable<WechatQcodeBean> fetchWechatQcodeInfo() {
        return data(remote.getWechatQrcode(headers()));
    }

    public Observable<Map<String, String>> fetchMapDetails() {
        return data(remote.getConfigMap(headers()));
    }

    public Observable<ResultObject> requestVerifyPublicNumber() {
        return checked(remote.clearSubscription(headers()));
    }

    public Observable<ResultObject> fetchSubscribe() {
        return checked(remote.updateSubscription(headers(), 1));
    }

    public Observable<ResultObject> fetchReportCheck() {
        return whole(remote.getSupportConfig(headers()));
    }

    // ---- verification ----

    public Observable<AuthenticateInfo> fetchAuthenticateInfo() {
        return data(remote.getAuthenticateInfo(headers()));
    }

    /** Applies for the goddess badge with the reason the user wrote and the keys of her uploaded video and thumbnail (null: none). */
    public Observable<ResultObject> fetchSimpleStatus(String reason, String video, String thumbnail) {
        return checked(remote.submitAppealDetail(headers(), fields("reason", reason, "video", video, "thumbnail", thumbnail)));
    }

    public Observable<AuthFaceidBean> fetchAuthFaceid(int type) {
        return data(remote.getFaceAuthStatus(headers(), type));
    }

    /** As fetchAuthFaceid, for a login that is not finished yet: its token goes in the header. */
    public Observable<AuthFaceidBean> fetchAuthFaceidWithToken(String token, int type) {
        Map<String, String> headers = headers();
        // A null token sends an empty one instead of the stored token, since header values may not
        // be null.
        headers.put("token", token == null ? "" : token);
        return data(remote.getFaceAuthStatus(headers, type));
    }

    public Observable<ResultObject> submitFaceVerify(String sign, int success, String orderNo) {
        return submitFaceSign(null, sign, success, orderNo);
    }

    public Observable<ResultObject> submitFaceSign(String token, String sign, int success, String orderNo) {
        Map<String, String> headers = headers();
        // A null token keeps the stored one; submitFaceVerify relies on that.
        if (token != null) {
            headers.put("token", token);
        }
        return checked(remote.submitVerifyRequest(headers, fields("sign", sign, "success", success, "orderNo", orderNo)));
    }

    public Observable<AuthenticateCallbackBean> fetchAuthenticateCallback(TreeMap<String, String> params) {
        // The String map is copied into a new TreeMap so it fits the Object-typed parameter.
        return data(remote.submitAuthCallback(headers(), new TreeMap<>(params)));
    }

    public Observable<UploadRealPhotoBean> fetchUploadPhoto(String content) {
        return data(remote.uploadRealPhoto(headers(), content));
    }

    public Observable<VerifyProgressBean> fetchVerifyProgress() {
        return data(remote.getVerifyProgress(headers()));
    }

    // ---- invitation ----

    public Observable<ReceiveFreeCodeBean> fetchInviteCode() {
        return data(remote.receiveFreeCode(headers(), null));
    }

    public Observable<Object> fetchVerifyStatus(Map<String, String> params) {
        return data(remote.applyCode(headers(), new TreeMap<>(params)));
    }

    /** An accepted code opens the app to the stored user too (the start-up check reads it there). */
    public Observable<ResultObject<Object>> submitInviteCode(String inviteCode) {
        // Runs on the IO thread before whole. success() throws first, so the local flag is set
        // only after the server accepted the code. A missing current user skips the local update
        // without an error.
        return whole(remote.verifyInviteCode(headers(), inviteCode).map(result -> {
            success(result);
            UserInfo userInfo = CityForestStore.getInstance().findCurrentUser();
            if (userInfo != null) {
                userInfo.setIsVerifyCode(1);
                CityForestStore.getInstance().updateUserInfo(userInfo);
            }
            return result;
        }));
    }

    public Observable<InviteUrlBean> fetchInviteUrl() {
        return data(remote.getInviteUrl(headers()));
    }

    // ---- home and users ----

    public Observable<GlobalTabBean> fetchGlobalTabs() {
        return data(remote.getGlobalTabs(headers()));
    }

    public Observable<HomeBannerBean> fetchHomeBanner() {
        return data(remote.getHomeBanners(headers()));
    }

    public Observable<BannerListBean> fetchBanners() {
        // The uid goes as text, "0" when none is stored.
        return data(remote.getBannerList(headers(), String.valueOf(KvStore.getLong("uid", 0L))));
    }

    public Observable<CityForestObjectBean> fetchCityForest(int page, int gender, String city, String search, int type,
                                                            String latitude, String longitude, int intervention,
                                                            int single, String cityName, int vip, int first) {
        // Null strings such as city, search, the coordinates and cityName are dropped by fields();
        // the int fields are always sent.
        return data(remote.getCityForestObject(headers(), fields("page", page, "gender", gender, "city", city, "search", search, "type", type, "latitude", latitude, "longitude", longitude, "intervention", intervention, "single", single, "cityName", cityName, "vip", vip, "first", first)));
    }

    public Observable<List<CityForestListBean>> fetchCityForestList(int type) {
        return list(remote.listCityForests(headers(), fields("type", type)));
    }

    public Observable<UsersBean> fetchUsersList() {
        return data(remote.getUserList(headers()));
    }

    public Observable<DetailBean> fetchUserDetailRaw(int uid, int entrance, String source) {
        // A null source is left out of the request.
        return data(remote.getDetailInfo(headers(), fields("uid", uid, "entrance", entrance, "source", source)));
    }

    public Observable<DetailBean> fetchUserDetailByCity(int uid, int entrance, String source) {
        return fetchUserDetailRaw(uid, entrance, source);
    }

    public Observable<DetailBean> fetchPayInfoRaw(long uid, int type, int lookType) {
        return data(remote.getOrderDetailByType(headers(), uid, type, lookType));
    }

    public Observable<DetailBean> fetchUnlockResultRaw(long uid, int type, String orderId) {
        return data(remote.getOrderDetail(headers(), uid, type, orderId));
    }

    public Observable<DetailBean> fetchDetailOrder(long uid, int type, String orderId) {
        return fetchUnlockResultRaw(uid, type, orderId);
    }

    public Observable<PhotoInfo> fetchPhotoById(int uid, int photoId) {
        // Only the photo is taken from the payload.
        return data(remote.getApplyPhotoList(headers(), uid, photoId)).map(bean -> bean.getPhotoInfo());
    }

    public Observable<ResultObject> applyLookRaw(int uid, String img) {
        return checked(remote.submitPhotoImage(headers(), uid, img));
    }

    public Observable<ResultObject> sendSocialAccountRaw(int uid, String content) {
        return checked(remote.submitUserContent(headers(), uid, content));
    }

    public Observable<CheckPopupsBean> fetchCheckPopups(long uid) {
        // fetchCheckPopups(long) and fetchChatPopups differ only in the last argument, 0 or 1.
        return data(remote.getCheckPopups(headers(), uid, 0));
    }

    public Observable<CheckPopupsBean> fetchChatPopups(long uid) {
        return data(remote.getCheckPopups(headers(), uid, 1));
    }

    /** Whether the bind-phone pop-up is due. */
    public Observable<CheckPopupBean> fetchCheckPopups() {
        return data(remote.checkPopup(headers(), 1, 1));
    }

    public Observable<FavoriteBean> addFavoriteRaw(int uid) {
        return data(remote.favoriteUser(headers(), uid));
    }

    public Observable<FavoriteBean> fetchFavoriteByUser(int uid) {
        return addFavoriteRaw(uid);
    }

    public Observable<FavoriteBean> cancelFavoriteRaw(int uid) {
        return data(remote.getCollectionCount(headers(), uid));
    }

    public Observable<FavoriteBean> fetchFavoriteByUid(int uid) {
        return cancelFavoriteRaw(uid);
    }

    public Observable<ResultObject> addBlacklistRaw(int uid) {
        // No ret check: a refusal arrives as a normal answer.
        return whole(remote.getUserInfo(headers(), uid));
    }

    public Observable<ResultObject> fetchUserAction(int uid) {
        return addBlacklistRaw(uid);
    }

    public Observable<ResultObject> removeBlacklistRaw(int uid) {
        return whole(remote.removeUserInfo(headers(), uid));
    }

    public Observable<ResultObject> blockUser(int uid) {
        return removeBlacklistRaw(uid);
    }

    public Observable<List<UserInfo>> getBlacklist() {
        return list(remote.listUserInfos(headers()));
    }

    public Observable<VisitorBean> fetchVisitors(int page, int pageSize) {
        return data(remote.listVisitors(headers(), page, pageSize));
    }

    public Observable<FavoriteBean> fetchSearchFavorite(String cityName) {
        return data(remote.getVerifyDetail(headers(), fields("cityName", cityName)));
    }

    public Observable<Long> fetchPhoneUid(String mobile) {
        return data(remote.queryMobileFavorite(headers(), mobile)).map(bean -> bean.getUid());
    }

    // ---- appraisals, reports, feedback ----

    public Observable<ResultObject> sendFeedback(long uid, String content) {
        // whole only, so a ret other than 0 reaches the caller as a normal answer.
        return whole(remote.createAppeal(headers(), uid, content));
    }

    public Observable<List<String>> getAppraiseLabels(int gender) {
        return data(remote.listHobbyTags(headers(), gender));
    }

    public Observable<List<String>> getReceivedAppraises(long uid) {
        return data(remote.listAppealDetails(headers(), uid));
    }

    public Observable<AppealListBean> fetchAppeals() {
        return data(remote.listAppeals(headers()));
    }

    public Observable<List<String>> fetchListByType(int type) {
        return whole(remote.listReports(headers(), type).map(result -> {
            if (result.getRet() != 0) {
                // Unlike success(), the exception is built from ret and msg, not from the whole
                // answer.
                throw new ForestException(result.getRet(), result.getMsg());
            }
            return result.getData();
        }));
    }

    public Observable<ResultObject> submitComment(int uid, int type, String content, String img) {
        return checked(remote.updateReportStatus(headers(), fields("uid", uid, "type", type, "content", content, "img", img)));
    }

    public Observable<ResultObject> replyComment(int pid, int content, String remarks, int plazaId) {
        return checked(remote.submitReview(headers(), pid, content, remarks, plazaId));
    }

    public Observable<ResultObject> feedback(String content, String contactInfo, String imgList) {
        return checked(remote.submitFeedback(headers(), content, contactInfo, imgList));
    }

    /** Appeals an appraisal the user received (aid: the appraiser's uid). */
    public Observable<ResultObject> submitReport(String reason, String aid, String img) {
        return checked(remote.submitAppeal(headers(), reason, aid, img));
    }

    public Observable<ResultObject> reportError(int type, String content, Map<String, Object> extra) {
        Map<String, Object> params = fields("type", type, "content", content);
        // putAll runs after fields(), so an extra entry named type or content replaces the
        // argument; extra must not be null.
        params.putAll(extra);
        return checked(remote.submitBatchData(headers(), params));
    }

    // ---- messages ----

    public Observable<List<SystemMessageAttachment>> fetchSystemMessages(int type, int page) {
        return list(remote.listSystemMessages(headers(), type, page));
    }

    public Observable<ResultObject> submitAppealRequest(int msgId, int type, int status, String img) {
        // No ret check; the caller reads ret from the answer.
        return whole(remote.updateMessage(headers(), msgId, type, status, img));
    }

    public Observable<ResultObject> replySystemMessage(int msgId, int type, int status, String img) {
        return submitAppealRequest(msgId, type, status, img);
    }

    public Observable<List<PushBean>> fetchPushList() {
        return list(remote.listPushes(headers()));
    }

    public Observable<ResultObject> updateStatus(int type, int status) {
        return whole(remote.updatePushStatus(headers(), type, status));
    }

    // ---- plaza (dates) ----

    public Observable<AppointmentRespondBean> fetchAppointments(int page, int gender, String meetCityName, int order, int needPhoto) {
        // The fifth request value is always 0.
        return data(remote.listAppointments(headers(), page, gender, meetCityName, order, 0, needPhoto));
    }

    public Observable<List<AppointmentInfo>> fetchUserList(int page, int uid, int type) {
        return list(remote.listAppointmentsByUser(headers(), page, uid, type));
    }

    public Observable<List<AppointmentInfo>> fetchAppointmentList(int page, int uid, int type) {
        return fetchUserList(page, uid, type);
    }

    /** type 1: a broadcast, else a date post. */
    public Observable<AppointmentInfo> fetchAppointmentInfo(int plazaId, int type) {
        return data(type == 1 ? remote.getAppointmentDetail(headers(), plazaId) : remote.getAppointmentInfo(headers(), plazaId));
    }

    public Observable<List<ApplyListResponseBean>> fetchApplyList(int plazaId) {
        return list(remote.getApplyList(headers(), plazaId));
    }

    /** Likes a post (type 1: a broadcast). */
    public Observable<ResultObject<GiveLikeBean>> fetchLikeList(int plazaId, int type) {
        // No ret check for likes; the caller reads ret and the GiveLikeBean from the whole answer.
        return whole(type == 1 ? remote.likePlaza(headers(), plazaId) : remote.getPlazaLikes(headers(), plazaId));
    }

    /** Takes a like back (type 1: a broadcast). */
    public Observable<ResultObject<GiveLikeBean>> submitLike(int plazaId, int type) {
        return whole(type == 1 ? remote.restorePlazaLike(headers(), plazaId) : remote.cancelPlazaLike(headers(), plazaId));
    }

    public Observable<ResultObject<GiveLikeBean>> submitLikeWithContent(int plazaId, String content, int uid, int type) {
        // type 1 goes to the reply endpoint and any other type to the comment endpoint, both with
        // the same plazaId, content and uid.
        return whole(type == 1 ? remote.createPlazaReply(headers(), plazaId, content, uid)
                : remote.createPlazaComment(headers(), plazaId, content, uid));
    }

    public Observable<ResultObject> submitCommentLike(int plazaId, int commentId, int type) {
        return whole(type == 1 ? remote.unlikePlazaComment(headers(), plazaId, commentId)
                : remote.deletePlazaComment(headers(), plazaId, commentId));
    }

    public Observable<ResultObject> fetchPlazaSkill(int plazaId, int type) {
        return whole(remote.updatePlazaCommentSetting(headers(), plazaId, type));
    }

    public Observable<ResultObject> fetchPlazaInfo(int plazaId) {
        return checked(remote.completePlaza(headers(), plazaId));
    }

    public Observable<PlazaPopupConfigBean> fetchPlazaPopupConfig() {
        return data(remote.getPlazaPopupConfig(headers()));
    }

    public Observable<CheckAccountBean> fetchCheckAccount(String path, long uid) {
        // Only uid is sent; path is not part of the request.
        return data(remote.checkPlazaAccount(headers(), uid));
    }

    public Observable<CheckPublishBean> fetchCheckPublish(int type) {
        return data(remote.checkPlazaPublish(headers(), String.valueOf(type)));
    }

    public Observable<CheckPublishBean> fetchPublishCheck(int type) {
        return fetchCheckPublish(type);
    }

    /** Publishes a date post: content, imgList (OSS keys, comma-joined), fee, commentStatus, hide. */
    public Observable<PublishBean> publishPlaza(Map<String, Object> params) {
        return data(remote.publishPlaza(headers(), params));
    }

    // ---- tasks ("play") ----

    /** PlayListAdapter's list types: 1 my works, 2 my published tasks, 3 the works on them, else open tasks. */
    public Observable<PlayListBean> fetchPlayList(int page, int listType) {
        // page is the only field for all four lists. Example: listType 2 with page 3 calls
        // listPublishedPlays with {page=3}, and 0 or 7 falls through to listPlayItems.
        Map<String, Object> params = fields("page", page);
        switch (listType) {
            case 1:
                return data(remote.listPlays(headers(), params));
            case 2:
                return data(remote.listPublishedPlays(headers(), params));
            case 3:
                return data(remote.listPlayRecords(headers(), params));
            default:
                return data(remote.listPlayItems(headers(), params));
        }
    }

    public Observable<PlayListBean.ListBean> fetchTaskUsers(String taskId, int getUser) {
        return data(remote.getPlayTask(headers(), taskId, getUser));
    }

    public Observable<FavoriteBean> fetchFavoriteByTask(int taskId) {
        return data(remote.checkPlayStatus(headers(), fields("taskId", taskId)));
    }

    public Observable<PlayListBean.ListBean> submitWorks(int taskId, String url, int number) {
        return data(remote.getPlayDetail(headers(), fields("taskId", taskId, "url", url, "number", number)));
    }

    public Observable<PlayListBean.ListBean.TaskInfoBean> fetchTaskInfo(Map<String, Object> params) {
        return data(remote.getTaskInfo(headers(), params));
    }

    public Observable<PublishConfigBean> fetchPublishConfig() {
        return data(remote.getPublishConfig(headers()));
    }

    public Observable<FavoriteBean> fetchFavoriteList(Map<String, Object> params) {
        return data(remote.submitPlayPublish(headers(), params));
    }

    public Observable<PlayRecommendUserBean> getRecommendUsers(String publicStatus, String cityName) {
        return data(remote.listRecommendUsers(headers(), fields("publicStatus", publicStatus, "cityName", cityName)));
    }

    public Observable<FavoriteBean> submitFavoriteTask(String uid, int taskId) {
        return data(remote.getPlayFavorites(headers(), fields("uid", uid, "taskId", taskId)));
    }

    public Observable<FavoriteBean> inviteUserRaw(String uid, int taskId) {
        return submitFavoriteTask(uid, taskId);
    }

    public Observable<FavoriteBean> fetchTaskFavorite(String taskId) {
        return data(remote.fetchPlayTaskDetail(headers(), taskId));
    }

    public Observable<FavoriteBean> fetchTaskGrab(String taskId) {
        return data(remote.getPlayGroup(headers(), fields("taskId", taskId)));
    }

    public Observable<ResultObject> deleteTask(String taskId) {
        return checked(remote.submitPlayPayload(headers(), fields("taskId", taskId)));
    }

    public Observable<ResultObject> confirmTaskReward(String taskId) {
        return deleteTask(taskId);
    }

    public Observable<TaskListBean> fetchTaskListAll() {
        return data(remote.listTasks(headers()));
    }

    public Observable<ResultObject> fetchTaskList(int bigType, int type) {
        // checked keeps the whole answer, so the caller gets ret and msg along with any data.
        return checked(remote.getPlayCategory(headers(), bigType, type));
    }

    // ---- wallet and payment ----

    public Observable<Wallet> fetchWallet() {
        return data(remote.getWalletInfo(headers()));
    }

    public Observable<Wallet> fetchWalletBalance() {
        return data(remote.getWallet(headers()));
    }

    public Observable<Wallet> fetchWalletOther() {
        return data(remote.getWalletSummary(headers()));
    }

    public Observable<Wallet> fetchIncomeWallet() {
        return data(remote.getWalletBalance(headers()));
    }

    public Observable<FavoriteBean> returnBalance() {
        return data(remote.getBalanceSummary(headers()));
    }

    public Observable<UserBalanceBean> fetchUserBalance() {
        return data(remote.getUserBalance(headers()));
    }

    public Observable<CoinBillBean> fetchCoinBill(int page) {
        return data(remote.getCoinFlow(headers(), page));
    }

    public Observable<ResultObject> submitWithdraw(float amount) {
        return checked(remote.submitWithdraw(headers(), amount));
    }

    public Observable<ResultObject> unbindWithdraw() {
        return checked(remote.submitAccountRequest(headers()));
    }

    public Observable<ResultObject> verifyBankAccount(String account, String accountName, String idCard) {
        return checked(remote.bindAccount(headers(), account, accountName, idCard));
    }

    public Observable<PayWaySwitchBean> fetchPayWaySwitch() {
        return data(remote.getPayWaySwitch(headers()));
    }

    /** Turns on the appraisal notice (user setting type 1). */
    public Observable<ResultObject> updateAppraiseNotify() {
        return whole(remote.setLabelRefresh(headers(), 1, 1));
    }

    public Observable<MemberPrice> fetchMemberPrice() {
        return data(remote.getMemberPrice(headers()));
    }

    public Observable<CheckVipDiscountStatusBean> fetchVipDiscount() {
        return data(remote.checkVipDiscountStatus(headers(), ""));
    }

    public Observable<ResponseOrder> createOrderSimple(RequestOrder order) {
        // The order calls share type, key, buid, photoId, amount and plazaId. createOrderWithAppid
        // adds appid, and createOrder adds videoId and lookType, each to its own endpoint.
        return data(remote.createTransferOrder(headers(), order.getType(), order.getKey(), order.getBuid(),
                order.getPhotoId(), order.getAmount(), order.getPlazaId()));
    }

    public Observable<ResponseOrder> createOrderWithAppid(RequestOrder order, String appid) {
        return data(remote.createAppOrder(headers(), order.getType(), order.getKey(), order.getBuid(),
                order.getPhotoId(), order.getAmount(), appid, order.getPlazaId()));
    }

    public Observable<ResponseOrder> createOrder(RequestOrder order) {
        return data(remote.submitVideoPay(headers(), order.getType(), order.getKey(), order.getBuid(),
                order.getPhotoId(), order.getAmount(), order.getPlazaId(), order.getVideoId(), order.getLookType()));
    }

    public Observable<ResponseOrder> createOrderByPayType(int type, String key, String payType) {
        return data(remote.createPayOrder(headers(), type, key, payType));
    }

    public Observable<HCPayBean> createHCPay(RequestOrder order) {
        // Unlike the other order calls, the values go as one form map built by fields().
        return data(remote.createHcPay(headers(), fields("type", order.getType(), "key", order.getKey(), "buid", order.getBuid(),
                "photoId", order.getPhotoId(), "amount", order.getAmount(), "plazaId", order.getPlazaId())));
    }

    /** Opens the payment page the order named in the browser. */
    public void openBrowser(Activity activity, String url) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Stand-in for the HC cashier SDK, which can't be had: it takes no payment, so the order is
     * answered as not paid through PayManager's result broadcast.
     */
    public void openHcPay(Activity activity, HCPayBean.DataBean data) {
        // The action is PayManager's class name with the code resultFailed; the data argument is
        // not read.
        Intent intent = new Intent(PayManager.class.getName());
        intent.putExtra(PayManager.extraCode, PayManager.resultFailed);
        // A local broadcast reaches only receivers in this process registered for that action.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    // ---- sharing ----

    public Observable<GlobalBean.ShareConfigBean> fetchShareConfig(Map<String, ?> params) {
        // Copied into a TreeMap of Object values to fit the endpoint's parameter.
        return data(remote.getShareRewardConfig(headers(), new TreeMap<String, Object>(params)));
    }

    public Observable<GlobalBean.ShareConfigBean> fetchShareConfigInfo() {
        return data(remote.getShareConfig(headers()));
    }

    public Observable<GlobalBean.ShareConfigBean> fetchShareConfigWith(Map<String, Object> params) {
        // Only the share config is taken from the payload.
        return data(remote.getPrivateMessageContent(headers(), params)).map(bean -> bean.getShareConfig());
    }

    public Observable<ShareRewardBean> fetchShareReward() {
        return data(remote.getShareReward(headers()));
    }

    public Observable<List<ShareListBean>> fetchShareList(int page) {
        // The list comes wrapped in ResultObject, so data() unwraps it rather than list().
        return data(remote.listShareRecords(headers(), page));
    }

    public Observable<ShareProfitListBean> fetchShareProfit(int page) {
        return data(remote.listShareProfits(headers(), page));
    }

    /** Stops every request still in flight. */
    public void cancelRequest() {
        // Cancels the calls of the one shared client, whatever server they target; their streams
        // end with an error instead of an answer.
        client.dispatcher().cancelAll();
    }

    // ---- app state and reports (nobody waits for these answers) ----

    public Observable<ApkVersionBean> fetchApkVersion() {
        return data(remote.getApkVersion(headers()));
    }

    public Observable<UpdataDataBean> fetchUpdateData() {
        return data(remote.getUpdataData(headers(), "1"));
    }

    /** Fetches the global config and keeps what other code reads from KvStore. */
    public void fetchGlobalConfig() {
        // Subscribed here with no caller waiting: values are stored on the main thread, and an
        // error is only printed.
        data(remote.getGlobalConfig(headers())).subscribe(config -> {
            // Without OSS credentials the stored bucket and endPoint keep their old values.
            if (config.getOssSts() != null) {
                KvStore.putString("bucket", config.getOssSts().getBucket());
                KvStore.putString("endPoint", config.getOssSts().getEndPoint());
            }
            KvStore.putString("ossImageUrl", config.getOssImageUrl());
            KvStore.putString("urlMember", config.getUrlMember());
            KvStore.putString("urlPact", config.getUrlPact());
            KvStore.putString("urlPolicy", config.getUrlPolicy());
            // Nested objects are stored as JSON text for readers to parse back.
            KvStore.putString("shareConfig", JSON.toJSONString(config.getShareConfig()));
            KvStore.putString("indexTab", JSON.toJSONString(config.getIndexTab()));
            KvStore.putString("defaultAvatar", config.getDefaultAvatar());
            KvStore.putString("womanVerifyWx", config.getWomanVerifyWx());
            KvStore.putInt("wxSwitchOppo", config.getWxSwitchOppo());
            KvStore.putInt("yingyongbaoAudit", config.getYingyongbaoAudit());
        }, Throwable::printStackTrace);
    }

    public Observable<ResultObject> reportImei(String imei) {
        return checked(remote.reportImei(headers(), imei));
    }

    public void reportUuid(String uuid) {
        // The result is dropped and an error is only printed; reportDevice and trackFirstOpen do
        // the same.
        whole(remote.reportUuid(headers(), uuid)).subscribe(result -> { }, Throwable::printStackTrace);
    }

    /** The install channel; it goes in the header of every request. */
    public void setChannel(String channel) {
        // Static, so it applies to every header map built afterwards.
        ApiService.channel = channel;
    }

    public void reportDevice(Map<String, Object> params) {
        whole(remote.submitExtraForm(headers(), params)).subscribe(result -> { }, Throwable::printStackTrace);
    }

    public void trackFirstOpen(int gender) {
        whole(remote.submitSecureForm(headers(), fields("gender", gender))).subscribe(result -> { }, Throwable::printStackTrace);
    }

    public void reportSelectedCity() {
        UserInfo user = CityForestStore.getInstance().findCurrentUser();
        // Gender 0 is sent when no current user is stored.
        whole(remote.updateCityGender(headers(), currentCity, user == null ? 0 : user.getGender()))
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /** Points the app at another server (the server picker) for the rest of this run. */
    public void reportLogin(String url) {
        // Example: a url ending in "/" loses that one slash, and connect adds it back, so the base
        // never ends in two. Only requests built after this go to the new server.
        BaseApi.BASE_URL = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        connect();
    }

    /** Credentials for the OSS SDK; runs on the caller's thread. */
    Call<ResultObject<OSSInfo>> fetchOssToken() {
        // Not passed through whole(): there is no scheduler switch and no ret check, and the
        // caller runs the Call itself.
        return remote.getOss(headers());
    }
}
