/*
 * Holds one user's profile, account and membership values and carries them between Android
 * components as a Parcelable. writeToParcel flattens every field into a Parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly the same sequence, so the two
 * methods are tied by position rather than by name. The meet-city list is made of nested
 * Parcelable entries, written with writeTypedList and rebuilt with the nested type's CREATOR. Two
 * static converter classes turn the city list and a string list into JSON text and back with Gson,
 * using a fastjson TypeReference only to obtain the generic list type.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;

/**
 * A plain mutable data holder: no method here checks, clamps or normalizes a value, and many
 * states and flags are kept as int codes whose meanings are not defined in this class.
 */
public class UserInfo implements Parcelable {
    private long uid; //用户uid
    private long showId; //用户showId
    private String nickname; //昵称
    private int gender; //性别
    private int isNew; //是否新用户
    private int age; //年龄
    private String avatar; //用户头像
    private String blurAvatar; //模糊头像图
    private String profession; //工作
    private String bust; //胸围
    private String meetCity; //期望遇见
    private String meetScene; //约会地点
    private String meetCondition; //遇见条件
    private String signature; //个性签名
    private String height; //身高
    private String weight; //体重
    private String longitude; //经度
    private String latitude; //纬度
    private int verifyStatus; //真人认证状态
    private int privacyStatus; //隐私状态
    private int photoLookCash; //图片查看价格
    /**
     * Declared here, but both parcel methods and the all-argument constructor place this list
     * after loginStatus; what must match is the parcel order, not this declaration order.
     */
    private List<MeetCityListBean> meetCityList; //期望遇见城市列表
    private int locationStatus; //定位状态
    private int accountStatus; //账号状态
    private int isVip; //是否是会员
    /**
     * Moved with writeLong and readLong; if the type changes, both parcel methods must change with
     * it, or the 8-byte slot would be read with the wrong width and every later field would shift.
     */
    private long vipExpiredTime; //会员过期时间
    private String vipExpiredText; //会员过期倒计文本
    private String loginLabel; //登录标签
    private String userNewPersonTag; //用户新人标签
    private int isComplete; //是否完成全部资料的填写
    private String adorn; //更多信息
    private String language; //更多信息
    private String marriage; //更多信息
    private String label; //更多信息
    private String temperament; //更多信息
    private String weixin; //微信号
    private int weixinStatus; //微信号显示状态
    private String qq; // qq号
    private int qqStatus; //qq号显示状态
    /**
     * Moved with writeFloat and readFloat, so a type change here must be made in both parcel
     * methods together.
     */
    private float wallet; //钱包余额
    private int virtualCurrency; //虚拟货币
    private int isTempVip; //是否临时vip
    private int isSetPasswd; //是否设置过密码
    private String account; //帐号
    private String loginCityName; //登录时城市名
    private String registerTime; //注册时间
    private String videoPath; //视频认证路径
    private int accessType; //登录方式
    /**
     * May be null; the parcel methods and the TagConverter both carry a null list through as null.
     */
    private List<String> tag; //标签
    private String shape; //身形
    private List<String> character; //性格
    private int isVerifyCode; //是否验证码登录
    private int videoVerifyStatus; //视频认证状态
    private int loginStatus; //是否在线
    private int wealthLevel; //财富等级
    private int growthLevel; //成长体系的等级
    private int internal; //内部用户
    private int isRobot; //是否机器人
    private int favorNum; //被收藏次数
    private int dynamicNum; //上传的动态数量
    private String backgroundImage; //背景图片
    private int dateStatus; // 约会状态
    private int detailComplete; //详情填写状态
    private String voice; //录制的语音
    private int voiceDuration; //语音时长
    private int isOfficial; //是否官咖
    private int goddessStatus; //女神认证状态
    private String registerLabel; //注册信息标签
    private int videoLookCash; //视频查看费用
    private String distance; //与当前登录用户的距离

    /**
     * Leaves every field at its Java default: 0 for int, 0L for long, 0f for wallet and null for
     * each String and List, so callers of the getters must expect null.
     */
    public UserInfo() {
    }

