/*
 * Wraps one DataBean of payment request parameters, every one held as a String with plain
 * accessors; no code here builds, signs or checks them.
 */
package com.evvofen.yumeng.bean;

public class HCPayBean {
    /**
     * The field is payData while its accessors are getData and setData; field-based binding such
     * as Gson's uses the field name, so the key read is payData, not data.
     */
    private DataBean payData;

    public DataBean getData() {
        return payData;
    }

    public void setData(DataBean payData) {
        this.payData = payData;
    }

    /**
     * Fields start with a capital letter to match keys spelled that way; renaming them to lower
     * camel case would change the keys they bind to.
     */
    public static class DataBean {

        private String AdviceUrl;
        /**
         * Amount is kept as a String, so it is never parsed or rounded here: "0.10" stays "0.10"
         * rather than becoming 0.1.
         */
        private String Amount;
        private String CompanyNo;
        private String Desc;
        private String MerchantNo;
        private String MerchantOrderNo;
        private String PayType;
        private String PayWay;
        private String RandomStr;
        /**
         * SignInfo and RandomStr are stored exactly as given; nothing here computes or verifies
         * them.
         */
        private String SignInfo;
        private String SubAppid;
        private String SubMerchantType;
        private String Subject;
        private String UserId;

        public String getAdviceUrl() {
            return AdviceUrl;
        }

        public String getAmount() {
            return Amount;
        }

        public String getCompanyNo() {
            return CompanyNo;
        }

        public String getDesc() {
            return Desc;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public String getMerchantOrderNo() {
            return MerchantOrderNo;
        }

        public String getPayType() {
            return PayType;
        }

        public String getPayWay() {
            return PayWay;
        }

        public String getRandomStr() {
            return RandomStr;
        }

        public String getSignInfo() {
            return SignInfo;
        }

        public String getSubAppid() {
            return SubAppid;
        }

        public String getSubMerchantType() {
            return SubMerchantType;
        }

        public String getSubject() {
            return Subject;
        }

        public String getUserId() {
            return UserId;
        }

        /**
         * Each parameter shadows the field of the same name, so the this. prefix is what makes the
         * assignment reach the field; without it the parameter would be assigned to itself.
         */
        public void setAdviceUrl(String AdviceUrl) {
            this.AdviceUrl = AdviceUrl;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setCompanyNo(String CompanyNo) {
            this.CompanyNo = CompanyNo;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setMerchantNo(String MerchantNo) {
            this.MerchantNo = MerchantNo;
        }

        public void setMerchantOrderNo(String MerchantOrderNo) {
            this.MerchantOrderNo = MerchantOrderNo;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public void setPayWay(String PayWay) {
            this.PayWay = PayWay;
        }

        public void setRandomStr(String RandomStr) {
            this.RandomStr = RandomStr;
        }

        public void setSignInfo(String SignInfo) {
            this.SignInfo = SignInfo;
        }

        public void setSubAppid(String SubAppid) {
            this.SubAppid = SubAppid;
        }

        public void setSubMerchantType(String SubMerchantType) {
            this.SubMerchantType = SubMerchantType;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }
    }
}
