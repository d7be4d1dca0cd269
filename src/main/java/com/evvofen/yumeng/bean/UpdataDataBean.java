/*
 * Holds a nested tree of plain data objects: the top-level object carries version data, a list of
 * activity switches, a pop type and a pop configuration, and each nested static class carries the
 * next level down, reaching per-user records inside the pop configuration. No member computes
 * anything; every getter returns the field as stored and every setter overwrites it, so values go
 * in only through setters and come out only through getters. Reference fields start as null and
 * int fields as 0 until set. Nothing checks ranges, nulls or consistency between levels, so
 * readers must guard each step of a chain such as getPopConfig().getData().getList().
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * Has only the implicit public no-argument constructor and no equals, hashCode or toString
 * override, so two instances with identical contents are equal only when they are the same object.
 */
public class UpdataDataBean {

    /**
     * Stays null until setVersion_data is called, so a caller chaining into
     * getVersion_data().getVersion() must check both levels for null first.
     */
    private VersionDataBean version_data;

    /**
     * Null and an empty list are separate states here: null means no list was ever set, an empty
     * list means one was set with no entries, and nothing turns one into the other.
     */
    private List<ActivitySwitchBean> activitySwitch;

    /**
     * Stored apart from PopConfigBean.popType, and setting one never updates the other, so the two
     * can disagree and a reader must pick which one to use; reads 0 when never set.
     */
    private int popType;

    /**
     * Null until set, and getData, getList and getUserInfo below it can each be null too, so every
     * hop in that chain needs its own check.
     */
    private PopConfigBean popConfig;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes the list this bean holds.
     */
    public List<ActivitySwitchBean> getActivitySwitch() {
        return activitySwitch;
    }

    public PopConfigBean getPopConfig() {
        return popConfig;
    }

    public int getPopType() {
        return popType;
    }

