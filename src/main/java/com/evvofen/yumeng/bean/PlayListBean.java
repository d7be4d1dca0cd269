/*
 * Holds a play list response: daily totals, an int named next and a list of entries, each pairing
 * task details with user details. Each entry and both of its parts implement Parcelable, so an
 * entry can be written to a Parcel and rebuilt through its CREATOR, while the outer object and the
 * daily totals cannot. Each class's parcel code writes and reads its fields in one fixed order,
 * and the writer and the reading constructor must stay in step. getCoin chooses the task amount
 * from a static mode read from CityFragment at call time.
 */
package com.evvofen.yumeng.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvofen.yumeng.fragment.CityFragment;

import java.util.List;

/**
 * Only the entries in list can travel through a Parcel; this outer object and todayData have no
 * parcel support.
 */
public class PlayListBean {

    public TodayDataBean todayData;
    public int next;
    /**
     * Null until assigned; each element can be parcelled on its own.
     */
    public List<ListBean> list;





    /**
     * Plain holder of three daily counters with no parcel support.
     */
    public static class TodayDataBean {

        public int todayAward;
        public int todayComplete;
        public int todayReceive;
    }

    /**
     * Parcels itself by nesting its two parts, so each part's format must stay valid for an entry
     * to round-trip.
     */
    public static class ListBean implements Parcelable {

        public TaskInfoBean taskInfo;
        public UserInfoBean userInfo;

        public static class TaskInfoBean implements Parcelable {

            public int id;
            public int parentId;
            public int playerFUll;
            public int lookStatus;
            public int selfLookStatus;
            public String lookTag;
            public String works;
            public int type;
            public int duration;
            public int uid;
            public String content;
            public int coin;
            /**
             * Private, unlike its neighbours, so outside code reaches it only through getCoin, and
             * only when the mode is not 1.
             */
            private int awardCoin;
            /**
             * The only long field; it must stay paired with writeLong and readLong, because mixing
             * int and long calls shifts every later read.
             */
            public long expireTime;
            public String createTime;
            public String cityName;
            public int publishStatus;
            public int publicStatus;
            public int playerNum;
            public int completedNum;
            public int isThanks;
            public int clickType;
            public int isGrant;
            public String backgroundImg;
            public String iconImg;




            // Which amount is shown depends on the city fragment's current mode
            public int getCoin() {
                // The static is read on every call, so the same task can return different amounts
                // as the mode changes: with coin 50 and awardCoin 30, mode 1 gives 50 and mode 0
                // or 2 gives 30. Reading the public coin field directly bypasses this switch.
                if (CityFragment.genderMode==1)
                {
                    return coin;
                }else{
                    return awardCoin;
                }

            }

            /**
             * Leaves every field at its default of 0 or null; it must be declared because the
             * Parcel constructor below would otherwise remove the implicit no-argument
             * constructor.
             */
            public TaskInfoBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all 25 fields in declaration order. A Parcel carries no field names, so
                // the reading constructor must consume the same types in the same sequence, and a
                // new field must go in at the same position in both.
                dest.writeInt(this.id);
                dest.writeInt(this.parentId);
                dest.writeInt(this.playerFUll);
                dest.writeInt(this.lookStatus);
                dest.writeInt(this.selfLookStatus);
                dest.writeString(this.lookTag);
                dest.writeString(this.works);
                dest.writeInt(this.type);
                dest.writeInt(this.duration);
                dest.writeInt(this.uid);
                dest.writeString(this.content);
                dest.writeInt(this.coin);
                dest.writeInt(this.awardCoin);
                dest.writeLong(this.expireTime);
                dest.writeString(this.createTime);
                dest.writeString(this.cityName);
                dest.writeInt(this.publishStatus);
                dest.writeInt(this.publicStatus);
                dest.writeInt(this.playerNum);
                dest.writeInt(this.completedNum);
                dest.writeInt(this.isThanks);
                dest.writeInt(this.clickType);
                dest.writeInt(this.isGrant);
                dest.writeString(this.backgroundImg);
                dest.writeString(this.iconImg);
            }

