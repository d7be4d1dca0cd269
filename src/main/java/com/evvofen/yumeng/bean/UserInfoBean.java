/*
 * Holds one user's profile as a plain mutable bean: each field is private and has a public getter
 * and setter that read or overwrite it directly, with no validation, conversion or derived value.
 * Numbers such as age, balances and status codes are ints, while measurements, coordinates and the
 * registration time are strings the caller must parse. List fields are kept and returned by
 * reference, so a list given to a setter stays shared with whoever passed it. Fields never set
 * keep Java defaults, 0 for ints and null for strings and lists, and a nested class gives each
 * meet city an id and a name.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * 用户资料
 */

public class UserInfoBean {


    /**
     * Status-style ints such as this one have no meaning for their values defined in the class;
     * any int is stored as given.
     */
    private int accessType;
    private String account;
    private int accountStatus;
    private String adorn;
    private int age;
    private String avatar;
    private String backgroundImage;//主页背景图片
    private String blurAvatar;//模糊的头像
    /**
     * Bust, height and weight are strings, not numbers, so any comparison or arithmetic needs
     * parsing first and must allow for null when the value was never set.
     */
    private String bust;
    /**
     * Null until setCharacter is called; code that iterates it must guard against null.
     */
    private List<String> character;
    private int dateStatus;
    private int detailComplete;
    private int dynamicNum;
    private int favorNum;
    /**
     * Freeze start and end times are ints with no unit fixed here; both read 0 when unset, so 0
     * cannot be told apart from a missing time.
     */
    private int freezeEndTime;
    private int freezeStartTime;
    /**
     * Kept alongside the freeze times but set separately; nothing here keeps the type and the time
     * range consistent.
     */
    private int freezeStatusType;
    /**
     * A bean whose gender was never set also reads 0, so an absent value and the 0 code look the
     * same.
     */
    private int gender;//0-女|1-男
    private String height;
    private int internal;
    /**
     * The is-prefixed flags are ints, not booleans, so they hold whatever number was set and must
     * be compared to a specific value rather than tested as true or false.
     */
    private int isAuthLocation;
    private int isComplete;
    private int isRobot;
    private int isSetPasswd;
    private int isVerifyCode;
    private int isVip;
    private String label;
    private String language;
    /**
     * Latitude and longitude are strings; convert with Double.parseDouble or similar before
     * computing with them, and check for null first, since an unset coordinate stays null.
     */
    private String latitude;
    private int locationStatus;
    private String loginChannel;//注册渠道
    /**
     * Written by setLoginCityName but read back through getLoginName; the accessor names differ,
     * so search for both when tracing this value.
     */
    private String loginCityName;
    private String loginLabel;
    private int loginStatus;
    private int logoutStatus;
    private String longitude;
    private String marriage;
    private String meetCity;//见面点-头城市
    /**
     * Elements are the nested MeetCityListBean type; the list itself is null until set and is
     * shared by reference with the caller of setMeetCityList.
     */
    private List<MeetCityListBean> meetCityList;//见面点-城市列表
    private String meetCondition;
    private String meetScene;
    private String nickname;
    /**
     * The underscore carries into its accessors, getOnline_status and setOnline_status, unlike the
     * camel-case names of the other fields.
     */
    private int online_status;
    private int photoLookCash;
    private int photoNum;
    private int privacyStatus;
    private String profession;
    private String qq;
    private int qqStatus;
    /**
     * Registration time is kept as text with no format enforced here, unlike the int freeze and
     * VIP expiry times.
     */
    private String registerTime;
    private String shape;
    private String signature;
    private List<String> tag;
    private String temperament;
    /**
     * User id as an int; an unset bean reads 0.
     */
    private int uid;
    /**
     * The field defaults to 0, so a bean built without this value reads as the first code listed.
     */
    private int verifyStatus;//0 未审核、1驳回、2待审核、3审核通过
    private String videoPath;//视频认证地址
    private int videoVerifyStatus;
    /**
     * Currency and change balances are ints, so they hold whole numbers only and nothing here
     * rejects negative amounts.
     */
    private int virtualCurrency;//云币
    private int wallet;//零钱
    private String weight;
    private String weixin;
    private int weixinStatus;

    /**
     * The expiry text and the int expiry time are set independently; updating one never updates
     * the other.
     */
    private String vipExpiredText;//vip过期时间文本
    private int vipExpiredTime;//vip过期时间


    /**
     * Explicit no-argument constructor leaves every field at its default; with no other
     * constructor declared, it is the only way to create the bean, after which setters fill it.
     */
    public UserInfoBean() {
    }

    /**
     * Static nested class, so instances need no enclosing UserInfoBean; the city id is held as a
     * string, not a number, and both fields are null until set.
     */
    public static class MeetCityListBean {
        private String cityId;
        private String cityName;

