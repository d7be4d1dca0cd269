/*
 * Maps UserInfo objects to rows of the SQLite table USER_INFO and back, through the overrides that
 * greenDAO's AbstractDao calls when it inserts, loads, refreshes and updates entities. Properties
 * fixes each column's position, Java type and column name. createTable lays the columns out in
 * that same order, the two bindValues methods write an entity into 1-based statement parameters,
 * and the two readEntity methods read cursor positions offset+0 through offset+69. Three
 * list-valued fields are stored as TEXT through converter instances held by the DAO, while plain
 * strings pass through unchanged and null strings or lists leave their columns NULL. All these
 * places must change together, since adding, removing or reordering a column in one of them shifts
 * every later value in the others.
 */
package com.evvofen.yumeng.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * createTable and dropTable spell the table name out as a literal instead of using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "USER_INFO";
    /**
     * Converts the entity's tag list to the TEXT stored in the TAG column and back; both
     * bindValues methods and both readEntity methods use this one instance.
     */
    private final UserInfo.TagConverter tagConverter = new UserInfo.TagConverter();
    /**
     * A second TagConverter instance used only for the character list in the CHARACTER column, so
     * tag and character are stored and parsed by the same conversion type.
     */
    private final UserInfo.TagConverter characterConverter = new UserInfo.TagConverter();
    /**
     * Converts the list of UserInfo.MeetCityListBean items to the TEXT kept in MEET_CITY_LIST and
     * back; that column is separate from MEET_CITY, which holds a plain string.
     */
    private final UserInfo.MeetCityConverter meetCityListConverter = new UserInfo.MeetCityConverter();

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the cursor position relative to offset and is one less than
         * the bind parameter index, so Uid at ordinal 0 is read at offset+0 and bound as parameter
         * 1. Uid is the only property flagged as a key, and its column is named _id rather than
         * UID.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property ShowId = new Property(1, long.class, "showId", false, "SHOW_ID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Gender = new Property(3, int.class, "gender", false, "GENDER");
        public final static Property IsNew = new Property(4, int.class, "isNew", false, "IS_NEW");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property BlurAvatar = new Property(7, String.class, "blurAvatar", false, "BLUR_AVATAR");
        public final static Property Profession = new Property(8, String.class, "profession", false, "PROFESSION");
        public final static Property Bust = new Property(9, String.class, "bust", false, "BUST");
        public final static Property MeetCity = new Property(10, String.class, "meetCity", false, "MEET_CITY");
        public final static Property MeetScene = new Property(11, String.class, "meetScene", false, "MEET_SCENE");
        public final static Property MeetCondition = new Property(12, String.class, "meetCondition", false, "MEET_CONDITION");
        public final static Property Signature = new Property(13, String.class, "signature", false, "SIGNATURE");
        public final static Property Height = new Property(14, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(15, String.class, "weight", false, "WEIGHT");
        public final static Property Longitude = new Property(16, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(17, String.class, "latitude", false, "LATITUDE");
        public final static Property VerifyStatus = new Property(18, int.class, "verifyStatus", false, "VERIFY_STATUS");
        public final static Property PrivacyStatus = new Property(19, int.class, "privacyStatus", false, "PRIVACY_STATUS");
        public final static Property PhotoLookCash = new Property(20, int.class, "photoLookCash", false, "PHOTO_LOOK_CASH");
        public final static Property LocationStatus = new Property(21, int.class, "locationStatus", false, "LOCATION_STATUS");
        public final static Property AccountStatus = new Property(22, int.class, "accountStatus", false, "ACCOUNT_STATUS");
        public final static Property IsVip = new Property(23, int.class, "isVip", false, "IS_VIP");
        /**
         * VipExpiredTime is one of only three long properties, with Uid and ShowId; it is read
         * back with getLong, so values beyond the int range survive the round trip.
         */
        public final static Property VipExpiredTime = new Property(24, long.class, "vipExpiredTime", false, "VIP_EXPIRED_TIME");
        public final static Property VipExpiredText = new Property(25, String.class, "vipExpiredText", false, "VIP_EXPIRED_TEXT");
        public final static Property LoginLabel = new Property(26, String.class, "loginLabel", false, "LOGIN_LABEL");
        public final static Property UserNewPersonTag = new Property(27, String.class, "userNewPersonTag", false, "USER_NEW_PERSON_TAG");
        public final static Property IsComplete = new Property(28, int.class, "isComplete", false, "IS_COMPLETE");
        public final static Property Adorn = new Property(29, String.class, "adorn", false, "ADORN");
        public final static Property Language = new Property(30, String.class, "language", false, "LANGUAGE");
        public final static Property Marriage = new Property(31, String.class, "marriage", false, "MARRIAGE");
        public final static Property Label = new Property(32, String.class, "label", false, "LABEL");
        public final static Property Temperament = new Property(33, String.class, "temperament", false, "TEMPERAMENT");
        public final static Property Weixin = new Property(34, String.class, "weixin", false, "WEIXIN");
        public final static Property WeixinStatus = new Property(35, int.class, "weixinStatus", false, "WEIXIN_STATUS");
        public final static Property Qq = new Property(36, String.class, "qq", false, "QQ");
        public final static Property QqStatus = new Property(37, int.class, "qqStatus", false, "QQ_STATUS");
        /**
         * Wallet is the only float property: it lives in a REAL column, is bound with bindDouble
         * after widening, and is read back with getFloat, which narrows it to float again.
         */
        public final static Property Wallet = new Property(38, float.class, "wallet", false, "WALLET");
        public final static Property VirtualCurrency = new Property(39, int.class, "virtualCurrency", false, "VIRTUAL_CURRENCY");
        public final static Property IsTempVip = new Property(40, int.class, "isTempVip", false, "IS_TEMP_VIP");
        public final static Property IsSetPasswd = new Property(41, int.class, "isSetPasswd", false, "IS_SET_PASSWD");
        public final static Property Account = new Property(42, String.class, "account", false, "ACCOUNT");
        public final static Property LoginCityName = new Property(43, String.class, "loginCityName", false, "LOGIN_CITY_NAME");
        public final static Property RegisterTime = new Property(44, String.class, "registerTime", false, "REGISTER_TIME");
        public final static Property VideoPath = new Property(45, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property AccessType = new Property(46, int.class, "accessType", false, "ACCESS_TYPE");
        /**
         * Tag is declared String.class although the entity holds a List<String>, because the
         * column holds the converted string form; Character at 49 and MeetCityList at 53 follow
         * the same pattern with their own converters.
         */
        public final static Property Tag = new Property(47, String.class, "tag", false, "TAG");
        public final static Property Shape = new Property(48, String.class, "shape", false, "SHAPE");
        public final static Property Character = new Property(49, String.class, "character", false, "CHARACTER");
        public final static Property IsVerifyCode = new Property(50, int.class, "isVerifyCode", false, "IS_VERIFY_CODE");
        public final static Property VideoVerifyStatus = new Property(51, int.class, "videoVerifyStatus", false, "VIDEO_VERIFY_STATUS");
        public final static Property LoginStatus = new Property(52, int.class, "loginStatus", false, "LOGIN_STATUS");
        public final static Property MeetCityList = new Property(53, String.class, "meetCityList", false, "MEET_CITY_LIST");
        public final static Property WealthLevel = new Property(54, int.class, "wealthLevel", false, "WEALTH_LEVEL");
        public final static Property GrowthLevel = new Property(55, int.class, "growthLevel", false, "GROWTH_LEVEL");
        public final static Property Internal = new Property(56, int.class, "internal", false, "INTERNAL");
        public final static Property IsRobot = new Property(57, int.class, "isRobot", false, "IS_ROBOT");
        public final static Property FavorNum = new Property(58, int.class, "favorNum", false, "FAVOR_NUM");
        public final static Property DynamicNum = new Property(59, int.class, "dynamicNum", false, "DYNAMIC_NUM");
        public final static Property BackgroundImage = new Property(60, String.class, "backgroundImage", false, "BACKGROUND_IMAGE");
        public final static Property DateStatus = new Property(61, int.class, "dateStatus", false, "DATE_STATUS");
        public final static Property DetailComplete = new Property(62, int.class, "detailComplete", false, "DETAIL_COMPLETE");
        public final static Property Voice = new Property(63, String.class, "voice", false, "VOICE");
        public final static Property VoiceDuration = new Property(64, int.class, "voiceDuration", false, "VOICE_DURATION");
        public final static Property IsOfficial = new Property(65, int.class, "isOfficial", false, "IS_OFFICIAL");
        public final static Property GoddessStatus = new Property(66, int.class, "goddessStatus", false, "GODDESS_STATUS");
        public final static Property RegisterLabel = new Property(67, String.class, "registerLabel", false, "REGISTER_LABEL");
        public final static Property VideoLookCash = new Property(68, int.class, "videoLookCash", false, "VIDEO_LOOK_CASH");
        /**
         * Distance, at ordinal 69, is the last property, so a row spans 70 columns and bind
         * parameters run from 1 to 70.
         */
        public final static Property Distance = new Property(69, String.class, "distance", false, "DISTANCE");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the given DaoSession to AbstractDao along with the config.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS \"USER_INFO\" (",
        // so calling it on a database that already has the table does nothing; with false the
        // prefix is empty and SQLite raises an error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for Java primitives are NOT NULL because the entity has no null to store for
        // them, while string and converted-list columns accept NULL. Declaring _id as INTEGER
        // PRIMARY KEY makes it the table's rowid in SQLite. The column order follows the
        // Properties ordinals, which the positional reads in readEntity depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"SHOW_ID\" INTEGER NOT NULL ," + // 1: showId
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"GENDER\" INTEGER NOT NULL ," + // 3: gender
                "\"IS_NEW\" INTEGER NOT NULL ," + // 4: isNew
                "\"AGE\" INTEGER NOT NULL ," + // 5: age
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"BLUR_AVATAR\" TEXT," + // 7: blurAvatar
                "\"PROFESSION\" TEXT," + // 8: profession
                "\"BUST\" TEXT," + // 9: bust
                "\"MEET_CITY\" TEXT," + // 10: meetCity
                "\"MEET_SCENE\" TEXT," + // 11: meetScene
                "\"MEET_CONDITION\" TEXT," + // 12: meetCondition
                "\"SIGNATURE\" TEXT," + // 13: signature
                "\"HEIGHT\" TEXT," + // 14: height
                "\"WEIGHT\" TEXT," + // 15: weight
                "\"LONGITUDE\" TEXT," + // 16: longitude
                "\"LATITUDE\" TEXT," + // 17: latitude
                "\"VERIFY_STATUS\" INTEGER NOT NULL ," + // 18: verifyStatus
                "\"PRIVACY_STATUS\" INTEGER NOT NULL ," + // 19: privacyStatus
                "\"PHOTO_LOOK_CASH\" INTEGER NOT NULL ," + // 20: photoLookCash
                "\"LOCATION_STATUS\" INTEGER NOT NULL ," + // 21: locationStatus
                "\"ACCOUNT_STATUS\" INTEGER NOT NULL ," + // 22: accountStatus
                "\"IS_VIP\" INTEGER NOT NULL ," + // 23: isVip
                "\"VIP_EXPIRED_TIME\" INTEGER NOT NULL ," + // 24: vipExpiredTime
                "\"VIP_EXPIRED_TEXT\" TEXT," + // 25: vipExpiredText
                "\"LOGIN_LABEL\" TEXT," + // 26: loginLabel
                "\"USER_NEW_PERSON_TAG\" TEXT," + // 27: userNewPersonTag
                "\"IS_COMPLETE\" INTEGER NOT NULL ," + // 28: isComplete
                "\"ADORN\" TEXT," + // 29: adorn
                "\"LANGUAGE\" TEXT," + // 30: language
                "\"MARRIAGE\" TEXT," + // 31: marriage
                "\"LABEL\" TEXT," + // 32: label
                "\"TEMPERAMENT\" TEXT," + // 33: temperament
                "\"WEIXIN\" TEXT," + // 34: weixin
                "\"WEIXIN_STATUS\" INTEGER NOT NULL ," + // 35: weixinStatus
                "\"QQ\" TEXT," + // 36: qq
                "\"QQ_STATUS\" INTEGER NOT NULL ," + // 37: qqStatus
                "\"WALLET\" REAL NOT NULL ," + // 38: wallet
                "\"VIRTUAL_CURRENCY\" INTEGER NOT NULL ," + // 39: virtualCurrency
                "\"IS_TEMP_VIP\" INTEGER NOT NULL ," + // 40: isTempVip
                "\"IS_SET_PASSWD\" INTEGER NOT NULL ," + // 41: isSetPasswd
                "\"ACCOUNT\" TEXT," + // 42: account
                "\"LOGIN_CITY_NAME\" TEXT," + // 43: loginCityName
                "\"REGISTER_TIME\" TEXT," + // 44: registerTime
                "\"VIDEO_PATH\" TEXT," + // 45: videoPath
                "\"ACCESS_TYPE\" INTEGER NOT NULL ," + // 46: accessType
                "\"TAG\" TEXT," + // 47: tag
                "\"SHAPE\" TEXT," + // 48: shape
                "\"CHARACTER\" TEXT," + // 49: character
                "\"IS_VERIFY_CODE\" INTEGER NOT NULL ," + // 50: isVerifyCode
                "\"VIDEO_VERIFY_STATUS\" INTEGER NOT NULL ," + // 51: videoVerifyStatus
                "\"LOGIN_STATUS\" INTEGER NOT NULL ," + // 52: loginStatus
                "\"MEET_CITY_LIST\" TEXT," + // 53: meetCityList
                "\"WEALTH_LEVEL\" INTEGER NOT NULL ," + // 54: wealthLevel
                "\"GROWTH_LEVEL\" INTEGER NOT NULL ," + // 55: growthLevel
                "\"INTERNAL\" INTEGER NOT NULL ," + // 56: internal
                "\"IS_ROBOT\" INTEGER NOT NULL ," + // 57: isRobot
                "\"FAVOR_NUM\" INTEGER NOT NULL ," + // 58: favorNum
                "\"DYNAMIC_NUM\" INTEGER NOT NULL ," + // 59: dynamicNum
                "\"BACKGROUND_IMAGE\" TEXT," + // 60: backgroundImage
                "\"DATE_STATUS\" INTEGER NOT NULL ," + // 61: dateStatus
                "\"DETAIL_COMPLETE\" INTEGER NOT NULL ," + // 62: detailComplete
                "\"VOICE\" TEXT," + // 63: voice
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + // 64: voiceDuration
                "\"IS_OFFICIAL\" INTEGER NOT NULL ," + // 65: isOfficial
                "\"GODDESS_STATUS\" INTEGER NOT NULL ," + // 66: goddessStatus
                "\"REGISTER_LABEL\" TEXT," + // 67: registerLabel
                "\"VIDEO_LOOK_CASH\" INTEGER NOT NULL ," + // 68: videoLookCash
                "\"DISTANCE\" TEXT);"); // 69: distance
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds "DROP TABLE IF EXISTS \"USER_INFO\"", which does nothing
        // when the table is absent; with false, SQLite reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into the statement that AbstractDao prepares for inserts
     * and updates, with parameter n taking the property of ordinal n-1. For example, nickname at
     * ordinal 2 goes to parameter 3 and distance at ordinal 69 goes to parameter 70.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused across entities, and null strings and lists are skipped rather
        // than bound. Without this reset, a row whose nickname is null would silently get the
        // previous entity's nickname. After clearing, any parameter left untouched binds as SQL
        // NULL.
        stmt.clearBindings();

        // uid is a primitive and is always bound, so every insert supplies its own key instead of
        // letting SQLite choose one; a uid of 0 is stored as 0.
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getShowId());

        // Pattern for every nullable string below: a null value skips the bind, so the column ends
        // up NULL. For example, a null nickname leaves parameter 3 unbound, and readEntity's
        // isNull(offset + 2) check turns it back into null.
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
        // int fields are widened to long by bindLong and narrowed back with getInt when read, so
        // values round-trip unchanged.
        stmt.bindLong(4, entity.getGender());
        stmt.bindLong(5, entity.getIsNew());
        stmt.bindLong(6, entity.getAge());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String blurAvatar = entity.getBlurAvatar();
        if (blurAvatar != null) {
            stmt.bindString(8, blurAvatar);
        }

        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(9, profession);
        }

        String bust = entity.getBust();
        if (bust != null) {
            stmt.bindString(10, bust);
        }

        String meetCity = entity.getMeetCity();
        if (meetCity != null) {
            stmt.bindString(11, meetCity);
        }

        String meetScene = entity.getMeetScene();
        if (meetScene != null) {
            stmt.bindString(12, meetScene);
        }

        String meetCondition = entity.getMeetCondition();
        if (meetCondition != null) {
            stmt.bindString(13, meetCondition);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(14, signature);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(15, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(17, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(18, latitude);
        }
        stmt.bindLong(19, entity.getVerifyStatus());
        stmt.bindLong(20, entity.getPrivacyStatus());
        stmt.bindLong(21, entity.getPhotoLookCash());
        stmt.bindLong(22, entity.getLocationStatus());
        stmt.bindLong(23, entity.getAccountStatus());
        stmt.bindLong(24, entity.getIsVip());
        // vipExpiredTime is already a long, so it is bound without widening and read back with
        // getLong.
        stmt.bindLong(25, entity.getVipExpiredTime());

        String vipExpiredText = entity.getVipExpiredText();
        if (vipExpiredText != null) {
            stmt.bindString(26, vipExpiredText);
        }

        String loginLabel = entity.getLoginLabel();
        if (loginLabel != null) {
            stmt.bindString(27, loginLabel);
        }

        String userNewPersonTag = entity.getUserNewPersonTag();
        if (userNewPersonTag != null) {
            stmt.bindString(28, userNewPersonTag);
        }
        stmt.bindLong(29, entity.getIsComplete());

        String adorn = entity.getAdorn();
        if (adorn != null) {
            stmt.bindString(30, adorn);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(31, language);
        }

        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(32, marriage);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(33, label);
        }

        String temperament = entity.getTemperament();
        if (temperament != null) {
            stmt.bindString(34, temperament);
        }

        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(35, weixin);
        }
        stmt.bindLong(36, entity.getWeixinStatus());

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(37, qq);
        }
        stmt.bindLong(38, entity.getQqStatus());
        // The float is widened exactly to double for the REAL column. For example, 0.1f becomes
        // 0.10000000149011612, which getFloat narrows back to the same 0.1f.
        stmt.bindDouble(39, entity.getWallet());
        stmt.bindLong(40, entity.getVirtualCurrency());
        stmt.bindLong(41, entity.getIsTempVip());
        stmt.bindLong(42, entity.getIsSetPasswd());

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(43, account);
        }

        String loginCityName = entity.getLoginCityName();
        if (loginCityName != null) {
            stmt.bindString(44, loginCityName);
        }

        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(45, registerTime);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(46, videoPath);
        }
        stmt.bindLong(47, entity.getAccessType());

        // Only a null list skips the bind and leaves TAG NULL. Any non-null list, including an
        // empty one, passes through tagConverter and is stored as whatever string it returns.
        List<String> tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(48, tagConverter.convertToDatabaseValue(tag));
        }

        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(49, shape);
        }

        // Same handling as tag but through characterConverter; a null list leaves parameter 50
        // NULL.
        List<String> character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(50, characterConverter.convertToDatabaseValue(character));
        }
        stmt.bindLong(51, entity.getIsVerifyCode());
        stmt.bindLong(52, entity.getVideoVerifyStatus());
        stmt.bindLong(53, entity.getLoginStatus());

        // The whole list becomes one converted string in parameter 54, independent of the plain
        // meetCity string bound to parameter 11.
        List<UserInfo.MeetCityListBean> meetCityList = entity.getMeetCityList();
        if (meetCityList != null) {
            stmt.bindString(54, meetCityListConverter.convertToDatabaseValue(meetCityList));
        }
        stmt.bindLong(55, entity.getWealthLevel());
        stmt.bindLong(56, entity.getGrowthLevel());
        stmt.bindLong(57, entity.getInternal());
        stmt.bindLong(58, entity.getIsRobot());
        stmt.bindLong(59, entity.getFavorNum());
        stmt.bindLong(60, entity.getDynamicNum());

        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(61, backgroundImage);
        }
        stmt.bindLong(62, entity.getDateStatus());
        stmt.bindLong(63, entity.getDetailComplete());

        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(64, voice);
        }
        stmt.bindLong(65, entity.getVoiceDuration());
        stmt.bindLong(66, entity.getIsOfficial());
        stmt.bindLong(67, entity.getGoddessStatus());

        String registerLabel = entity.getRegisterLabel();
        if (registerLabel != null) {
            stmt.bindString(68, registerLabel);
        }
        stmt.bindLong(69, entity.getVideoLookCash());

        // Parameter 70 is the last; its index must equal the total column count in createTable, or
        // the insert will not line up with the table.
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(70, distance);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement. The
     * two bodies must be edited together, or rows written through the two statement types would
     * differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Cleared for the same reason as in the other overload: skipped null values must bind as
        // NULL, not keep a previous entity's value.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getShowId());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
        stmt.bindLong(4, entity.getGender());
        stmt.bindLong(5, entity.getIsNew());
        stmt.bindLong(6, entity.getAge());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }

        String blurAvatar = entity.getBlurAvatar();
        if (blurAvatar != null) {
            stmt.bindString(8, blurAvatar);
        }

        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(9, profession);
        }

        String bust = entity.getBust();
        if (bust != null) {
            stmt.bindString(10, bust);
        }

        String meetCity = entity.getMeetCity();
        if (meetCity != null) {
            stmt.bindString(11, meetCity);
        }

        String meetScene = entity.getMeetScene();
        if (meetScene != null) {
            stmt.bindString(12, meetScene);
        }

        String meetCondition = entity.getMeetCondition();
        if (meetCondition != null) {
            stmt.bindString(13, meetCondition);
        }

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(14, signature);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(15, height);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(17, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(18, latitude);
        }
        stmt.bindLong(19, entity.getVerifyStatus());
        stmt.bindLong(20, entity.getPrivacyStatus());
        stmt.bindLong(21, entity.getPhotoLookCash());
        stmt.bindLong(22, entity.getLocationStatus());
        stmt.bindLong(23, entity.getAccountStatus());
        stmt.bindLong(24, entity.getIsVip());
        stmt.bindLong(25, entity.getVipExpiredTime());

        String vipExpiredText = entity.getVipExpiredText();
        if (vipExpiredText != null) {
            stmt.bindString(26, vipExpiredText);
        }

        String loginLabel = entity.getLoginLabel();
        if (loginLabel != null) {
            stmt.bindString(27, loginLabel);
        }

        String userNewPersonTag = entity.getUserNewPersonTag();
        if (userNewPersonTag != null) {
            stmt.bindString(28, userNewPersonTag);
        }
        stmt.bindLong(29, entity.getIsComplete());

        String adorn = entity.getAdorn();
        if (adorn != null) {
            stmt.bindString(30, adorn);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(31, language);
        }

        String marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindString(32, marriage);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(33, label);
        }

        String temperament = entity.getTemperament();
        if (temperament != null) {
            stmt.bindString(34, temperament);
        }

        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(35, weixin);
        }
        stmt.bindLong(36, entity.getWeixinStatus());

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(37, qq);
        }
        stmt.bindLong(38, entity.getQqStatus());
        stmt.bindDouble(39, entity.getWallet());
        stmt.bindLong(40, entity.getVirtualCurrency());
        stmt.bindLong(41, entity.getIsTempVip());
        stmt.bindLong(42, entity.getIsSetPasswd());

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(43, account);
        }

        String loginCityName = entity.getLoginCityName();
        if (loginCityName != null) {
            stmt.bindString(44, loginCityName);
        }

        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(45, registerTime);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(46, videoPath);
        }
        stmt.bindLong(47, entity.getAccessType());

        // The list columns use the same converter instances as the other overload, so both paths
        // store identical TEXT for the same list.
        List<String> tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(48, tagConverter.convertToDatabaseValue(tag));
        }

        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(49, shape);
        }

        List<String> character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(50, characterConverter.convertToDatabaseValue(character));
        }
        stmt.bindLong(51, entity.getIsVerifyCode());
        stmt.bindLong(52, entity.getVideoVerifyStatus());
        stmt.bindLong(53, entity.getLoginStatus());

        List<UserInfo.MeetCityListBean> meetCityList = entity.getMeetCityList();
        if (meetCityList != null) {
            stmt.bindString(54, meetCityListConverter.convertToDatabaseValue(meetCityList));
        }
        stmt.bindLong(55, entity.getWealthLevel());
        stmt.bindLong(56, entity.getGrowthLevel());
        stmt.bindLong(57, entity.getInternal());
        stmt.bindLong(58, entity.getIsRobot());
        stmt.bindLong(59, entity.getFavorNum());
        stmt.bindLong(60, entity.getDynamicNum());

        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(61, backgroundImage);
        }
        stmt.bindLong(62, entity.getDateStatus());
        stmt.bindLong(63, entity.getDetailComplete());

        String voice = entity.getVoice();
        if (voice != null) {
            stmt.bindString(64, voice);
        }
        stmt.bindLong(65, entity.getVoiceDuration());
        stmt.bindLong(66, entity.getIsOfficial());
        stmt.bindLong(67, entity.getGoddessStatus());

        String registerLabel = entity.getRegisterLabel();
        if (registerLabel != null) {
            stmt.bindString(68, registerLabel);
        }
        stmt.bindLong(69, entity.getVideoLookCash());

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(70, distance);
        }
    }

    /**
     * Reads the key from the first column of the row at the given offset and boxes it. With offset
     * 0 this is the _id column; with offset 10 it is position 10.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Builds a new UserInfo by passing all 70 columns, in ordinal order, to the entity's
     * constructor, so that constructor's parameter order must match the Properties order exactly.
     * Nullable columns are tested with isNull first and yield null; primitive columns are read
     * directly. The offset shifts every position: with offset 10, uid comes from position 10 and
     * nickname from position 12.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks keep the converters from ever receiving a NULL column. A stored empty
        // string is not NULL, so it would still be handed to convertToEntityProperty.
        UserInfo entity = new UserInfo( //
                cursor.getLong(offset + 0), // uid
                cursor.getLong(offset + 1), // showId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
                cursor.getInt(offset + 3), // gender
                cursor.getInt(offset + 4), // isNew
                cursor.getInt(offset + 5), // age
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // blurAvatar
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // profession
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bust
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // meetCity
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // meetScene
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // meetCondition
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signature
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // height
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weight
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // longitude
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // latitude
                cursor.getInt(offset + 18), // verifyStatus
                cursor.getInt(offset + 19), // privacyStatus
                cursor.getInt(offset + 20), // photoLookCash
                cursor.getInt(offset + 21), // locationStatus
                cursor.getInt(offset + 22), // accountStatus
                cursor.getInt(offset + 23), // isVip
                cursor.getLong(offset + 24), // vipExpiredTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // vipExpiredText
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // loginLabel
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // userNewPersonTag
                cursor.getInt(offset + 28), // isComplete
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // adorn
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // language
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // marriage
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // label
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // temperament
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // weixin
                cursor.getInt(offset + 35), // weixinStatus
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // qq
                cursor.getInt(offset + 37), // qqStatus
                cursor.getFloat(offset + 38), // wallet
                cursor.getInt(offset + 39), // virtualCurrency
                cursor.getInt(offset + 40), // isTempVip
                cursor.getInt(offset + 41), // isSetPasswd
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // account
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // loginCityName
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // registerTime
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // videoPath
                cursor.getInt(offset + 46), // accessType
                cursor.isNull(offset + 47) ? null : tagConverter.convertToEntityProperty(cursor.getString(offset + 47)), // tag
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // shape
                cursor.isNull(offset + 49) ? null : characterConverter.convertToEntityProperty(cursor.getString(offset + 49)), // character
                cursor.getInt(offset + 50), // isVerifyCode
                cursor.getInt(offset + 51), // videoVerifyStatus
                cursor.getInt(offset + 52), // loginStatus
                cursor.isNull(offset + 53) ? null : meetCityListConverter.convertToEntityProperty(cursor.getString(offset + 53)), // meetCityList
                cursor.getInt(offset + 54), // wealthLevel
                cursor.getInt(offset + 55), // growthLevel
                cursor.getInt(offset + 56), // internal
                cursor.getInt(offset + 57), // isRobot
                cursor.getInt(offset + 58), // favorNum
                cursor.getInt(offset + 59), // dynamicNum
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // backgroundImage
                cursor.getInt(offset + 61), // dateStatus
                cursor.getInt(offset + 62), // detailComplete
                cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // voice
                cursor.getInt(offset + 64), // voiceDuration
                cursor.getInt(offset + 65), // isOfficial
                cursor.getInt(offset + 66), // goddessStatus
                cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // registerLabel
                cursor.getInt(offset + 68), // videoLookCash
                cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69) // distance
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing UserInfo from the row instead of creating a new one,
     * so the instance keeps its identity, as needed when an entity already in use is reloaded. It
     * uses the same positions and null handling as the constructor-based readEntity, so a change
     * to one must be mirrored in the other.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // The key is overwritten too, so the instance takes the uid of whatever row the cursor
        // currently points at.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setShowId(cursor.getLong(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.getInt(offset + 3));
        entity.setIsNew(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBlurAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProfession(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBust(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMeetCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMeetScene(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMeetCondition(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSignature(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeight(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLongitude(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLatitude(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVerifyStatus(cursor.getInt(offset + 18));
        entity.setPrivacyStatus(cursor.getInt(offset + 19));
        entity.setPhotoLookCash(cursor.getInt(offset + 20));
        entity.setLocationStatus(cursor.getInt(offset + 21));
        entity.setAccountStatus(cursor.getInt(offset + 22));
        entity.setIsVip(cursor.getInt(offset + 23));
        entity.setVipExpiredTime(cursor.getLong(offset + 24));
        entity.setVipExpiredText(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLoginLabel(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUserNewPersonTag(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsComplete(cursor.getInt(offset + 28));
        entity.setAdorn(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLanguage(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setMarriage(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLabel(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTemperament(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setWeixin(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setWeixinStatus(cursor.getInt(offset + 35));
        entity.setQq(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setQqStatus(cursor.getInt(offset + 37));
        // getFloat matches the float field, narrowing the REAL value that bindDouble stored.
        entity.setWallet(cursor.getFloat(offset + 38));
        entity.setVirtualCurrency(cursor.getInt(offset + 39));
        entity.setIsTempVip(cursor.getInt(offset + 40));
        entity.setIsSetPasswd(cursor.getInt(offset + 41));
        entity.setAccount(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setLoginCityName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setRegisterTime(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setVideoPath(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setAccessType(cursor.getInt(offset + 46));
        // A NULL TAG column sets the field to null rather than an empty list, matching bindValues,
        // which stores nothing for a null list.
        entity.setTag(cursor.isNull(offset + 47) ? null : tagConverter.convertToEntityProperty(cursor.getString(offset + 47)));
        entity.setShape(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setCharacter(cursor.isNull(offset + 49) ? null : characterConverter.convertToEntityProperty(cursor.getString(offset + 49)));
        entity.setIsVerifyCode(cursor.getInt(offset + 50));
        entity.setVideoVerifyStatus(cursor.getInt(offset + 51));
        entity.setLoginStatus(cursor.getInt(offset + 52));
        entity.setMeetCityList(cursor.isNull(offset + 53) ? null : meetCityListConverter.convertToEntityProperty(cursor.getString(offset + 53)));
        entity.setWealthLevel(cursor.getInt(offset + 54));
        entity.setGrowthLevel(cursor.getInt(offset + 55));
        entity.setInternal(cursor.getInt(offset + 56));
        entity.setIsRobot(cursor.getInt(offset + 57));
        entity.setFavorNum(cursor.getInt(offset + 58));
        entity.setDynamicNum(cursor.getInt(offset + 59));
        entity.setBackgroundImage(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setDateStatus(cursor.getInt(offset + 61));
        entity.setDetailComplete(cursor.getInt(offset + 62));
        entity.setVoice(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setVoiceDuration(cursor.getInt(offset + 64));
        entity.setIsOfficial(cursor.getInt(offset + 65));
        entity.setGoddessStatus(cursor.getInt(offset + 66));
        entity.setRegisterLabel(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setVideoLookCash(cursor.getInt(offset + 68));
        entity.setDistance(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
    }

    /**
     * Returns the uid boxed as a Long, or null only when the entity itself is null. Because uid is
     * a primitive, an entity whose uid is 0 gives 0L, not null.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /**
     * Any call throws UnsupportedOperationException; uid is a primitive long with no unset state
     * that this method could test for.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Copies the row id that SQLite returned into uid and returns it as the key. Because _id is
     * INTEGER PRIMARY KEY, the row id is the _id value. Since bindValues always binds uid,
     * inserting an entity with uid 42 returns row id 42, and uid is set to 42 again.
     */
    @Override
    public final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }

    /**
     * Returning true marks UserInfo as mutable, so AbstractDao may write keys back into entities
     * after inserts through updateKeyAfterInsert and refresh them in place through the
     * setter-based readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