    /**
     * A Parcel holds no field names, only values in sequence, so this constructor must read each
     * value with the same type and in the same place that writeToParcel wrote it. If one read is
     * out of step, every later field takes its value from the wrong slot. When adding a field, add
     * its read here and its write there at the same relative position.
     */
    public UserInfo(Parcel in) {
        uid = in.readLong();
        showId = in.readLong();
        nickname = in.readString();
        gender = in.readInt();
        isNew = in.readInt();
        age = in.readInt();
        avatar = in.readString();
        blurAvatar = in.readString();
        profession = in.readString();
        bust = in.readString();
        meetCity = in.readString();
        meetScene = in.readString();
        meetCondition = in.readString();
        signature = in.readString();
        height = in.readString();
        weight = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        verifyStatus = in.readInt();
        privacyStatus = in.readInt();
        photoLookCash = in.readInt();
        locationStatus = in.readInt();
        accountStatus = in.readInt();
        isVip = in.readInt();
        vipExpiredTime = in.readLong();
        vipExpiredText = in.readString();
        loginLabel = in.readString();
        userNewPersonTag = in.readString();
        isComplete = in.readInt();
        adorn = in.readString();
        language = in.readString();
        marriage = in.readString();
        label = in.readString();
        temperament = in.readString();
        weixin = in.readString();
        weixinStatus = in.readInt();
        qq = in.readString();
        qqStatus = in.readInt();
        // readFloat matches the writeFloat of wallet; using readInt here would misread the slot
        // and shift the rest.
        wallet = in.readFloat();
        virtualCurrency = in.readInt();
        isTempVip = in.readInt();
        isSetPasswd = in.readInt();
        account = in.readString();
        loginCityName = in.readString();
        registerTime = in.readString();
        videoPath = in.readString();
        accessType = in.readInt();
        // createStringArrayList reads the count and strings written by writeStringList; a list
        // written as null comes back as null, otherwise a new ArrayList is built.
        tag = in.createStringArrayList();
        shape = in.readString();
        character = in.createStringArrayList();
        isVerifyCode = in.readInt();
        videoVerifyStatus = in.readInt();
        loginStatus = in.readInt();
        // Each entry is rebuilt through MeetCityListBean.CREATOR, which reads cityId then
        // cityName; this must stay in step with writeTypedList after loginStatus in writeToParcel,
        // and a null list comes back as null.
        meetCityList = in.createTypedArrayList(MeetCityListBean.CREATOR);
        wealthLevel = in.readInt();
        growthLevel = in.readInt();
        internal = in.readInt();
        isRobot = in.readInt();
        favorNum = in.readInt();
        dynamicNum = in.readInt();
        backgroundImage = in.readString();
        dateStatus = in.readInt();
        detailComplete = in.readInt();
        voice = in.readString();
        voiceDuration = in.readInt();
        isOfficial = in.readInt();
        goddessStatus = in.readInt();
        registerLabel = in.readString();
        videoLookCash = in.readInt();
        // Last value read, matching the final write of distance; appending new fields after this
        // line and after the matching write keeps every earlier position unchanged.
        distance = in.readString();
    }

