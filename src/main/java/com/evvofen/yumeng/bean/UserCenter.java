/*
 * Holds the data of a user's personal center and carries it between Android components as a
 * Parcel. That data covers the profile, photos, look, like and visitor counters, unread badges,
 * feature switches, and nested banner, partner, activity and video entries. The Gson
 * SerializedName annotations show the fields are also filled from JSON by name. writeToParcel and
 * the Parcel constructor form a strict pair: the constructor reads back, in the same order and
 * with matching types, what writeToParcel wrote. Each nested static class repeats that pattern for
 * its own few fields.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserCenter implements Parcelable{
    private UserInfo userInfo;
    private List<PhotoInfo> photoList;
    private int firePhotoLookNum;//有多少人看到我更多火爆照片
    private int historyLookNum;//历史有多少人看到过我的照片了
    private int likeNum;//多少人喜欢
    private int visitorUnread;//有多少人访问了我，没有阅读
    /**
     * A plain list of strings, parcelled with writeStringList and rebuilt by
     * createStringArrayList, so a null list comes back as null rather than empty.
     */
    private List<String> historyLookAvatar;
    /**
     * Entries of title/content pairs; the name is generic, but the element type is the nested
     * Contacts class, rebuilt through Contacts.CREATOR.
     */
    private List<Contacts> list;
    /**
     * Declared as ArrayList rather than List, so getCommentTab and setCommentTab expose ArrayList;
     * createTypedArrayList already returns an ArrayList, so the read needs no cast.
     */
    private ArrayList<CommentTabBean> commentTab;
    private VipBannerDescBean vipBannerDesc;
    private String verifyShow;
    // 任务中心是否显示0表示不显示，1表示显示
    private int taskSwitch;
    private int taskUnread;//任务和福利页面未读
    private int taskGameUnread;//任务游戏页面未读
    private PartnerBean partner;//情侣空间
    private ActivityH5Bean activityH5;
    private SubscribeInfo subscribeInfo;//包月用户信息
    private VideoBean video;//后台配置的视频播放地址

    public int getUpdateLock() {
        return updateLock;
    }

    public void setUpdateLock(int updateLock) {
        this.updateLock = updateLock;
    }

    /**
     * Declared after its accessors, which Java allows; in the parcel it sits after video and
     * before fansUnread, and that position is what matters.
     */
    private int updateLock;// 是否显示APP更新(或者显示新版功能

    private int fansUnread;//有多，人喜欢我，没有查看的，红点显示

    public ActivityH5Bean getActivityH5() {
        return activityH5;
    }

    public void setActivityH5(ActivityH5Bean activityH5) {
        this.activityH5 = activityH5;
    }

    public PartnerBean getPartner() {
        return partner;
    }

    public void setPartner(PartnerBean partner) {
        this.partner = partner;
    }

    public int getTaskSwitch() {
        return taskSwitch;
    }

    public void setTaskSwitch(int taskSwitch) {
        this.taskSwitch = taskSwitch;
    }

    public int getTaskUnread() {
        return taskUnread;
    }

    public void setTaskUnread(int taskUnread) {
        this.taskUnread = taskUnread;
    }

    public int getTaskGameUnread() {
        return taskGameUnread;
    }

    public void setTaskGameUnread(int taskGameUnread) {
        this.taskGameUnread = taskGameUnread;
    }

    public VipBannerDescBean getVipBannerDesc() {
        return vipBannerDesc;
    }

    public void setVipBannerDesc(VipBannerDescBean vipBannerDesc) {
        this.vipBannerDesc = vipBannerDesc;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    public int getFirePhotoLookNum() {
        return firePhotoLookNum;
    }

    public void setFirePhotoLookNum(int firePhotoLookNum) {
        this.firePhotoLookNum = firePhotoLookNum;
    }

    public int getHistoryLookNum() {
        return historyLookNum;
    }

    public void setHistoryLookNum(int historyLookNum) {
        this.historyLookNum = historyLookNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getVisitorUnread() {
        return visitorUnread;
    }

    public void setVisitorUnread(int visitorUnread) {
        this.visitorUnread = visitorUnread;
    }

    public List<String> getHistoryLookAvatar() {
        return historyLookAvatar;
    }

    public void setHistoryLookAvatar(List<String> historyLookAvatar) {
        this.historyLookAvatar = historyLookAvatar;
    }

    public List<Contacts> getList() {
        return list;
    }

    public void setList(List<Contacts> list) {
        this.list = list;
    }

    public ArrayList<CommentTabBean> getCommentTab() {
        return commentTab;
    }

    public void setCommentTab(ArrayList<CommentTabBean> commentTab) {
        this.commentTab = commentTab;
    }

    public String getVerifyShow() {
        return verifyShow;
    }

    public void setVerifyShow(String verifyShow) {
        this.verifyShow = verifyShow;
    }

    public int getFansUnread() {
        return fansUnread;
    }

    public void setFansUnread(int fansUnread) {
        this.fansUnread = fansUnread;
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Leaves every int at 0 and every reference at null until setters or a JSON deserializer fill
     * them in.
     */
    public UserCenter() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data and accepts null. The
        // reader therefore needs a class loader but no CREATOR; flags are passed down to the
        // nested object.
        dest.writeParcelable(this.userInfo, flags);
        // writeTypedList writes a count and then each element without its class name, so the
        // reader must name PhotoInfo.CREATOR itself. A null list is written as -1 and read back as
        // null.
        dest.writeTypedList(this.photoList);
        dest.writeInt(this.firePhotoLookNum);
        dest.writeInt(this.historyLookNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.visitorUnread);
        dest.writeStringList(this.historyLookAvatar);
        // Contacts and commentTab follow the same typed-list format, so their readers depend on
        // the nested CREATOR fields.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.commentTab);
        dest.writeParcelable(this.vipBannerDesc, flags);
        // A null verifyShow is written as a null marker and comes back as null, not as an empty
        // string.
        dest.writeString(this.verifyShow);
        dest.writeInt(this.taskSwitch);
        dest.writeInt(this.taskUnread);
        dest.writeInt(this.taskGameUnread);
        // partner and activityH5 use the class-name-plus-data format, matching the readParcelable
        // calls with class loaders in the constructor.
        dest.writeParcelable(this.partner, flags);
        dest.writeParcelable(this.activityH5, flags);
        // A new field may go anywhere as long as the constructor reads it at the same position;
        // appending after the last write and after the last read keeps that simple.
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.updateLock);
        // fansUnread is the last value in the stream; the constructor must read it last as well.
        dest.writeInt(this.fansUnread);
    }

    /**
     * Mirror of writeToParcel: each call consumes the next value in the stream, so this order
     * alone decides which field receives which value.
     */
    public UserCenter(Parcel in) {
        // The class loader lets readParcelable load the class whose name writeParcelable stored; a
        // null that was written comes back as null.
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        // Uses PhotoInfo.CREATOR to build each element and returns a new ArrayList, or null when
        // the writer stored a null list.
        this.photoList = in.createTypedArrayList(PhotoInfo.CREATOR);
        this.firePhotoLookNum = in.readInt();
        this.historyLookNum = in.readInt();
        this.likeNum = in.readInt();
        this.visitorUnread = in.readInt();
        this.historyLookAvatar = in.createStringArrayList();
        this.list = in.createTypedArrayList(Contacts.CREATOR);
        this.commentTab = in.createTypedArrayList(CommentTabBean.CREATOR);
        this.vipBannerDesc = in.readParcelable(VipBannerDescBean.class.getClassLoader());
        this.verifyShow = in.readString();
        this.taskSwitch = in.readInt();
        this.taskUnread = in.readInt();
        this.taskGameUnread = in.readInt();
        this.partner = in.readParcelable(PartnerBean.class.getClassLoader());
        this.activityH5 = in.readParcelable(ActivityH5Bean.class.getClassLoader());
        // video is read right after activityH5 and before updateLock, exactly where writeToParcel
        // put it.
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.updateLock = in.readInt();
        this.fansUnread = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild UserCenter objects.
     * createFromParcel delegates to the Parcel constructor; newArray supplies typed arrays of the
     * requested size when arrays are read.
     */
    public static final Creator<UserCenter> CREATOR = new Creator<UserCenter>() {
        @Override
        public UserCenter createFromParcel(Parcel source) {
            return new UserCenter(source);
        }

        @Override
        public UserCenter[] newArray(int size) {
            return new UserCenter[size];
        }
    };

    /**
     * A title/content pair, parcelled as two strings with title first.
     */
    public static class Contacts implements Parcelable{
        private String title;
        private String content;

        public Contacts() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        /**
         * Reads title and then content, the order writeToParcel used.
         */
        public Contacts(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
            @Override
            public Contacts createFromParcel(Parcel source) {
                return new Contacts(source);
            }

            @Override
            public Contacts[] newArray(int size) {
                return new Contacts[size];
            }
        };
    }

    /**
     * Holds a text and an icon string, parcelled in that order.
     */
    public static class VipBannerDescBean implements Parcelable {
        /**
         * content : 成为包月会员后，对方的若要向自己发起视频通话，就由她/他主动坦白了呢^_^
         */

        private String content;
        private String icon;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public VipBannerDescBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.icon);
        }

        /**
         * Reads content before icon to match writeToParcel.
         */
        public VipBannerDescBean(Parcel in) {
            this.content = in.readString();
            this.icon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VipBannerDescBean> CREATOR = new Creator<VipBannerDescBean>() {
            @Override
            public VipBannerDescBean createFromParcel(Parcel source) {
                return new VipBannerDescBean(source);
            }

            @Override
            public VipBannerDescBean[] newArray(int size) {
                return new VipBannerDescBean[size];
            }
        };
    }

    /**
     * A tab label paired with a number, parcelled as a string followed by an int.
     */
    public static class CommentTabBean implements Parcelable {
        private String tab;
        private int num;

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }


        public CommentTabBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tab);
            dest.writeInt(this.num);
        }

        /**
         * Reads the string before the int, matching writeToParcel; reversing them would misread
         * the stream.
         */
        public CommentTabBean(Parcel in) {
            this.tab = in.readString();
            this.num = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CommentTabBean> CREATOR = new Creator<CommentTabBean>() {
            @Override
            public CommentTabBean createFromParcel(Parcel source) {
                return new CommentTabBean(source);
            }

            @Override
            public CommentTabBean[] newArray(int size) {
                return new CommentTabBean[size];
            }
        };
    }

    /**
     * An entry URL plus an on/off switch, parcelled as url then switchX.
     */
    public static class PartnerBean implements Parcelable {
        private String url; // 跳转链接
        /**
         * switch is a reserved word in Java and cannot be a field name, so this annotation maps
         * the JSON key "switch" onto switchX.
         */
        @SerializedName("switch")
        private int switchX;// 是否开启入口开关，0表示不开启，1表示开启

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }

        public PartnerBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeInt(this.switchX);
        }

        /**
         * Reads url before switchX, matching writeToParcel.
         */
        public PartnerBean(Parcel in) {
            this.url = in.readString();
            this.switchX = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PartnerBean> CREATOR = new Creator<PartnerBean>() {
            @Override
            public PartnerBean createFromParcel(Parcel source) {
                return new PartnerBean(source);
            }

            @Override
            public PartnerBean[] newArray(int size) {
                return new PartnerBean[size];
            }
        };
    }

    /**
     * Carries url, title, content and an on/off switch. The parcel order follows writeToParcel,
     * not the order of the accessors below.
     */
    public static class ActivityH5Bean implements Parcelable {
        private String url; // 跳转链接
        private String title; // 标题
        private String content;
        /**
         * Same mapping as in PartnerBean: the JSON key "switch" lands in switchX.
         */
        @SerializedName("switch")
        private int switchX;// 是否开启入口开关，0表示不开启，1表示开启

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }

        public ActivityH5Bean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeInt(this.switchX);
        }

        public ActivityH5Bean(Parcel in) {
            this.url = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.switchX = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityH5Bean> CREATOR = new Creator<ActivityH5Bean>() {
            @Override
            public ActivityH5Bean createFromParcel(Parcel source) {
                return new ActivityH5Bean(source);
            }

            @Override
            public ActivityH5Bean[] newArray(int size) {
                return new ActivityH5Bean[size];
            }
        };
    }

    /**
     * A video URL plus a background image string, parcelled in that order.
     */
    public static class VideoBean implements Parcelable {
        private String videoUrl;
        private String videoBgimg;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoBgimg() {
            return videoBgimg;
        }

        public void setVideoBgimg(String videoBgimg) {
            this.videoBgimg = videoBgimg;
        }

        public VideoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoBgimg);
        }

        /**
         * Reads videoUrl before videoBgimg, matching writeToParcel.
         */
        public VideoBean(Parcel in) {
            this.videoUrl = in.readString();
            this.videoBgimg = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel source) {
                return new VideoBean(source);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };
    }
}