            /**
             * Mirrors writeToParcel call for call; one missing or reordered read shifts every
             * later value, and reading awardCoin before coin would silently swap the two amounts.
             */
            public TaskInfoBean(Parcel in) {
                this.id = in.readInt();
                this.parentId = in.readInt();
                this.playerFUll = in.readInt();
                this.lookStatus = in.readInt();
                this.selfLookStatus = in.readInt();
                this.lookTag = in.readString();
                this.works = in.readString();
                this.type = in.readInt();
                this.duration = in.readInt();
                this.uid = in.readInt();
                this.content = in.readString();
                this.coin = in.readInt();
                this.awardCoin = in.readInt();
                this.expireTime = in.readLong();
                this.createTime = in.readString();
                this.cityName = in.readString();
                this.publishStatus = in.readInt();
                this.publicStatus = in.readInt();
                this.playerNum = in.readInt();
                this.completedNum = in.readInt();
                this.isThanks = in.readInt();
                this.clickType = in.readInt();
                this.isGrant = in.readInt();
                this.backgroundImg = in.readString();
                this.iconImg = in.readString();
            }

            @Override
            public int describeContents() {
                // 0 declares that the written data contains no file descriptors.
                return 0;
            }

            /**
             * Android rebuilds parcelled objects through a public static field named CREATOR;
             * ListBean's readParcelable reaches it through the class name stored in the parcel.
             */
            public static final Creator<TaskInfoBean> CREATOR = new Creator<TaskInfoBean>() {
                @Override
                public TaskInfoBean createFromParcel(Parcel source) {
                    return new TaskInfoBean(source);
                }

                @Override
                public TaskInfoBean[] newArray(int size) {
                    // Returns an array of nulls for the caller to fill.
                    return new TaskInfoBean[size];
                }
            };
        }

        /**
         * Same parcel pattern as TaskInfoBean for eleven user fields: five strings and six ints in
         * mixed order.
         */
        public static class UserInfoBean implements Parcelable {

            public String avatar;
            public int uid;
            public int isVip;
            public int verifyStatus;
            public String nickname;
            public String loginCityName;
            public String onlineStatus;
            public String onlineStatusShow;
            public int gender;
            public int age;
            public int goddessStatus;

            /**
             * Needed beside the Parcel constructor so that an empty instance can still be created.
             */
            public UserInfoBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order defines the format that the Parcel constructor below reads back.
                dest.writeString(this.avatar);
                dest.writeInt(this.uid);
                dest.writeInt(this.isVip);
                dest.writeInt(this.verifyStatus);
                dest.writeString(this.nickname);
                dest.writeString(this.loginCityName);
                dest.writeString(this.onlineStatus);
                dest.writeString(this.onlineStatusShow);
                dest.writeInt(this.gender);
                dest.writeInt(this.age);
                dest.writeInt(this.goddessStatus);
            }

            public UserInfoBean(Parcel in) {
                // Reads in exactly the write order; swapping nickname and loginCityName here would
                // silently swap their values, since both are strings.
                this.avatar = in.readString();
                this.uid = in.readInt();
                this.isVip = in.readInt();
                this.verifyStatus = in.readInt();
                this.nickname = in.readString();
                this.loginCityName = in.readString();
                this.onlineStatus = in.readString();
                this.onlineStatusShow = in.readString();
                this.gender = in.readInt();
                this.age = in.readInt();
                this.goddessStatus = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel source) {
                    return new UserInfoBean(source);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };
        }

        /**
         * Keeps a no-argument constructor next to the Parcel one; both parts start as null.
         */
        public ListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records each part's class name before its fields and writes a null
            // marker for a null part, so a null taskInfo or userInfo comes back as null.
            dest.writeParcelable(this.taskInfo, flags);
            dest.writeParcelable(this.userInfo, flags);
        }

        public ListBean(Parcel in) {
            // Reads must follow the write order, task first, then user; the class loaders let the
            // stored class names resolve to these nested types.
            this.taskInfo = in.readParcelable(TaskInfoBean.class.getClassLoader());
            this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a ListBean from a Parcel by delegating to the Parcel constructor above.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