    /**
     * Android looks for a public static field with exactly this name when unparceling, so renaming
     * or removing it stops UserInfo from being read back out of an Intent or Bundle.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which does all field reading.
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills it.
            return new UserInfo[size];
        }
    };

    /**
     * Returning 0 says the flattened data holds no file descriptors, which holds here since only
     * numbers, strings and lists are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(showId);
        dest.writeString(nickname);
        dest.writeInt(gender);
        dest.writeInt(isNew);
        dest.writeInt(age);
        dest.writeString(avatar);
        dest.writeString(blurAvatar);
        dest.writeString(profession);
        dest.writeString(bust);
        dest.writeString(meetCity);
        dest.writeString(meetScene);
        dest.writeString(meetCondition);
        dest.writeString(signature);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeInt(verifyStatus);
        dest.writeInt(privacyStatus);
        dest.writeInt(photoLookCash);
        dest.writeInt(locationStatus);
        dest.writeInt(accountStatus);
        dest.writeInt(isVip);
        // The one long in the middle of the sequence; the constructor's readLong for
        // vipExpiredTime sits at the same place.
        dest.writeLong(vipExpiredTime);
        dest.writeString(vipExpiredText);
        dest.writeString(loginLabel);
        dest.writeString(userNewPersonTag);
        dest.writeInt(isComplete);
        dest.writeString(adorn);
        dest.writeString(language);
        dest.writeString(marriage);
        dest.writeString(label);
        dest.writeString(temperament);
        dest.writeString(weixin);
        dest.writeInt(weixinStatus);
        dest.writeString(qq);
        dest.writeInt(qqStatus);
        dest.writeFloat(wallet);
        dest.writeInt(virtualCurrency);
        dest.writeInt(isTempVip);
        dest.writeInt(isSetPasswd);
        dest.writeString(account);
        dest.writeString(loginCityName);
        dest.writeString(registerTime);
        dest.writeString(videoPath);
        dest.writeInt(accessType);
        // writeStringList writes the size and then each string, or a negative size for a null
        // list, which createStringArrayList turns back into null.
        dest.writeStringList(tag);
        dest.writeString(shape);
        dest.writeStringList(character);
        dest.writeInt(isVerifyCode);
        dest.writeInt(videoVerifyStatus);
        dest.writeInt(loginStatus);
        // writeTypedList calls writeToParcel on each MeetCityListBean, so every entry adds cityId
        // and cityName to the stream in that order.
        dest.writeTypedList(meetCityList);
        dest.writeInt(wealthLevel);
        dest.writeInt(growthLevel);
        dest.writeInt(internal);
        dest.writeInt(isRobot);
        dest.writeInt(favorNum);
        dest.writeInt(dynamicNum);
        dest.writeString(backgroundImage);
        dest.writeInt(dateStatus);
        dest.writeInt(detailComplete);
        dest.writeString(voice);
        dest.writeInt(voiceDuration);
        dest.writeInt(isOfficial);
        dest.writeInt(goddessStatus);
        dest.writeString(registerLabel);
        dest.writeInt(videoLookCash);
        // Final write; anything added after this line needs its read added after distance in the
        // Parcel constructor.
        dest.writeString(distance);
    }

    /**
     * Parameters follow the parcel order, not the field declaration order: meetCityList comes
     * after loginStatus. The lists are stored as passed, so later changes made through the
     * caller's list show up in this object.
     */
    public UserInfo(long uid, long showId, String nickname, int gender, int isNew, int age, String avatar, String blurAvatar, String profession, String bust, String meetCity, String meetScene, String meetCondition, String signature, String height, String weight, String longitude, String latitude, int verifyStatus, int privacyStatus, int photoLookCash, int locationStatus, int accountStatus, int isVip, long vipExpiredTime, String vipExpiredText, String loginLabel, String userNewPersonTag, int isComplete, String adorn, String language, String marriage, String label, String temperament, String weixin, int weixinStatus, String qq, int qqStatus, float wallet, int virtualCurrency, int isTempVip, int isSetPasswd, String account, String loginCityName, String registerTime, String videoPath, int accessType, List<String> tag, String shape, List<String> character, int isVerifyCode, int videoVerifyStatus, int loginStatus, List<MeetCityListBean> meetCityList, int wealthLevel, int growthLevel, int internal, int isRobot, int favorNum, int dynamicNum, String backgroundImage, int dateStatus, int detailComplete, String voice, int voiceDuration, int isOfficial, int goddessStatus, String registerLabel, int videoLookCash, String distance) {
        this.uid = uid;
        this.showId = showId;
        this.nickname = nickname;
        this.gender = gender;
        this.isNew = isNew;
        this.age = age;
        this.avatar = avatar;
        this.blurAvatar = blurAvatar;
        this.profession = profession;
        this.bust = bust;
        this.meetCity = meetCity;
        this.meetScene = meetScene;
        this.meetCondition = meetCondition;
        this.signature = signature;
        this.height = height;
        this.weight = weight;
        this.longitude = longitude;
        this.latitude = latitude;
        this.verifyStatus = verifyStatus;
        this.privacyStatus = privacyStatus;
        this.photoLookCash = photoLookCash;
        this.locationStatus = locationStatus;
        this.accountStatus = accountStatus;
        this.isVip = isVip;
        this.vipExpiredTime = vipExpiredTime;
        this.vipExpiredText = vipExpiredText;
        this.loginLabel = loginLabel;
        this.userNewPersonTag = userNewPersonTag;
        this.isComplete = isComplete;
        this.adorn = adorn;
        this.language = language;
        this.marriage = marriage;
        this.label = label;
        this.temperament = temperament;
        this.weixin = weixin;
        this.weixinStatus = weixinStatus;
        this.qq = qq;
        this.qqStatus = qqStatus;
        this.wallet = wallet;
        this.virtualCurrency = virtualCurrency;
        this.isTempVip = isTempVip;
        this.isSetPasswd = isSetPasswd;
        this.account = account;
        this.loginCityName = loginCityName;
        this.registerTime = registerTime;
        this.videoPath = videoPath;
        this.accessType = accessType;
        this.tag = tag;
        this.shape = shape;
        this.character = character;
        this.isVerifyCode = isVerifyCode;
        this.videoVerifyStatus = videoVerifyStatus;
        this.loginStatus = loginStatus;
        this.meetCityList = meetCityList;
        this.wealthLevel = wealthLevel;
        this.growthLevel = growthLevel;
        this.internal = internal;
        this.isRobot = isRobot;
        this.favorNum = favorNum;
        this.dynamicNum = dynamicNum;
        this.backgroundImage = backgroundImage;
        this.dateStatus = dateStatus;
        this.detailComplete = detailComplete;
        this.voice = voice;
        this.voiceDuration = voiceDuration;
        this.isOfficial = isOfficial;
        this.goddessStatus = goddessStatus;
        this.registerLabel = registerLabel;
        this.videoLookCash = videoLookCash;
        this.distance = distance;
    }

