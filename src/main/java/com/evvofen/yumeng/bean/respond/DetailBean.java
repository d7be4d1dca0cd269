/*
 * Carries one detail response as a tree of Parcelable beans, so it can move between Android
 * components through a Parcel. DetailBean.writeToParcel writes its fields in a fixed sequence and
 * hands nested values to the writeToParcel methods of CommentTab, MicDataInfoBean,
 * PaymentInfoBean, VideoBean and UnlockDescBean. PaymentInfoBean in turn hands off to AlbumBean,
 * PhotoBean and ContactBean. Each Parcel constructor, reached through its class's CREATOR, reads
 * back the same sequence. Reader and writer share only the Parcel's read position, so every
 * constructor must consume values in the exact order and types its writeToParcel produced. Outside
 * parceling, the classes are mutable holders filled through no-arg constructors and setters.
 */
package com.evvofen.yumeng.bean.respond;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvofen.yumeng.bean.HomeInfo;
import com.evvofen.yumeng.bean.LookInfo;
import com.evvofen.yumeng.bean.MicDetail;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.YunInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Parcelable holder for one detail response, made of nested beans, lists and flags. Every field
 * is named in writeToParcel and travels through a Parcel.
 */
public class DetailBean implements Parcelable {

    private UserInfo userInfo;
    private HomeInfo homeInfo;
    private LookInfo lookInfo;
    /**
     * This map goes through Java serialization rather than Parcelable, so its keys and values must
     * stay Serializable; String and Integer both are.
     */
    private HashMap<String, Integer> appraiseInfo;
    private PaymentInfoBean paymentInfo;
    private MicDetail micInfo;
    private MicDataInfoBean micDataInfo;
    /**
     * After a round trip this may be null, empty or filled, because the typed-list read keeps the
     * difference between a null list and an empty one.
     */
    private List<PhotoInfo> photoList;
    private YunInfo yunInfo;
    private String url;
    private List<CommentTab> commentTab;
    private List<String> plazaPic;
    private VideoBean video;
    /**
     * The int fields below are not parceled in declaration order; writeToParcel fixes the order,
     * so their position in this list has no effect on the parcel layout.
     */
    private int registerDays;
    /**
     * Declared here but written and read after taskGameSwitch, near the end of the parcel.
     */
    private int wxTips;
    private int dateStatus;
    private UnlockDescBean unlockDesc;
    /**
     * Declared here but written and read last of all.
     */
    private int audit;
    private int lookAccountSwitch;
    private int taskGameSwitch;

	/**
	 * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
	 * Swapping two int reads, for example registerDays and dateStatus, would not fail but would
	 * silently exchange their values. A read of the wrong type would misread every value after it.
	 */
	public DetailBean(Parcel in) {
        // The class loader lets Parcel load the class name that writeParcelable stored; a null
        // written on the other side comes back as null here.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        homeInfo = in.readParcelable(HomeInfo.class.getClassLoader());
        lookInfo = in.readParcelable(LookInfo.class.getClassLoader());
        // The unchecked cast matches what writeToParcel writes at this position, the HashMap
        // field; a null map reads back as null.
        appraiseInfo = (HashMap<String, Integer>) in.readSerializable();
        paymentInfo = in.readParcelable(PaymentInfoBean.class.getClassLoader());
        micInfo = in.readParcelable(MicDetail.class.getClassLoader());
        micDataInfo = in.readParcelable(MicDataInfoBean.class.getClassLoader());
        // Returns null when a null list was written and an ArrayList otherwise, so an empty photo
        // list round-trips as an empty list, not null.
        photoList = in.createTypedArrayList(PhotoInfo.CREATOR);
        yunInfo = in.readParcelable(YunInfo.class.getClassLoader());
        url = in.readString();
        commentTab = in.createTypedArrayList(CommentTab.CREATOR);
        // Same null-versus-empty rule as the typed lists, for a plain list of Strings.
        plazaPic = in.createStringArrayList();
        video = in.readParcelable(VideoBean.class.getClassLoader());
        // From here the order is registerDays, dateStatus, unlockDesc, lookAccountSwitch,
        // taskGameSwitch, wxTips, audit, matching the tail of writeToParcel rather than the field
        // declarations.
        registerDays = in.readInt();
        dateStatus = in.readInt();
        unlockDesc = in.readParcelable(UnlockDescBean.class.getClassLoader());
        lookAccountSwitch = in.readInt();
        taskGameSwitch = in.readInt();
        wxTips = in.readInt();
        audit = in.readInt();
    }

