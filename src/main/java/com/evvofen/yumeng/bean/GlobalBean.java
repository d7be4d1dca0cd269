/*
 * Holds one configuration payload as a mutable object graph: top-level numbers, strings and lists,
 * plus five static nested types (IndexTabBean, OpenConfigBean, ShareConfigBean, OssStsBean,
 * YunXinService), two of which nest a further type. Every class here is plain private fields with
 * matching getters and setters, so values enter through setters or field-based binding and leave
 * through getters unchanged; nothing computes, validates or copies. The SerializedName use in
 * OpenConfigBean shows Gson binds this graph, so each field name is also the JSON key it reads
 * unless annotated otherwise.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Relies on the implicit no-argument constructor, so a new instance, or a payload that omits a
 * key, leaves ints and the long at 0 and every String, List and nested bean null; callers must
 * null-check getIndexTab(), getOpenConfig(), getShareConfig(), getOssSts() and the list getters
 * before use.
 */
public class GlobalBean {

    private int baffle;
    private String chatTopContent;
    /**
     * The only long field here; a value above Integer.MAX_VALUE (2147483647), such as 3000000000,
     * fits in it, while the same number in an int field would fail to bind.
     */
    private long clearChatTime;
    /**
     * Elements are boxed Integers, so a JSON null in the array becomes a null entry, and unboxing
     * that entry to int throws NullPointerException.
     */
    private List<Integer> customerServiceUid;
    private String defaultAvatar;
    /**
     * Kept apart from defaultAvatar; nothing here keeps the single value and the list in step, so
     * either may be set while the other is null.
     */
    private List<String> defaultAvatars;
    /**
     * These three switch ints are read independently; no code here combines them or limits them to
     * 0 and 1, so any int the payload carries is kept.
     */
    private int destroySwitch;
    private int destroySwitchAli;
    private int destroySwitchXm;
    /**
     * Nested holder whose two lists are each independently null or filled; see IndexTabBean below.
     */
    private IndexTabBean indexTab;
    private String loginBackgroundImg;
    private int nextPage;
    private OpenConfigBean openConfig;
    private String ossImageUrl;
    /**
     * Groups bucket and endPoint; ossImageUrl above is a separate string, and nothing here derives
     * one from the other.
     */
    private OssStsBean ossSts;
    private ShareConfigBean shareConfig;
    private String urlMember;
    private String urlPact;
    private String urlPolicy;
    /**
     * No SerializedName is set, so the field name as spelled is the key; renaming it changes which
     * key binds and would leave the value null.
     */
    private String vsersionName;
    private String womanVerifyWx;
    private int wxSwitchOppo;
    private int yingyongbaoAudit;
    private List<YunXinService> yunXinService;

    public int getBaffle() {
        return baffle;
    }

    public String getChatTopContent() {
        return chatTopContent;
    }

    public long getClearChatTime() {
        return clearChatTime;
    }

    /**
     * Getters return the stored reference, not a copy; changing the list returned here, or the
     * result of any other list or nested bean getter, changes this bean.
     */
    public List<Integer> getCustomerServiceUid() {
        return customerServiceUid;
    }

    public String getDefaultAvatar() {
        return defaultAvatar;
    }

    public List<String> getDefaultAvatars() {
        return defaultAvatars;
    }

    public int getDestroySwitch() {
        return destroySwitch;
    }

    public int getDestroySwitchAli() {
        return destroySwitchAli;
    }

    public int getDestroySwitchXm() {
        return destroySwitchXm;
    }

    public IndexTabBean getIndexTab() {
        return indexTab;
    }

    public String getLoginBackgroundImg() {
        return loginBackgroundImg;
    }

    public int getNextPage() {
        return nextPage;
    }

    public OpenConfigBean getOpenConfig() {
        return openConfig;
    }

    public String getOssImageUrl() {
        return ossImageUrl;
    }

    public OssStsBean getOssSts() {
        return ossSts;
    }

    public ShareConfigBean getShareConfig() {
        return shareConfig;
    }

    public String getUrlMember() {
        return urlMember;
    }

    public String getUrlPact() {
        return urlPact;
    }

    public String getUrlPolicy() {
        return urlPolicy;
    }

    public String getVsersionName() {
        return vsersionName;
    }