    /**
     * Turns the meet-city list into one JSON string and back. Each call creates its own Gson
     * instance, so the class keeps no state between calls.
     */
    public static class MeetCityConverter {
        public String convertToDatabaseValue(List<MeetCityListBean> entityProperty) {
            // The anonymous subclass of TypeReference keeps the generic argument at runtime
            // despite erasure, and getType yields the parameterized List of MeetCityListBean,
            // which tells Gson how to write each element. A list with one city becomes a JSON
            // array holding one object with its cityId and cityName.
            Type cacheListType = new TypeReference<List<MeetCityListBean>>() {
            }.getType();
            // For a null list Gson writes the text null rather than returning a Java null.
            return new Gson().toJson(entityProperty, cacheListType);
        }

        public List<MeetCityListBean> convertToEntityProperty(String databaseValue) {
            // Same type capture as above, so Gson builds MeetCityListBean objects rather than
            // generic maps for each array element.
            Type cacheListType = new TypeReference<List<MeetCityListBean>>() {
            }.getType();
            // A null input or the text null gives back a null list; text that is not valid JSON
            // for this type makes Gson throw.
            return new Gson().fromJson(databaseValue, cacheListType);
        }
    }

    /**
     * Same pattern as MeetCityConverter, for a list of strings: a list holding a and b becomes a
     * JSON array of those two strings, and that array text turns back into a two-element list.
     */
    public static class TagConverter {
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Captures List of String as the target type so Gson reads each element as a string.
            Type cacheListType = new TypeReference<List<String>>() {
            }.getType();
            return new Gson().toJson(entityProperty, cacheListType);
        }