    /**
     * Leaves every object field null and every int 0 until setters fill them.
     */
    public DetailBean() {
    }

    /**
     * Parcel finds this by reflection on the class named in the parcel, so it must keep the name
     * CREATOR and stay public static.
     */
    public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
        @Override
        public DetailBean createFromParcel(Parcel in) {
            return new DetailBean(in);
        }

        @Override
        public DetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; Parcel fills its slots when it
            // reads a typed array.
            return new DetailBean[size];
        }
    };

    /**
     * Returns the stored map itself, not a copy, so changes made through it change this bean.
     */
    public HashMap<String, Integer> getAppraiseInfo() {
        return appraiseInfo;
    }

    /**
     * Returns the last value set or parceled, or 0 for a fresh bean.
     */
    public int getAudit() {
        return audit;
    }

    /**
     * May be null after parceling if a null list was written.
     */
    public List<CommentTab> getCommentTab() {
        return commentTab;
    }

    public int getDateStatus() {
        return dateStatus;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public int getLookAccountSwitch() {
        return lookAccountSwitch;
    }

    public LookInfo getLookInfo() {
        return lookInfo;
    }

    public MicDataInfoBean getMicDataInfo() {
        return micDataInfo;
    }

    public MicDetail getMicInfo() {
        return micInfo;
    }

    public PaymentInfoBean getPaymentInfo() {
        return paymentInfo;
    }

    /**
     * Like the other list getters, returns the live list reference.
     */
    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public List<String> getPlazaPic() {
        return plazaPic;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public int getTaskGameSwitch() {
        return taskGameSwitch;
    }

    public UnlockDescBean getUnlockDesc() {
        return unlockDesc;
    }

    public String getUrl() {
        return url;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public VideoBean getVideo() {
        return video;
    }

    public int getWxTips() {
        return wxTips;
    }

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    /**
     * Stores the reference as given; a null map is accepted and parcels as null.
     */
    public void setAppraiseInfo(HashMap<String, Integer> appraiseInfo) {
        this.appraiseInfo = appraiseInfo;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setCommentTab(List<CommentTab> commentTab) {
        this.commentTab = commentTab;
    }

    public void setDateStatus(int dateStatus) {
        this.dateStatus = dateStatus;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public void setLookAccountSwitch(int lookAccountSwitch) {
        this.lookAccountSwitch = lookAccountSwitch;
    }

    public void setLookInfo(LookInfo lookInfo) {
        this.lookInfo = lookInfo;
    }

    public void setMicDataInfo(MicDataInfoBean micDataInfo) {
        this.micDataInfo = micDataInfo;
    }

    public void setMicInfo(MicDetail micInfo) {
        this.micInfo = micInfo;
    }

    public void setPaymentInfo(PaymentInfoBean paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setPhotoList(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    public void setPlazaPic(List<String> plazaPic) {
        this.plazaPic = plazaPic;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public void setTaskGameSwitch(int taskGameSwitch) {
        this.taskGameSwitch = taskGameSwitch;
    }

    public void setUnlockDesc(UnlockDescBean unlockDesc) {
        this.unlockDesc = unlockDesc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setWxTips(int wxTips) {
        this.wxTips = wxTips;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the bean's own data, or a null marker, so
        // each nested bean may be null. flags pass through unchanged to nested writes.
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(homeInfo, flags);
        dest.writeParcelable(lookInfo, flags);
        // Writes the whole HashMap through Java serialization in one value.
        dest.writeSerializable(appraiseInfo);
        dest.writeParcelable(paymentInfo, flags);
        dest.writeParcelable(micInfo, flags);
        dest.writeParcelable(micDataInfo, flags);
        // writeTypedList stores a count (-1 for null) and then each element's own data without
        // class names. That is why the reader must supply PhotoInfo.CREATOR.
        dest.writeTypedList(photoList);
        dest.writeParcelable(yunInfo, flags);
        // A null url is written as a null string and reads back as null.
        dest.writeString(url);
        dest.writeTypedList(commentTab);
        // Strings in the list are written one by one after the count, so null entries survive the
        // round trip as nulls.
        dest.writeStringList(plazaPic);
        dest.writeParcelable(video, flags);
        // The trailing values go registerDays, dateStatus, unlockDesc, lookAccountSwitch,
        // taskGameSwitch, wxTips, audit. Moving one of these lines without the matching read
        // would, for example, hand wxTips's value to audit after a round trip.
        dest.writeInt(registerDays);
        dest.writeInt(dateStatus);
        dest.writeParcelable(unlockDesc, flags);
        dest.writeInt(lookAccountSwitch);
        dest.writeInt(taskGameSwitch);
        dest.writeInt(wxTips);
        dest.writeInt(audit);
	}

	/**
	 * One tab entry made of a label, a count and a selection flag, parceled as a String, an int
	 * and a byte.
	 */
	public static class CommentTab implements Parcelable {
        private String tab;
        private int num;
        private boolean isSelect;

        /**
         * Starts with a null tab, num 0 and isSelect false.
         */
        public CommentTab() {

        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Reads tab, num and the flag byte in the order writeToParcel wrote them.
         */
        public CommentTab(Parcel in) {
            tab = in.readString();
            num = in.readInt();
            // Any nonzero byte counts as selected; writeToParcel only writes 1 or 0, so true
            // becomes 1 and reads back as true.
            isSelect = in.readByte() != 0;
        }

        public static final Creator<CommentTab> CREATOR = new Creator<CommentTab>() {
            @Override
            public CommentTab createFromParcel(Parcel in) {
                return new CommentTab(in);
            }

            @Override
            public CommentTab[] newArray(int size) {
                return new CommentTab[size];
            }
        };

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tab);
            dest.writeInt(num);
            // Encodes the flag as 1 or 0 for the byte read in CommentTab(Parcel).
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }
    }

	/**
	 * Holds eight aggregate values, parceled in declaration order as five ints, two Strings and a
	 * float.
	 */
	public static class MicDataInfoBean implements Parcelable{
		private int totalStar;
		private int totalConnect;
		private int totalEven;
		private int totalComment;
		private int totalNoComment;
		/**
		 * score and connectionRate are kept as text and passed through unchanged; nothing here
		 * parses them, unlike avgScore, which is stored as a float.
		 */
		private String score;
		private String connectionRate;
		private float avgScore;

		/**
		 * Reads the five counters, then the two strings, then the float, in the same order
		 * writeToParcel uses.
		 */
		public MicDataInfoBean(Parcel in) {
			totalStar = in.readInt();
			totalConnect = in.readInt();
			totalEven = in.readInt();
			totalComment = in.readInt();
			totalNoComment = in.readInt();
			score = in.readString();
			connectionRate = in.readString();
			// readFloat returns the raw four-byte value that writeFloat stored, so avgScore comes
			// back exactly, without rounding.
			avgScore = in.readFloat();
		}

		/**
		 * Leaves all counters at 0, both strings null and avgScore at 0.0f.
		 */
		public MicDataInfoBean() {
        }

        /**
         * Looked up by name when this bean is read through readParcelable in DetailBean(Parcel).
         */
        public static final Creator<MicDataInfoBean> CREATOR = new Creator<MicDataInfoBean>() {
			@Override
            public MicDataInfoBean createFromParcel(Parcel in) {
				return new MicDataInfoBean(in);
			}

			@Override
            public MicDataInfoBean[] newArray(int size) {
				return new MicDataInfoBean[size];
			}
		};

		/**
		 * These accessors read and replace fields directly with no checks, so negative counts or
		 * null strings pass through as given.
		 */
		public float getAvgScore() {
			return avgScore;
		}
		public String getConnectionRate() {
			return connectionRate;
		}
		public String getScore() {
			return score;
		}
		public int getTotalComment() {
			return totalComment;
		}
		public int getTotalConnect() {
			return totalConnect;
		}
		public int getTotalEven() {
			return totalEven;
		}
		public int getTotalNoComment() {
			return totalNoComment;
		}
		public int getTotalStar() {
			return totalStar;
		}
		public void setAvgScore(float avgScore) {
			this.avgScore = avgScore;
		}
		public void setConnectionRate(String connectionRate) {
			this.connectionRate = connectionRate;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public void setTotalComment(int totalComment) {
			this.totalComment = totalComment;
		}
		public void setTotalConnect(int totalConnect) {
			this.totalConnect = totalConnect;
		}
		public void setTotalEven(int totalEven) {
			this.totalEven = totalEven;
		}
		public void setTotalNoComment(int totalNoComment) {
			this.totalNoComment = totalNoComment;
		}
		public void setTotalStar(int totalStar) {
			this.totalStar = totalStar;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order must match MicDataInfoBean(Parcel): totalStar, totalConnect, totalEven,
			// totalComment, totalNoComment, score, connectionRate, avgScore.
			dest.writeInt(totalStar);
			dest.writeInt(totalConnect);
			dest.writeInt(totalEven);
			dest.writeInt(totalComment);
			dest.writeInt(totalNoComment);
			dest.writeString(score);
			dest.writeString(connectionRate);
			dest.writeFloat(avgScore);
		}
	}


	/**
	 * Groups four price entries. goddessVideo reuses the ContactBean type, so it carries the same
	 * type, fee and coinFee triple as contact.
	 */
	public static class PaymentInfoBean implements Parcelable {
		private AlbumBean album;
		private PhotoBean photo;
		private ContactBean contact;
		private ContactBean goddessVideo;

		/**
		 * All four entries start null; writeParcelable accepts nulls, so a partly filled bean
		 * still parcels.
		 */
		public PaymentInfoBean() {
        }

        /**
         * Reads album, photo, contact and goddessVideo in writeToParcel's order; any of them may
         * come back null.
         */
        public PaymentInfoBean(Parcel in) {
            album = in.readParcelable(AlbumBean.class.getClassLoader());
            photo = in.readParcelable(PhotoBean.class.getClassLoader());
            contact = in.readParcelable(ContactBean.class.getClassLoader());
            // Uses ContactBean's class loader because goddessVideo is declared as a ContactBean.
            goddessVideo = in.readParcelable(ContactBean.class.getClassLoader());
        }

        public static final Creator<PaymentInfoBean> CREATOR = new Creator<PaymentInfoBean>() {
            @Override
            public PaymentInfoBean createFromParcel(Parcel in) {
                return new PaymentInfoBean(in);
            }

            @Override
            public PaymentInfoBean[] newArray(int size) {
                return new PaymentInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each entry is written with its class name, or a null marker, before its own fields.
            dest.writeParcelable(album, flags);
            dest.writeParcelable(photo, flags);
            dest.writeParcelable(contact, flags);
            dest.writeParcelable(goddessVideo, flags);
        }

        /**
         * Returns the ContactBean reference itself, so edits through it show up in this bean.
         */
        public ContactBean getGoddessVideo() {
            return goddessVideo;
        }

        public void setGoddessVideo(ContactBean goddessVideo) {
            this.goddessVideo = goddessVideo;
        }

        public AlbumBean getAlbum() {
            return album;
        }

        public ContactBean getContact() {
            return contact;
        }

        public PhotoBean getPhoto() {
            return photo;
        }

        public void setAlbum(AlbumBean album) {
            this.album = album;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public void setPhoto(PhotoBean photo) {
			this.photo = photo;
		}

        /**
         * A price entry parceled as int type, float fee and int coinFee. PhotoBean and ContactBean
         * have the same layout but are separate classes, so a change to one does not carry over to
         * the others.
         */
        public static class AlbumBean implements Parcelable {
            private int type;
            /**
             * fee is a float while coinFee is an int. A fee of 9.9f returns as exactly 9.9f,
             * because Parcel stores the float's bits, and coinFee 99 stays 99.
             */
            private float fee;
            private int coinFee;

            /**
             * Reads type, fee and coinFee in the same order writeToParcel writes them.
             */
            public AlbumBean(Parcel in) {
                type = in.readInt();
                fee = in.readFloat();
                coinFee = in.readInt();
            }

            /**
             * Starts with type 0, fee 0.0f and coinFee 0.
             */
            public AlbumBean() {
            }

            /**
             * Found through AlbumBean's class loader in PaymentInfoBean(Parcel).
             */
            public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
                @Override
                public AlbumBean createFromParcel(Parcel in) {
                    return new AlbumBean(in);
                }

                @Override
                public AlbumBean[] newArray(int size) {
                    return new AlbumBean[size];
                }
            };

            public int getCoinFee() {
                return coinFee;
            }

            public void setCoinFee(int coinFee) {
                this.coinFee = coinFee;
            }

            public float getFee() {
                return fee;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Changing the type of any of these three writes also requires changing the
                // matching read in AlbumBean(Parcel).
                dest.writeInt(type);
                dest.writeFloat(fee);
                dest.writeInt(coinFee);
            }
        }

        /**
         * Same three-field layout and order as AlbumBean, kept in its own class.
         */
        public static class PhotoBean implements Parcelable {
            private int type;
            private float fee;
            private int coinFee;

            /**
             * Reads type, fee and coinFee, mirroring PhotoBean.writeToParcel.
             */
            public PhotoBean(Parcel in) {
                type = in.readInt();
                fee = in.readFloat();
                coinFee = in.readInt();
            }

            public PhotoBean() {
            }

            public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
                @Override
                public PhotoBean createFromParcel(Parcel in) {
                    return new PhotoBean(in);
                }

                @Override
                public PhotoBean[] newArray(int size) {
                    return new PhotoBean[size];
                }
            };

            public int getCoinFee() {
                return coinFee;
            }

            public void setCoinFee(int coinFee) {
                this.coinFee = coinFee;
            }

            public float getFee() {
                return fee;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order type, fee, coinFee must stay in step with PhotoBean(Parcel).
                dest.writeInt(type);
                dest.writeFloat(fee);
                dest.writeInt(coinFee);
            }
        }

        /**
         * Same three-field layout again; PaymentInfoBean uses it for both contact and
         * goddessVideo.
         */
        public static class ContactBean implements Parcelable {
            private int type;
            private float fee;
            private int coinFee;

            /**
             * Reads type, fee and coinFee, mirroring ContactBean.writeToParcel, for both fields
             * that use this type.
             */
            public ContactBean(Parcel in) {
                type = in.readInt();
                fee = in.readFloat();
                coinFee = in.readInt();
            }

            public ContactBean() {
            }

            public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
                @Override
                public ContactBean createFromParcel(Parcel in) {
                    return new ContactBean(in);
                }

                @Override
                public ContactBean[] newArray(int size) {
                    return new ContactBean[size];
                }
            };

            public int getCoinFee() {
                return coinFee;
            }

            public void setCoinFee(int coinFee) {
                this.coinFee = coinFee;
            }

            public float getFee() {
                return fee;
            }

            public void setFee(float fee) {
                this.fee = fee;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order type, fee, coinFee must stay in step with ContactBean(Parcel).
                dest.writeInt(type);
                dest.writeFloat(fee);
                dest.writeInt(coinFee);
            }
        }
    }

    /**
     * Two strings, videoUrl then videoBgimg; either may be null, and readString returns null for a
     * null that was written.
     */
    public static class VideoBean implements Parcelable {
        private String videoUrl;
        private String videoBgimg;

        /**
         * Reads videoUrl first and videoBgimg second. Both are Strings, so a swapped order would
         * exchange them without any error.
         */
        public VideoBean(Parcel in) {
            videoUrl = in.readString();
            videoBgimg = in.readString();
        }

        /**
         * Both strings start null.
         */
        public VideoBean() {
        }

        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel in) {
                return new VideoBean(in);
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };

        public String getVideoBgimg() {
            return videoBgimg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoBgimg(String videoBgimg) {
            this.videoBgimg = videoBgimg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match VideoBean(Parcel) exactly.
            dest.writeString(videoUrl);
            dest.writeString(videoBgimg);
        }
    }

    /**
     * 解锁介绍文案
     */
	public static class UnlockDescBean implements Parcelable {
        /**
         * Twenty-four independent strings; any of them may be null, and null is written and read
         * back as null.
         */
        private String unlockChatMan;
        private String unlockChatButton;
        private String unlockChatButtonWoman;
        private String unlockChatVip;
        private String unlockChatVipButton;
        private String unlockChatWoman;
        private String unlockChatVerify;
        private String unlockChatVerifyButton;
        private String unlockChatWomanPower;
        private String unlockChatWomanPay;
        private String unlockContact;
        private String unlockContactHide;
        private String unlockContactButton;
        private String unlockContactVip;
        private String unlockContactVipButton;
        private String unlockAlbum;
        private String unlockAlbumButton;
        private String unlockAlbumVip;
        private String unlockAlbumVipButton;
        private String chatPageUnlockChatMan;
        private String chatPageUnlockChatVip;
        private String chatPageUnlockChatVipButton;
        private String unlockContactAfter;
        private String unlockWeixin;

        /**
         * Reads all twenty-four strings in writeToParcel's order. Because every value is a String,
         * a misplaced line would not fail but would swap texts, for example unlockChatButton with
         * unlockChatButtonWoman.
         */
        public UnlockDescBean(Parcel in) {
            unlockChatMan = in.readString();
            unlockChatButton = in.readString();
            unlockChatButtonWoman = in.readString();
            unlockChatVip = in.readString();
            unlockChatVipButton = in.readString();
            unlockChatWoman = in.readString();
            unlockChatVerify = in.readString();
            unlockChatVerifyButton = in.readString();
            unlockChatWomanPower = in.readString();
            unlockChatWomanPay = in.readString();
            unlockContact = in.readString();
            unlockContactHide = in.readString();
            unlockContactButton = in.readString();
            unlockContactVip = in.readString();
            unlockContactVipButton = in.readString();
            unlockAlbum = in.readString();
            unlockAlbumButton = in.readString();
            unlockAlbumVip = in.readString();
            unlockAlbumVipButton = in.readString();
            chatPageUnlockChatMan = in.readString();
            chatPageUnlockChatVip = in.readString();
            chatPageUnlockChatVipButton = in.readString();
            unlockContactAfter = in.readString();
            unlockWeixin = in.readString();
        }

        public UnlockDescBean() {
            // Only calls Object's constructor, so every string field starts null.
            super();
        }

        /**
         * Found through UnlockDescBean's class loader when DetailBean(Parcel) reads its
         * unlockDesc.
         */
        public static final Creator<UnlockDescBean> CREATOR = new Creator<UnlockDescBean>() {
            @Override
            public UnlockDescBean createFromParcel(Parcel in) {
                return new UnlockDescBean(in);
            }

            @Override
            public UnlockDescBean[] newArray(int size) {
                return new UnlockDescBean[size];
            }
        };

        /**
         * Accessors return the stored strings as they are; nothing here substitutes a default text
         * for null.
         */
        public String getChatPageUnlockChatMan() {
            return chatPageUnlockChatMan;
        }

        public String getChatPageUnlockChatVip() {
            return chatPageUnlockChatVip;
        }

        public String getChatPageUnlockChatVipButton() {
            return chatPageUnlockChatVipButton;
        }

        public String getUnlockAlbum() {
            return unlockAlbum;
        }

        public String getUnlockAlbumButton() {
            return unlockAlbumButton;
        }

        public String getUnlockAlbumVip() {
            return unlockAlbumVip;
        }

        public String getUnlockAlbumVipButton() {
            return unlockAlbumVipButton;
        }

        public String getUnlockChatButton() {
            return unlockChatButton;
        }

        public String getUnlockChatButtonWoman() {
            return unlockChatButtonWoman;
        }

        public String getUnlockChatMan() {
            return unlockChatMan;
        }

        public String getUnlockChatVerify() {
            return unlockChatVerify;
        }

        public String getUnlockChatVerifyButton() {
            return unlockChatVerifyButton;
        }

        public String getUnlockChatVip() {
            return unlockChatVip;
        }

        public String getUnlockChatVipButton() {
            return unlockChatVipButton;
        }

        public String getUnlockChatWoman() {
            return unlockChatWoman;
        }

        public String getUnlockChatWomanPay() {
            return unlockChatWomanPay;
        }

        public String getUnlockChatWomanPower() {
            return unlockChatWomanPower;
        }

        public String getUnlockContact() {
            return unlockContact;
        }

        public String getUnlockContactAfter() {
            return unlockContactAfter;
        }

        public String getUnlockContactButton() {
            return unlockContactButton;
        }

        public String getUnlockContactHide() {
            return unlockContactHide;
        }

        public String getUnlockContactVip() {
            return unlockContactVip;
        }

        public String getUnlockContactVipButton() {
            return unlockContactVipButton;
        }

        public String getUnlockWeixin() {
            return unlockWeixin;
        }

        /**
         * Setters replace single strings and leave the other twenty-three untouched.
         */
        public void setChatPageUnlockChatMan(String chatPageUnlockChatMan) {
            this.chatPageUnlockChatMan = chatPageUnlockChatMan;
        }

        public void setChatPageUnlockChatVip(String chatPageUnlockChatVip) {
            this.chatPageUnlockChatVip = chatPageUnlockChatVip;
        }

        public void setChatPageUnlockChatVipButton(String chatPageUnlockChatVipButton) {
            this.chatPageUnlockChatVipButton = chatPageUnlockChatVipButton;
        }

        public void setUnlockAlbum(String unlockAlbum) {
            this.unlockAlbum = unlockAlbum;
        }

        public void setUnlockAlbumButton(String unlockAlbumButton) {
            this.unlockAlbumButton = unlockAlbumButton;
        }

        public void setUnlockAlbumVip(String unlockAlbumVip) {
            this.unlockAlbumVip = unlockAlbumVip;
        }

        public void setUnlockAlbumVipButton(String unlockAlbumVipButton) {
            this.unlockAlbumVipButton = unlockAlbumVipButton;
        }

        public void setUnlockChatButton(String unlockChatButton) {
            this.unlockChatButton = unlockChatButton;
        }

        public void setUnlockChatButtonWoman(String unlockChatButtonWoman) {
            this.unlockChatButtonWoman = unlockChatButtonWoman;
        }

        public void setUnlockChatMan(String unlockChatMan) {
            this.unlockChatMan = unlockChatMan;
        }

        public void setUnlockChatVerify(String unlockChatVerify) {
            this.unlockChatVerify = unlockChatVerify;
        }

        public void setUnlockChatVerifyButton(String unlockChatVerifyButton) {
            this.unlockChatVerifyButton = unlockChatVerifyButton;
        }

        public void setUnlockChatVip(String unlockChatVip) {
            this.unlockChatVip = unlockChatVip;
        }

        public void setUnlockChatVipButton(String unlockChatVipButton) {
            this.unlockChatVipButton = unlockChatVipButton;
        }

        public void setUnlockChatWoman(String unlockChatWoman) {
            this.unlockChatWoman = unlockChatWoman;
        }

        public void setUnlockChatWomanPay(String unlockChatWomanPay) {
            this.unlockChatWomanPay = unlockChatWomanPay;
        }

        public void setUnlockChatWomanPower(String unlockChatWomanPower) {
            this.unlockChatWomanPower = unlockChatWomanPower;
        }

        public void setUnlockContact(String unlockContact) {
            this.unlockContact = unlockContact;
        }

        public void setUnlockContactAfter(String unlockContactAfter) {
            this.unlockContactAfter = unlockContactAfter;
        }

        public void setUnlockContactButton(String unlockContactButton) {
            this.unlockContactButton = unlockContactButton;
        }

        public void setUnlockContactHide(String unlockContactHide) {
            this.unlockContactHide = unlockContactHide;
        }

        public void setUnlockContactVip(String unlockContactVip) {
            this.unlockContactVip = unlockContactVip;
        }

        public void setUnlockContactVipButton(String unlockContactVipButton) {
            this.unlockContactVipButton = unlockContactVipButton;
        }

        public void setUnlockWeixin(String unlockWeixin) {
            this.unlockWeixin = unlockWeixin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unlockChatMan);
            dest.writeString(unlockChatButton);
            dest.writeString(unlockChatButtonWoman);
            dest.writeString(unlockChatVip);
            dest.writeString(unlockChatVipButton);
            dest.writeString(unlockChatWoman);
            dest.writeString(unlockChatVerify);
            dest.writeString(unlockChatVerifyButton);
            dest.writeString(unlockChatWomanPower);
            dest.writeString(unlockChatWomanPay);
            dest.writeString(unlockContact);
            dest.writeString(unlockContactHide);
            dest.writeString(unlockContactButton);
            dest.writeString(unlockContactVip);
            dest.writeString(unlockContactVipButton);
            dest.writeString(unlockAlbum);
            dest.writeString(unlockAlbumButton);
            dest.writeString(unlockAlbumVip);
            dest.writeString(unlockAlbumVipButton);
            dest.writeString(chatPageUnlockChatMan);
            dest.writeString(chatPageUnlockChatVip);
            dest.writeString(chatPageUnlockChatVipButton);
            dest.writeString(unlockContactAfter);
            dest.writeString(unlockWeixin);
        }
    }
}