    public String getWomanVerifyWx() {
        return womanVerifyWx;
    }

    public int getWxSwitchOppo() {
        return wxSwitchOppo;
    }

    public int getYingyongbaoAudit() {
        return yingyongbaoAudit;
    }

    public List<YunXinService> getYunXinService() {
        return yunXinService;
    }

    /**
     * Setters store the argument as is, including null, with no range or format check; a list
     * passed in stays shared with the caller, so later edits by the caller show through the
     * getters.
     */
    public void setBaffle(int baffle) {
        this.baffle = baffle;
    }

    public void setChatTopContent(String chatTopContent) {
        this.chatTopContent = chatTopContent;
    }

    public void setClearChatTime(long clearChatTime) {
        this.clearChatTime = clearChatTime;
    }

    public void setCustomerServiceUid(List<Integer> customerServiceUid) {
        this.customerServiceUid = customerServiceUid;
    }

    public void setDefaultAvatar(String defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public void setDefaultAvatars(List<String> defaultAvatars) {
        this.defaultAvatars = defaultAvatars;
    }

    public void setDestroySwitch(int destroySwitch) {
        this.destroySwitch = destroySwitch;
    }

    public void setDestroySwitchAli(int destroySwitchAli) {
        this.destroySwitchAli = destroySwitchAli;
    }

    public void setDestroySwitchXm(int destroySwitchXm) {
        this.destroySwitchXm = destroySwitchXm;
    }

    public void setIndexTab(IndexTabBean indexTab) {
        this.indexTab = indexTab;
    }

    public void setLoginBackgroundImg(String loginBackgroundImg) {
        this.loginBackgroundImg = loginBackgroundImg;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setOpenConfig(OpenConfigBean openConfig) {
        this.openConfig = openConfig;
    }

    public void setOssImageUrl(String ossImageUrl) {
        this.ossImageUrl = ossImageUrl;
    }

    public void setOssSts(OssStsBean ossSts) {
        this.ossSts = ossSts;
    }

    public void setShareConfig(ShareConfigBean shareConfig) {
        this.shareConfig = shareConfig;
    }

    public void setUrlMember(String urlMember) {
        this.urlMember = urlMember;
    }

    public void setUrlPact(String urlPact) {
        this.urlPact = urlPact;
    }

    public void setUrlPolicy(String urlPolicy) {
        this.urlPolicy = urlPolicy;
    }

    public void setVsersionName(String vsersionName) {
        this.vsersionName = vsersionName;
    }

    public void setWomanVerifyWx(String womanVerifyWx) {
        this.womanVerifyWx = womanVerifyWx;
    }

    public void setWxSwitchOppo(int wxSwitchOppo) {
        this.wxSwitchOppo = wxSwitchOppo;
    }

    public void setYingyongbaoAudit(int yingyongbaoAudit) {
        this.yingyongbaoAudit = yingyongbaoAudit;
    }

    public void setYunXinService(List<YunXinService> yunXinService) {
        this.yunXinService = yunXinService;
    }

    /**
     * Nested types are static, so each can be created without an enclosing GlobalBean, which Gson
     * needs to build them from JSON. man and woman are two lists with no link between them; either
     * may be null while the other is filled.
     */
    public static class IndexTabBean {

        private List<IndexBean> man;
        private List<IndexBean> woman;

        public List<IndexBean> getMan() {
            return man;
        }

        public List<IndexBean> getWoman() {
            return woman;
        }

        public void setMan(List<IndexBean> man) {
            this.man = man;
        }

        public void setWoman(List<IndexBean> woman) {
            this.woman = woman;
        }

        /**
         * order is a plain int; no code here sorts entries by it or checks that values are unique,
         * so two entries with equal order are both kept in list order.
         */
        public static class IndexBean {
            private int order;
            private String tabName;
            /**
             * type is an int whose values are not checked here; any integer, including 0 for a
             * missing key, is accepted.
             */
            private int type;

            public int getOrder() {
                return order;
            }

            public String getTabName() {
                return tabName;
            }

            public int getType() {
                return type;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Keys mix styles: img_url and internal_url keep underscores because field names are the keys,
     * showTime is camel case, and urlX is the one field remapped by annotation.
     */
    public static class OpenConfigBean {

        private String img_url;
        private String internal_url;
        /**
         * showTime is an int with no unit or range enforced here; a missing key reads as 0.
         */
        private int showTime;
        private String title;
        /**
         * urlX carries the annotation SerializedName with the string "url". Renaming the Java
         * field leaves that string unchanged.
         */
        @SerializedName("url")
        private String urlX;

        /**
         * Accessor names copy the underscored field names, so getImg_url() is the getter; renaming
         * a field without an annotation would also change its JSON key.
         */
        public String getImg_url() {
            return img_url;
        }

        public String getInternal_url() {
            return internal_url;
        }

        public int getShowTime() {
            return showTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUrlX() {
            return urlX;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setInternal_url(String internal_url) {
            this.internal_url = internal_url;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }
    }

    /**
     * poster and posters, and img_url and url, are independent fields; no code here chooses
     * between them by type or viewType.
     */
    public static class ShareConfigBean {
        private String content;
        private String img_url;
        private String inviteCode;
        /**
         * Each element is a PhotoListBean; an absent key leaves the list null rather than empty.
         */
        private List<PhotoListBean> photoList;
        private String poster;
        private String posterContent;
        private List<String> posters;
        private String title;
        private int type;
        private String url;
        private int viewType;

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public String getPoster() {
            return poster;
        }

        public String getPosterContent() {
            return posterContent;
        }

        public List<String> getPosters() {
            return posters;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getViewType() {
            return viewType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            this.photoList = photoList;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setPosterContent(String posterContent) {
            this.posterContent = posterContent;
        }

        public void setPosters(List<String> posters) {
            this.posters = posters;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public static class PhotoListBean {
            /**
             * createTime and updateTime are int, so a number above 2147483647 in the payload fails
             * to bind, whereas GlobalBean.clearChatTime is long.
             */
            private int createTime;
            private String fileType;
            private int fire;
            private String imgBlurUrl;
            private String imgNarrowUrl;
            private String imgUrl;
            /**
             * isAvatar, isLook, isShow and mySelf are ints rather than booleans; 0 and 1 bind, but
             * a JSON true or false in these keys does not bind to an int and makes parsing fail.
             */
            private int isAvatar;
            private int isLook;
            private int isShow;
            private int mySelf;
            private int photoId;
            private int reviewStatus;
            /**
             * sort is a String, so if entries are compared by it the order is textual: "10" comes
             * before "9".
             */
            private String sort;
            private int type;
            private int uid;
            private int updateTime;
            /**
             * url sits alongside imgUrl, imgNarrowUrl and imgBlurUrl; each is stored separately
             * and none is derived from another here.
             */
            private String url;

            public int getCreateTime() {
                return createTime;
            }

            public String getFileType() {
                return fileType;
            }

            public int getFire() {
                return fire;
            }

            public String getImgBlurUrl() {
                return imgBlurUrl;
            }

            public String getImgNarrowUrl() {
                return imgNarrowUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getIsAvatar() {
                return isAvatar;
            }

            public int getIsLook() {
                return isLook;
            }

            public int getIsShow() {
                return isShow;
            }

            public int getMySelf() {
                return mySelf;
            }

            public int getPhotoId() {
                return photoId;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public String getSort() {
                return sort;
            }

            public int getType() {
                return type;
            }

            public int getUid() {
                return uid;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public String getUrl() {
                return url;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setFire(int fire) {
                this.fire = fire;
            }

            public void setImgBlurUrl(String imgBlurUrl) {
                this.imgBlurUrl = imgBlurUrl;
            }

            public void setImgNarrowUrl(String imgNarrowUrl) {
                this.imgNarrowUrl = imgNarrowUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setIsAvatar(int isAvatar) {
                this.isAvatar = isAvatar;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public void setMySelf(int mySelf) {
                this.mySelf = mySelf;
            }

            public void setPhotoId(int photoId) {
                this.photoId = photoId;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Holds only two strings, bucket and endPoint, both null until set.
     */
    public static class OssStsBean {
        private String bucket;
        private String endPoint;

        public String getBucket() {
            return bucket;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }
    }

    /**
     * Each entry pairs an accid string with a title; duplicates in the list are kept as is, since
     * nothing here checks uniqueness.
     */
    public static class YunXinService {
        private String accid;
        private String title;

        public String getAccid() {
            return accid;
        }

        public String getTitle() {
            return title;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