        public List<String> convertToEntityProperty(String databaseValue) {
            Type cacheListType = new TypeReference<List<String>>() {
            }.getType();
            // A null input yields a null list, mirroring how a null list is written out as the
            // text null.
            return new Gson().fromJson(databaseValue, cacheListType);
        }
    }

    /**
     * One city entry, an id and a name, both strings; it is parceled on its own and also carried
     * inside the outer UserInfo parcel through writeTypedList.
     */
    public static class MeetCityListBean implements Parcelable {
        private String cityId;
        private String cityName;

        /**
         * Leaves both fields null; Gson can also use this no-argument constructor when reading
         * city entries from JSON.
         */
        public MeetCityListBean() {
        }

        /**
         * Reads cityId then cityName, the same order as writeToParcel below; swapping either side
         * would exchange the two values.
         */
        public MeetCityListBean(Parcel in) {
            cityId = in.readString();
            cityName = in.readString();
        }

        /**
         * Returns 0, as the entry holds only two strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes cityId first and cityName second, the order both the nested Parcel
            // constructor and the outer UserInfo read rely on.
            dest.writeString(cityId);
            dest.writeString(cityName);
        }

        /**
         * Passed to createTypedArrayList in the UserInfo Parcel constructor, so this field is how
         * each city entry is rebuilt there.
         */
        public static final Creator<MeetCityListBean> CREATOR = new Creator<MeetCityListBean>() {
            @Override
            public MeetCityListBean createFromParcel(Parcel in) {
                return new MeetCityListBean(in);
            }

            @Override
            public MeetCityListBean[] newArray(int size) {
                // Returns an array whose slots are all null until filled.
                return new MeetCityListBean[size];
            }
        };

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * The accessors below read and write fields directly with no checks; a setter takes any value,
     * including null for strings and lists.
     */
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getShowId() {
        return showId;
    }

    public void setShowId(long showId) {
        this.showId = showId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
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

    public String getBlurAvatar() {
        return blurAvatar;
    }

    public void setBlurAvatar(String blurAvatar) {
        this.blurAvatar = blurAvatar;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getMeetCity() {
        return meetCity;
    }

    public void setMeetCity(String meetCity) {
        this.meetCity = meetCity;
    }

    public String getMeetScene() {
        return meetScene;
    }

    public void setMeetScene(String meetScene) {
        this.meetScene = meetScene;
    }

    public String getMeetCondition() {
        return meetCondition;
    }

    public void setMeetCondition(String meetCondition) {
        this.meetCondition = meetCondition;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public int getPhotoLookCash() {
        return photoLookCash;
    }

    public void setPhotoLookCash(int photoLookCash) {
        this.photoLookCash = photoLookCash;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object and what
     * writeToParcel writes next.
     */
    public List<MeetCityListBean> getMeetCityList() {
        return meetCityList;
    }

    /**
     * Stores the given list by reference; null is accepted and survives a parcel round trip as
     * null.
     */
    public void setMeetCityList(List<MeetCityListBean> meetCityList) {
        this.meetCityList = meetCityList;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public long getVipExpiredTime() {
        return vipExpiredTime;
    }

    public void setVipExpiredTime(long vipExpiredTime) {
        this.vipExpiredTime = vipExpiredTime;
    }

    public String getVipExpiredText() {
        return vipExpiredText;
    }

    public void setVipExpiredText(String vipExpiredText) {
        this.vipExpiredText = vipExpiredText;
    }

    public String getLoginLabel() {
        return loginLabel;
    }

    public void setLoginLabel(String loginLabel) {
        this.loginLabel = loginLabel;
    }

    public String getUserNewPersonTag() {
        return userNewPersonTag;
    }

    public void setUserNewPersonTag(String userNewPersonTag) {
        this.userNewPersonTag = userNewPersonTag;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getAdorn() {
        return adorn;
    }

    public void setAdorn(String adorn) {
        this.adorn = adorn;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTemperament() {
        return temperament;
    }

    public void setTemperament(String temperament) {
        this.temperament = temperament;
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

    /**
     * Returns the float read with readFloat or set through setWallet; nothing here rounds or
     * checks it.
     */
    public float getWallet() {
        return wallet;
    }

    public void setWallet(float wallet) {
        this.wallet = wallet;
    }

    public int getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(int virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public int getIsTempVip() {
        return isTempVip;
    }

    public void setIsTempVip(int isTempVip) {
        this.isTempVip = isTempVip;
    }

    public int getIsSetPasswd() {
        return isSetPasswd;
    }

    public void setIsSetPasswd(int isSetPasswd) {
        this.isSetPasswd = isSetPasswd;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLoginCityName() {
        return loginCityName;
    }

    public void setLoginCityName(String loginCityName) {
        this.loginCityName = loginCityName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    /**
     * Returns the stored list itself rather than a copy; it can be null when never set or when
     * parceled as null.
     */
    public List<String> getTag() {
        return tag;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list are visible through getTag
     * and are written by writeToParcel.
     */
    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    /**
     * Returns the stored list itself, which may be null for the same reasons as the tag list.
     */
    public List<String> getCharacter() {
        return character;
    }

    /**
     * Stores the given list by reference, like setTag.
     */
    public void setCharacter(List<String> character) {
        this.character = character;
    }

    public int getIsVerifyCode() {
        return isVerifyCode;
    }

    public void setIsVerifyCode(int isVerifyCode) {
        this.isVerifyCode = isVerifyCode;
    }

    public int getVideoVerifyStatus() {
        return videoVerifyStatus;
    }

    public void setVideoVerifyStatus(int videoVerifyStatus) {
        this.videoVerifyStatus = videoVerifyStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getGrowthLevel() {
        return growthLevel;
    }

    public void setGrowthLevel(int growthLevel) {
        this.growthLevel = growthLevel;
    }

    public int getInternal() {
        return internal;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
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

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getGoddessStatus() {
        return goddessStatus;
    }

    public void setGoddessStatus(int goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public String getRegisterLabel() {
        return registerLabel;
    }

    public void setRegisterLabel(String registerLabel) {
        this.registerLabel = registerLabel;
    }

    /**
     * An int, parceled with writeInt just before distance as the second-to-last value in the
     * sequence.
     */
    public int getVideoLookCash() {
        return videoLookCash;
    }

    public void setVideoLookCash(int videoLookCash) {
        this.videoLookCash = videoLookCash;
    }

    /**
     * Returns distance as the string it was set or parceled with; no unit or number conversion is
     * done here.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