    /**
     * Returns the held VersionDataBean itself, so setStatus or setVersion called on the result
     * changes what this bean reports afterwards.
     */
    public VersionDataBean getVersion_data() {
        return version_data;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through getActivitySwitch; passing null puts the field back to its unset state.
     */
    public void setActivitySwitch(List<ActivitySwitchBean> activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public void setPopConfig(PopConfigBean popConfig) {
        this.popConfig = popConfig;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public void setVersion_data(VersionDataBean version_data) {
        this.version_data = version_data;
    }

    /**
     * Static nested class, so an instance is created without any enclosing UpdataDataBean and can
     * be built or passed around on its own.
     */
    public static class VersionDataBean {
        /**
         * Plain int with no range check; reads 0 when never set, and that cannot be told apart
         * from an explicit 0.
         */
        private int status;

        private VersionBean version;

        public int getStatus() {
            return status;
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        /**
         * Holds the version details one level below VersionDataBean: two strings, an int flag, a
         * list of description lines and a list of market entries, each settable on its own.
         */
        public static class VersionBean {
            private String marketPackage;
            private String downloadURL;
            /**
             * Stored as an int, not a boolean, so any int value is accepted and kept; code reading
             * it must decide which values to act on, and a bean never given one reads 0.
             */
            private int mandatoryUpdate;
            /**
             * Each string is one element of the list, kept in whatever order the list was built,
             * since nothing here sorts or filters it.
             */
            private List<String> description;

            /**
             * List of name and packageName pairs; nothing checks that marketPackage matches any
             * packageName in this list or that entries are unique, so duplicates pass through
             * unchanged.
             */
            private List<MarketBean> market;

            public List<String> getDescription() {
                return description;
            }

            public String getDownloadURL() {
                return downloadURL;
            }

            public int getMandatoryUpdate() {
                return mandatoryUpdate;
            }

            public List<MarketBean> getMarket() {
                return market;
            }

            public String getMarketPackage() {
                return marketPackage;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }

            public void setDownloadURL(String downloadURL) {
                this.downloadURL = downloadURL;
            }

            public void setMandatoryUpdate(int mandatoryUpdate) {
                this.mandatoryUpdate = mandatoryUpdate;
            }

            public void setMarket(List<MarketBean> market) {
                this.market = market;
            }

            public void setMarketPackage(String marketPackage) {
                this.marketPackage = marketPackage;
            }

            /**
             * Holds a name and a packageName with no link enforced between them; either may be
             * null on its own.
             */
            public static class MarketBean {
                private String name;
                private String packageName;

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }
            }
        }
    }

    /**
     * Each entry carries a type, a content string and an open int; the class holds no rule linking
     * type to content, so the meaning of each combination rests with the code that reads the list.
     */
    public static class ActivitySwitchBean {
        private int type;
        private String content;
        /**
         * An int, not a boolean; any value is kept as given, and an entry never given one reads 0.
         */
        private int open;

        public String getContent() {
            return content;
        }

        public int getOpen() {
            return open;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Groups the pop settings: a pop type, image, title, two url strings, a show time, an H5type
     * int and a nested DataBean; the data field is declared further down but belongs to this class
     * like the rest.
     */
    public static class PopConfigBean {
        /**
         * Shares its name with UpdataDataBean.popType but holds a separate value; nothing here
         * copies one into the other.
         */
        private int popType;
        private String img_url;
        private String title;
        /**
         * url and internal_url are two independent strings; neither is derived from the other, and
         * either, both or neither may be set.
         */
        private String url;
        private String internal_url;
        /**
         * Plain int with no unit or range enforced here; reads 0 when never set.
         */
        private int showTime;
        /**
         * The field starts with a capital H and ends in a lowercase t, while its accessors spell
         * it H5Type, so any lookup that pairs fields and accessors by exact name sees two
         * different spellings.
         */
        private int H5type;

        /**
         * Reads the data field, which is declared after these methods; Java lets a method use an
         * instance field declared later in the class body.
         */
        public DataBean getData() {
            return data;
        }

        /**
         * The getter's spelling differs in case from the field H5type it returns.
         */
        public int getH5Type() {
            return H5type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getInternal_url() {
            return internal_url;
        }

        public int getPopType() {
            return popType;
        }

        public int getShowTime() {
            return showTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Stores the DataBean reference directly, so later changes to that object, such as
         * setList, show through getData.
         */
        public void setData(DataBean data) {
            this.data = data;
        }

        public void setH5Type(int h5Type) {
            // No this. prefix is needed because the parameter h5Type and the field H5type differ
            // in case and so do not shadow each other.
            H5type = h5Type;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setInternal_url(String internal_url) {
            this.internal_url = internal_url;
        }

        public void setPopType(int popType) {
            this.popType = popType;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Declared after the accessors that use it; for instance fields read inside methods the
         * textual order of members does not matter, so moving it up changes nothing.
         */
        private DataBean data;

        /**
         * Wraps a single list of ListBean; a null list and an empty list stay distinct, and
         * nothing fills in a default.
         */
        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Pairs one UserInfoBean with an unlockTime string; either may be null independently
             * of the other.
             */
            public static class ListBean {

                private UserInfoBean userInfo;
                /**
                 * Kept as a String, so no date or number parsing happens here; a caller needing a
                 * time value must parse it and handle null or malformed text.
                 */
                private String unlockTime;

                public String getUnlockTime() {
                    return unlockTime;
                }

                public UserInfoBean getUserInfo() {
                    return userInfo;
                }

                public void setUnlockTime(String unlockTime) {
                    this.unlockTime = unlockTime;
                }

                public void setUserInfo(UserInfoBean userInfo) {
                    this.userInfo = userInfo;
                }

                /**
                 * Flat record of user fields with one getter and one setter per field; no field
                 * depends on another, so setting age never touches birthday, and setting isVip
                 * never touches vipExpiredTime or vipExpiredText.
                 */
                public static class UserInfoBean {

                    /**
                     * An int, so it holds values only up to 2,147,483,647; a larger id would have
                     * to be narrowed before it could be passed to setUid.
                     */
                    private int uid;
                    private String account;
                    private String nickname;
                    private String signature;
                    private String avatar;
                    private String mobile;
                    private int gender;
                    private int verifyStatus;
                    private int videoVerifyStatus;
                    private int isVerifyCode;
                    private String weixin;
                    private String qq;
                    private int goddessStatus;
                    private int videoLookCash;
                    private int photoLookCash;
                    private int photoNum;
                    private int isVip;
                    /**
                     * vipExpiredTime is an int and vipExpiredText a String, set separately;
                     * nothing keeps the text in step with the number.
                     */
                    private int vipExpiredTime;
                    private String vipExpiredText;
                    private int detailComplete;
                    private int age;
                    /**
                     * height and weight are Strings, not numbers, so a caller doing arithmetic
                     * must parse them: Integer.parseInt("170") gives 170, while null or text such
                     * as "170cm" throws NumberFormatException.
                     */
                    private String height;
                    private String weight;
                    private int isComplete;
                    private String profession;
                    private String marriage;
                    private String birthday;
                    private String constellation;
                    private String meetCity;
                    /**
                     * Held alongside the single meetCity string; this class does not keep the list
                     * and the string consistent with each other.
                     */
                    private List<MeetCityListBean> meetCityList;
                    private String meetCondition;
                    private String meetScene;
                    private String shape;
                    private String bust;
                    private String language;
                    private int accountStatus;
                    private String blurAvatar;
                    private String channel;
                    private String channelId;
                    private int wallet;
                    private String videoPath;
                    private int online_status;
                    private int privacyStatus;
                    private int weixinStatus;
                    private int qqStatus;
                    private String registerTime;
                    private int dynamicNum;
                    private int favorNum;
                    private int ymd;
                    /**
                     * longitude and latitude are Strings: Double.parseDouble("12.5") gives 12.5,
                     * but Double.parseDouble(null) throws NullPointerException, so check for null
                     * before parsing.
                     */
                    private String longitude;
                    private String latitude;
                    private int logoutStatus;
                    /**
                     * freezeStartTime, freezeEndTime and freezeStatusType are three independent
                     * ints; nothing here checks that the start is not after the end.
                     */
                    private int freezeStartTime;
                    private int freezeEndTime;
                    private int freezeStatusType;
                    private int isSetPasswd;
                    private String registerLabel;
                    private String adorn;
                    private int voiceDuration;
                    private String backgroundImage;
                    private String voice;
                    private int isNew;
                    private int isOfficial;
                    private int isAuthLocation;
                    private int locationStatus;
                    private int accessType;
                    private int internal;
                    private int personality;
                    private int isRobot;
                    private String temperament;
                    /**
                     * Declared as List<?>, so elements come back typed only as Object, and nothing
                     * except null can be added through this reference; code must cast each element
                     * to use it.
                     */
                    private List<?> character;
                    private int virtualCurrency;
                    private String loginChannel;
                    private String loginCityName;
                    private String loginLabel;
                    private int loginStatus;
                    private int dateStatus;
                    private int showId;
                    private String label;
                    private String userNewPersonTag;
                    /**
                     * Holds strings in list order; null, empty and duplicate entries are all kept
                     * as given.
                     */
                    private List<String> tag;

                    /**
                     * Each getter below returns its field as stored, with no fallback value: an
                     * unset String or List gives null and an unset int gives 0.
                     */
                    public int getAccessType() {
                        return accessType;
                    }

                    public String getAccount() {
                        return account;
                    }

                    public int getAccountStatus() {
                        return accountStatus;
                    }

                    public String getAdorn() {
                        return adorn;
                    }

                    public int getAge() {
                        return age;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getBackgroundImage() {
                        return backgroundImage;
                    }

                    public String getBirthday() {
                        return birthday;
                    }

                    public String getBlurAvatar() {
                        return blurAvatar;
                    }

                    public String getBust() {
                        return bust;
                    }

                    public String getChannel() {
                        return channel;
                    }

                    public String getChannelId() {
                        return channelId;
                    }

                    /**
                     * Returns List<?>, so assigning it to a List<String> needs an unchecked cast,
                     * and a wrong assumption fails only later, with ClassCastException, when an
                     * element is read.
                     */
                    public List<?> getCharacter() {
                        return character;
                    }

                    public String getConstellation() {
                        return constellation;
                    }

                    public int getDateStatus() {
                        return dateStatus;
                    }

                    public int getDetailComplete() {
                        return detailComplete;
                    }

                    public int getDynamicNum() {
                        return dynamicNum;
                    }

                    public int getFavorNum() {
                        return favorNum;
                    }

                    public int getFreezeEndTime() {
                        return freezeEndTime;
                    }

                    public int getFreezeStartTime() {
                        return freezeStartTime;
                    }

                    public int getFreezeStatusType() {
                        return freezeStatusType;
                    }

                    public int getGender() {
                        return gender;
                    }

                    public int getGoddessStatus() {
                        return goddessStatus;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public int getInternal() {
                        return internal;
                    }

                    public int getIsAuthLocation() {
                        return isAuthLocation;
                    }

                    public int getIsComplete() {
                        return isComplete;
                    }

                    public int getIsNew() {
                        return isNew;
                    }

                    public int getIsOfficial() {
                        return isOfficial;
                    }

                    public int getIsRobot() {
                        return isRobot;
                    }

                    public int getIsSetPasswd() {
                        return isSetPasswd;
                    }

                    public int getIsVerifyCode() {
                        return isVerifyCode;
                    }

                    public int getIsVip() {
                        return isVip;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public String getLanguage() {
                        return language;
                    }

                    public String getLatitude() {
                        return latitude;
                    }

                    public int getLocationStatus() {
                        return locationStatus;
                    }

                    public String getLoginChannel() {
                        return loginChannel;
                    }

                    public String getLoginCityName() {
                        return loginCityName;
                    }

                    public String getLoginLabel() {
                        return loginLabel;
                    }

                    public int getLoginStatus() {
                        return loginStatus;
                    }

                    public int getLogoutStatus() {
                        return logoutStatus;
                    }

                    public String getLongitude() {
                        return longitude;
                    }

                    public String getMarriage() {
                        return marriage;
                    }

                    public String getMeetCity() {
                        return meetCity;
                    }

                    /**
                     * Returns the stored list itself, so edits made through it change this bean's
                     * data.
                     */
                    public List<MeetCityListBean> getMeetCityList() {
                        return meetCityList;
                    }

                    public String getMeetCondition() {
                        return meetCondition;
                    }

                    public String getMeetScene() {
                        return meetScene;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    /**
                     * The getter name keeps the underscore of online_status, unlike the camel-case
                     * names around it.
                     */
                    public int getOnline_status() {
                        return online_status;
                    }

                    public int getPersonality() {
                        return personality;
                    }

                    public int getPhotoLookCash() {
                        return photoLookCash;
                    }

                    public int getPhotoNum() {
                        return photoNum;
                    }

                    public int getPrivacyStatus() {
                        return privacyStatus;
                    }

                    public String getProfession() {
                        return profession;
                    }

                    public String getQq() {
                        return qq;
                    }

                    public int getQqStatus() {
                        return qqStatus;
                    }

                    public String getRegisterLabel() {
                        return registerLabel;
                    }

                    public String getRegisterTime() {
                        return registerTime;
                    }

                    public String getShape() {
                        return shape;
                    }

                    public int getShowId() {
                        return showId;
                    }

                    public String getSignature() {
                        return signature;
                    }

                    public List<String> getTag() {
                        return tag;
                    }

                    public String getTemperament() {
                        return temperament;
                    }

                    public int getUid() {
                        return uid;
                    }

                    public String getUserNewPersonTag() {
                        return userNewPersonTag;
                    }

                    public int getVerifyStatus() {
                        return verifyStatus;
                    }

                    public int getVideoLookCash() {
                        return videoLookCash;
                    }

                    public String getVideoPath() {
                        return videoPath;
                    }

                    public int getVideoVerifyStatus() {
                        return videoVerifyStatus;
                    }

                    public String getVipExpiredText() {
                        return vipExpiredText;
                    }

                    public int getVipExpiredTime() {
                        return vipExpiredTime;
                    }

                    public int getVirtualCurrency() {
                        return virtualCurrency;
                    }

                    public String getVoice() {
                        return voice;
                    }

                    public int getVoiceDuration() {
                        return voiceDuration;
                    }

                    public int getWallet() {
                        return wallet;
                    }

                    public String getWeight() {
                        return weight;
                    }

                    public String getWeixin() {
                        return weixin;
                    }

                    public int getWeixinStatus() {
                        return weixinStatus;
                    }

                    public int getYmd() {
                        return ymd;
                    }

                    /**
                     * Each setter below overwrites its field with no validation; setting a value
                     * twice keeps only the last one.
                     */
                    public void setAccessType(int accessType) {
                        this.accessType = accessType;
                    }

                    public void setAccount(String account) {
                        this.account = account;
                    }

                    public void setAccountStatus(int accountStatus) {
                        this.accountStatus = accountStatus;
                    }

                    public void setAdorn(String adorn) {
                        this.adorn = adorn;
                    }

                    public void setAge(int age) {
                        this.age = age;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public void setBackgroundImage(String backgroundImage) {
                        this.backgroundImage = backgroundImage;
                    }

                    public void setBirthday(String birthday) {
                        this.birthday = birthday;
                    }

                    public void setBlurAvatar(String blurAvatar) {
                        this.blurAvatar = blurAvatar;
                    }

                    public void setBust(String bust) {
                        this.bust = bust;
                    }

                    public void setChannel(String channel) {
                        this.channel = channel;
                    }

                    public void setChannelId(String channelId) {
                        this.channelId = channelId;
                    }

                    /**
                     * Accepts a list of any element type, since the field is List<?>; mixed
                     * element types are not rejected.
                     */
                    public void setCharacter(List<?> character) {
                        this.character = character;
                    }

                    public void setConstellation(String constellation) {
                        this.constellation = constellation;
                    }

                    public void setDateStatus(int dateStatus) {
                        this.dateStatus = dateStatus;
                    }

                    public void setDetailComplete(int detailComplete) {
                        this.detailComplete = detailComplete;
                    }

                    public void setDynamicNum(int dynamicNum) {
                        this.dynamicNum = dynamicNum;
                    }

                    public void setFavorNum(int favorNum) {
                        this.favorNum = favorNum;
                    }

                    public void setFreezeEndTime(int freezeEndTime) {
                        this.freezeEndTime = freezeEndTime;
                    }

                    public void setFreezeStartTime(int freezeStartTime) {
                        this.freezeStartTime = freezeStartTime;
                    }

                    public void setFreezeStatusType(int freezeStatusType) {
                        this.freezeStatusType = freezeStatusType;
                    }

                    public void setGender(int gender) {
                        this.gender = gender;
                    }

                    public void setGoddessStatus(int goddessStatus) {
                        this.goddessStatus = goddessStatus;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public void setInternal(int internal) {
                        this.internal = internal;
                    }

                    public void setIsAuthLocation(int isAuthLocation) {
                        this.isAuthLocation = isAuthLocation;
                    }

                    public void setIsComplete(int isComplete) {
                        this.isComplete = isComplete;
                    }

                    public void setIsNew(int isNew) {
                        this.isNew = isNew;
                    }

                    public void setIsOfficial(int isOfficial) {
                        this.isOfficial = isOfficial;
                    }

                    public void setIsRobot(int isRobot) {
                        this.isRobot = isRobot;
                    }

                    public void setIsSetPasswd(int isSetPasswd) {
                        this.isSetPasswd = isSetPasswd;
                    }

                    public void setIsVerifyCode(int isVerifyCode) {
                        this.isVerifyCode = isVerifyCode;
                    }

                    public void setIsVip(int isVip) {
                        this.isVip = isVip;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public void setLanguage(String language) {
                        this.language = language;
                    }

                    public void setLatitude(String latitude) {
                        this.latitude = latitude;
                    }

                    public void setLocationStatus(int locationStatus) {
                        this.locationStatus = locationStatus;
                    }

                    public void setLoginChannel(String loginChannel) {
                        this.loginChannel = loginChannel;
                    }

                    public void setLoginCityName(String loginCityName) {
                        this.loginCityName = loginCityName;
                    }

                    public void setLoginLabel(String loginLabel) {
                        this.loginLabel = loginLabel;
                    }

                    public void setLoginStatus(int loginStatus) {
                        this.loginStatus = loginStatus;
                    }

                    public void setLogoutStatus(int logoutStatus) {
                        this.logoutStatus = logoutStatus;
                    }

                    public void setLongitude(String longitude) {
                        this.longitude = longitude;
                    }

                    public void setMarriage(String marriage) {
                        this.marriage = marriage;
                    }

                    public void setMeetCity(String meetCity) {
                        this.meetCity = meetCity;
                    }

                    /**
                     * Keeps the caller's list reference, so changes made to that list afterwards
                     * show through getMeetCityList.
                     */
                    public void setMeetCityList(List<MeetCityListBean> meetCityList) {
                        this.meetCityList = meetCityList;
                    }

                    public void setMeetCondition(String meetCondition) {
                        this.meetCondition = meetCondition;
                    }

                    public void setMeetScene(String meetScene) {
                        this.meetScene = meetScene;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public void setOnline_status(int online_status) {
                        this.online_status = online_status;
                    }

                    public void setPersonality(int personality) {
                        this.personality = personality;
                    }

                    public void setPhotoLookCash(int photoLookCash) {
                        this.photoLookCash = photoLookCash;
                    }

                    public void setPhotoNum(int photoNum) {
                        this.photoNum = photoNum;
                    }

                    public void setPrivacyStatus(int privacyStatus) {
                        this.privacyStatus = privacyStatus;
                    }

                    public void setProfession(String profession) {
                        this.profession = profession;
                    }

                    public void setQq(String qq) {
                        this.qq = qq;
                    }

                    public void setQqStatus(int qqStatus) {
                        this.qqStatus = qqStatus;
                    }

                    public void setRegisterLabel(String registerLabel) {
                        this.registerLabel = registerLabel;
                    }

                    public void setRegisterTime(String registerTime) {
                        this.registerTime = registerTime;
                    }

                    public void setShape(String shape) {
                        this.shape = shape;
                    }

                    public void setShowId(int showId) {
                        this.showId = showId;
                    }

                    public void setSignature(String signature) {
                        this.signature = signature;
                    }

                    public void setTag(List<String> tag) {
                        this.tag = tag;
                    }

                    public void setTemperament(String temperament) {
                        this.temperament = temperament;
                    }

                    public void setUid(int uid) {
                        this.uid = uid;
                    }

                    public void setUserNewPersonTag(String userNewPersonTag) {
                        this.userNewPersonTag = userNewPersonTag;
                    }

                    public void setVerifyStatus(int verifyStatus) {
                        this.verifyStatus = verifyStatus;
                    }

                    public void setVideoLookCash(int videoLookCash) {
                        this.videoLookCash = videoLookCash;
                    }

                    public void setVideoPath(String videoPath) {
                        this.videoPath = videoPath;
                    }

                    public void setVideoVerifyStatus(int videoVerifyStatus) {
                        this.videoVerifyStatus = videoVerifyStatus;
                    }

                    public void setVipExpiredText(String vipExpiredText) {
                        this.vipExpiredText = vipExpiredText;
                    }

                    public void setVipExpiredTime(int vipExpiredTime) {
                        this.vipExpiredTime = vipExpiredTime;
                    }

                    public void setVirtualCurrency(int virtualCurrency) {
                        this.virtualCurrency = virtualCurrency;
                    }

                    public void setVoice(String voice) {
                        this.voice = voice;
                    }

                    public void setVoiceDuration(int voiceDuration) {
                        this.voiceDuration = voiceDuration;
                    }

                    public void setWallet(int wallet) {
                        this.wallet = wallet;
                    }

                    public void setWeight(String weight) {
                        this.weight = weight;
                    }

                    public void setWeixin(String weixin) {
                        this.weixin = weixin;
                    }

                    public void setWeixinStatus(int weixinStatus) {
                        this.weixinStatus = weixinStatus;
                    }

                    public void setYmd(int ymd) {
                        this.ymd = ymd;
                    }

                    /**
                     * Pairs a cityId and a cityName, both independent Strings; because the id is
                     * text, a value like "010" stays "010" instead of becoming 10.
                     */
                    public static class MeetCityListBean {
                        private String cityId;
                        private String cityName;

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
                }
            }
        }
    }
}
