/*
 * List entry for the city feed that holds user fields (UserInfo, HomeInfo, photos, visitor info)
 * and banner fields (url, type, web). getItemType returns 2 whenever bannerUrl is non-empty and
 * otherwise the static CityFragment.genderMode, so all non-banner entries change type together
 * when that mode changes. The three nested converters use fastjson to turn UserInfo, HomeInfo and
 * PhotoInfo lists into JSON strings and back. Each maps a null object to null and an empty or null
 * string to null.
 */
package com.evvofen.yumeng.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evvofen.yumeng.fragment.CityFragment;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CityForestListBean implements MultiItemEntity {
    public static class UserInfoConverter{
        public String convertToDatabaseValue(UserInfo userInfo)
        {
            return userInfo == null  ? null : JSON.toJSONString(userInfo);
        }

        public UserInfo convertToEntityProperty(String str)
        {
            // Empty and null strings both come back as null, so a stored empty string never
            // reaches the JSON parser.
            return TextUtils.isEmpty(str) ? null : JSON.parseObject(str, UserInfo.class);
        }

    }

    public static class HomeInfoConverter{
        public String convertToDatabaseValue(HomeInfo home)
        {
                return home == null  ? null : JSON.toJSONString(home);
        }

        public HomeInfo convertToEntityProperty(String str)
        {
            return TextUtils.isEmpty(str) ? null : JSON.parseObject(str, HomeInfo.class);
        }

    }

    public static class PhotoInfoConverter {
        public String convertToDatabaseValue(List<PhotoInfo> articles) {
            return articles == null ? null : JSON.toJSONString(articles);
        }

        public List<PhotoInfo> convertToEntityProperty(String articlesStr) {
            // An empty or null input yields null rather than an empty list, so callers must check
            // for null before iterating.
            return TextUtils.isEmpty(articlesStr) ? null : JSON.parseArray(articlesStr, PhotoInfo.class);
        }
    }

    /**
     * Side effect: copies the current genderMode into itemType before returning it, overwriting
     * any value set through setItemType or the constructor.
     */
    public int getType() {
        return itemType = CityFragment.genderMode;
    }

    private Long id;
    private UserInfo userInfo;
    private HomeInfo homeInfo;
    private String bannerUrl;
    private String bannerType;
    private String bannerWeb;
    /**
     * This stored value is not what getItemType returns; only the constructor, setItemType and
     * getType write it.
     */
    private int itemType;
    private int taskGameSwitch;
    private List<PhotoInfo> photoList;
    /**
     * Not covered by the all-fields constructor, so it stays null until setVisitorList is called.
     */
    private VisitorListBean visitorList;





    /**
     * One visitor record: a creation-time string, a long time value and an int uid.
     */
    public static class VisitorListBean {

        private String createTime;
        private long time;
        private int uid;

        public String getCreateTime() {
            return createTime;
        }

        public long getTime() {
            return time;
        }

        public int getUid() {
            return uid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    public CityForestListBean() {

    }

    /**
     * Covers every field except visitorList; the itemType passed here is ignored by getItemType.
     */
    public CityForestListBean(Long id, UserInfo userInfo, HomeInfo homeInfo, String bannerUrl,
                              String bannerType, String bannerWeb, int itemType, int taskGameSwitch, List<PhotoInfo> photoList) {
        this.id = id;
        this.userInfo = userInfo;
        this.homeInfo = homeInfo;
        this.bannerUrl = bannerUrl;
        this.bannerType = bannerType;
        this.bannerWeb = bannerWeb;
        this.itemType = itemType;
        this.taskGameSwitch = taskGameSwitch;
        this.photoList = photoList;
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public VisitorListBean getVisitorList() {
        return visitorList;
    }

    public void setVisitorList(VisitorListBean visitorList) {
        this.visitorList = visitorList;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerWeb() {
        return bannerWeb;
    }

    public void setBannerWeb(String bannerWeb) {
        this.bannerWeb = bannerWeb;
    }

    // Banner entries use view type 2; all others follow the city fragment's mode.
    @Override
    public int getItemType() {
        // With genderMode 1, an entry whose bannerUrl is null returns 1 and one with a non-empty
        // bannerUrl returns 2; the itemType field is never consulted.
        if(!TextUtils.isEmpty(bannerUrl)){
            return 2;
        }
        return CityFragment.genderMode;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTaskGameSwitch() {
        return taskGameSwitch;
    }

    public void setTaskGameSwitch(int taskGameSwitch) {
        this.taskGameSwitch = taskGameSwitch;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }





}