        public MeetCityListBean() {
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAdorn() {
        return adorn;
    }

    public void setAdorn(String adorn) {
        this.adorn = adorn;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBlurAvatar() {
        return blurAvatar;
    }

    public void setBlurAvatar(String blurAvatar) {
        this.blurAvatar = blurAvatar;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean's
     * data too.
     */
    public List<String> getCharacter() {
        return character;
    }

    /**
     * Keeps the caller's list by reference and accepts null; later changes to that list show
     * through getCharacter.
     */
    public void setCharacter(List<String> character) {
        this.character = character;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public int getDetailComplete() {
        return detailComplete;
    }

    public void setDetailComplete(int detailComplete) {
        this.detailComplete = detailComplete;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getFreezeEndTime() {
        return freezeEndTime;
    }

    public void setFreezeEndTime(int freezeEndTime) {
        this.freezeEndTime = freezeEndTime;
    }

    public int getFreezeStartTime() {
        return freezeStartTime;
    }

    public void setFreezeStartTime(int freezeStartTime) {
        this.freezeStartTime = freezeStartTime;
    }

    public int getFreezeStatusType() {
        return freezeStatusType;
    }

    public void setFreezeStatusType(int freezeStatusType) {
        this.freezeStatusType = freezeStatusType;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Stores any int; values other than the two codes in the field comment are not rejected.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getInternal() {
        return internal;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public int getIsAuthLocation() {
        return isAuthLocation;
    }

    public void setIsAuthLocation(int isAuthLocation) {
        this.isAuthLocation = isAuthLocation;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public int getIsSetPasswd() {
        return isSetPasswd;
    }

    public void setIsSetPasswd(int isSetPasswd) {
        this.isSetPasswd = isSetPasswd;
    }

    public int getIsVerifyCode() {
        return isVerifyCode;
    }

    public void setIsVerifyCode(int isVerifyCode) {
        this.isVerifyCode = isVerifyCode;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public String getLoginLabel() {
        return loginLabel;
    }

    public void setLoginLabel(String loginLabel) {
        this.loginLabel = loginLabel;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getLogoutStatus() {
        return logoutStatus;
    }

    public void setLogoutStatus(int logoutStatus) {
        this.logoutStatus = logoutStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getMeetCity() {
        return meetCity;
    }

    public void setMeetCity(String meetCity) {
        this.meetCity = meetCity;
    }

    /**
     * Same reference behaviour as getCharacter: the stored list itself is returned, or null if
     * never set.
     */
    public List<MeetCityListBean> getMeetCityList() {
        return meetCityList;
    }

    public void setMeetCityList(List<MeetCityListBean> meetCityList) {
        this.meetCityList = meetCityList;
    }

    public String getMeetCondition() {
        return meetCondition;
    }

    public void setMeetCondition(String meetCondition) {
        this.meetCondition = meetCondition;
    }

    public String getMeetScene() {
        return meetScene;
    }

    public void setMeetScene(String meetScene) {
        this.meetScene = meetScene;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public int getPhotoLookCash() {
        return photoLookCash;
    }

    public void setPhotoLookCash(int photoLookCash) {
        this.photoLookCash = photoLookCash;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<String> getTag() {
        return tag;
    }

    /**
     * Stores the given list reference without copying, like setCharacter.
     */
    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getTemperament() {
        return temperament;
    }

    public void setTemperament(String temperament) {
        this.temperament = temperament;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * Accepts any int, including values outside the 0 to 3 range listed at the field.
     */
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoVerifyStatus() {
        return videoVerifyStatus;
    }

    public void setVideoVerifyStatus(int videoVerifyStatus) {
        this.videoVerifyStatus = videoVerifyStatus;
    }

    public String getVipExpiredText() {
        return vipExpiredText;
    }

    public void setVipExpiredText(String vipExpiredText) {
        this.vipExpiredText = vipExpiredText;
    }

    public int getVipExpiredTime() {
        return vipExpiredTime;
    }

    /**
     * Changing only the time leaves vipExpiredText showing the old text until setVipExpiredText is
     * also called.
     */
    public void setVipExpiredTime(int vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    public int getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(int virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getWallet() {
        return wallet;
    }

    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getWeixinStatus() {
        return weixinStatus;
    }

    public void setWeixinStatus(int weixinStatus) {
        this.weixinStatus = weixinStatus;
    }

    /**
     * Returns loginCityName; no loginName field exists, so this is the only reader of the city set
     * by setLoginCityName.
     */
    public String getLoginName() {
        return loginCityName;
    }

    public void setLoginCityName(String loginCityName) {
        this.loginCityName = loginCityName;
    }

}
