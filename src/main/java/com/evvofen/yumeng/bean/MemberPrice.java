package com.evvofen.yumeng.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a membership price response: an optional activity block, a list of price options, a list
 * of privilege entries, a banner and two public config objects. The class uses Gson's
 * SerializedName, and under Gson's default mapping each JSON key fills the field of the same name.
 * Field names, not accessor names, therefore decide which key is read. The nested static classes
 * hold each sub-object. None of them check or derive values, so callers must handle null objects
 * and lists when keys are absent.
 */
public class MemberPrice {

    private ActivityBean activity;
    private String vipIconDesc;
    private int type;
    /**
     * Null when the key is missing and empty when the array is empty, so callers must tell the two
     * apart before iterating.
     */
    private List<ListBean> list;
    private List<PrivilegeBean> privilege;
    private VipBannerBean vipBanner;
    /**
     * Public with no accessors, unlike the private fields above, so code reads and writes it
     * directly.
     */
    public HelpConfigBean helpConfig;
    public GlobalBean.ShareConfigBean shareConfig;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getVipIconDesc() {
        return vipIconDesc;
    }

    public void setVipIconDesc(String vipIconDesc) {
        this.vipIconDesc = vipIconDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public VipBannerBean getVipBanner() {
        return vipBanner;
    }

    public void setVipBanner(VipBannerBean vipBanner) {
        this.vipBanner = vipBanner;
    }

    /**
     * Holds activity timing: startTime and end_time are longs, while type, status and
     * is_limit_time are plain ints that this class neither checks nor interprets.
     */
    public static class ActivityBean {

        private int type;
        private int status;
        private long startTime;
        private String content;
        private int is_limit_time;
        private long end_time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Has no get prefix and returns the raw int, not a boolean, so treating a nonzero value as
         * true is the caller's choice.
         */
        public int is_limit_time() {
            return is_limit_time;
        }

        public void setIs_limit_time(int is_limit_time) {
            this.is_limit_time = is_limit_time;
        }

        /**
         * The accessors use camel case while the field keeps end_time. Renaming the field changes
         * the key Gson reads, even though getEndTime and setEndTime keep their names.
         */
        public long getEndTime() {
            return end_time;
        }

        public void setEndTime(long end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * One price option. Types differ across similar fields: average_day_cash is a String, the two
     * monthly averages and both cash prices are ints, and num is a float. Comparing across them
     * needs a conversion first.
     */
    public static class ListBean {

        private String average_day_cash;
        private int origin_average_month_cash;
        private String tab;
        private int cashPrice;
        private int originCashPrice;
        private String rechargeButtonBottomDesc;
        private int recommend;
        private String bottomDesc;
        /**
         * Stored as a float. A value such as 0.1 has no exact float form, so compare it with a
         * tolerance rather than ==.
         */
        private float num;
        private String title;
        private int average_month_cash;
        private String key;

        public String getAverage_day_cash() {
            return average_day_cash;
        }

        public void setAverage_day_cash(String average_day_cash) {
            this.average_day_cash = average_day_cash;
        }

        public int getOrigin_average_month_cash() {
            return origin_average_month_cash;
        }

        public void setOrigin_average_month_cash(int origin_average_month_cash) {
            this.origin_average_month_cash = origin_average_month_cash;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public int getCashPrice() {
            return cashPrice;
        }

        public void setCashPrice(int cashPrice) {
            this.cashPrice = cashPrice;
        }

        public int getOriginCashPrice() {
            return originCashPrice;
        }

        public void setOriginCashPrice(int originCashPrice) {
            this.originCashPrice = originCashPrice;
        }

        public String getRechargeButtonBottomDesc() {
            return rechargeButtonBottomDesc;
        }

        public void setRechargeButtonBottomDesc(String rechargeButtonBottomDesc) {
            this.rechargeButtonBottomDesc = rechargeButtonBottomDesc;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public String getBottomDesc() {
            return bottomDesc;
        }

        public void setBottomDesc(String bottomDesc) {
            this.bottomDesc = bottomDesc;
        }

        public float getNum() {
            return num;
        }

        public void setNum(float num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAverage_month_cash() {
            return average_month_cash;
        }

        public void setAverage_month_cash(int average_month_cash) {
            this.average_month_cash = average_month_cash;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    public static class PrivilegeBean {

        private int res;
        private String content;
        private String title;
        private String icon;

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Two strings, banner and content, kept exactly as given. No default applies when a key is
     * missing, so either may be null.
     */
    public static class VipBannerBean {

        private String banner;
        private String content;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class HelpConfigBean {

        @SerializedName("switch")
        public int switchX;
        public int orderType;
    }
}
