/*
 * Holds a wallet payload as a plain data bean: numeric balances and flags, a few strings, and
 * lists of small nested beans, each read and written through a getter and setter with no logic.
 * Under Gson's default naming each field name is its JSON key, except the three switchX fields,
 * which @SerializedName maps to "switch" because switch is a Java keyword. The nested classes are
 * static, so each can be created and filled without an enclosing Wallet instance. Nothing is
 * validated or derived here, and a key absent from the input leaves its field at zero or null.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Wallet {

    /**
     * Most amounts are ints, so no fractional part can be held; only cashWithdrawCommission and
     * availableCash are floats.
     */
    private int rechargeBalance;
    private int coinWithdrawLimit;
    /**
     * Stored as received with no rounding or range check in this class.
     */
    private float cashWithdrawCommission;
    private int available;
    /**
     * An int rather than a boolean, so any whole number from the input is stored as is; nothing
     * here limits it to 0 or 1.
     */
    private int enableWithdraw;
    /**
     * Null until set or present in the input, and the getter has no null check, so callers must
     * guard before reading its share or vip entrance.
     */
    private ExtendEntranceBean extendEntrance;
    private int incomeBalance;
    private int orderType;
    private String withdrawDesc;
    private WithdrawBindBean withdrawBind;
    private int totalCoin;
    private int unableWithdraw;
    /**
     * Kept as an int and never applied in this class; no coin or cash value here is computed from
     * it.
     */
    private int coinToCashRate;
    private String pageDesc;
    private int availableCoin;
    private float availableCash;
    /**
     * incomeDesc and newPageDesc share the NewPageDescBean element type, so both hold title and
     * content pairs.
     */
    private List<NewPageDescBean> incomeDesc;
    /**
     * The list getters return the stored reference, not a copy, so changes made through a returned
     * list alter this Wallet.
     */
    private List<PayTypeSwitchBean> payTypeSwitch;
    private List<NewPageDescBean> newPageDesc;
    private List<CoinPriceConfigBean> coinPriceConfig;

    public int getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(int rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public int getCoinWithdrawLimit() {
        return coinWithdrawLimit;
    }

    public void setCoinWithdrawLimit(int coinWithdrawLimit) {
        this.coinWithdrawLimit = coinWithdrawLimit;
    }

    public float getCashWithdrawCommission() {
        return cashWithdrawCommission;
    }

    public void setCashWithdrawCommission(float cashWithdrawCommission) {
        this.cashWithdrawCommission = cashWithdrawCommission;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getEnableWithdraw() {
        return enableWithdraw;
    }

    public void setEnableWithdraw(int enableWithdraw) {
        this.enableWithdraw = enableWithdraw;
    }

    public ExtendEntranceBean getExtendEntrance() {
        return extendEntrance;
    }

    public void setExtendEntrance(ExtendEntranceBean extendEntrance) {
        this.extendEntrance = extendEntrance;
    }

    public int getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(int incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getWithdrawDesc() {
        return withdrawDesc;
    }

    public void setWithdrawDesc(String withdrawDesc) {
        this.withdrawDesc = withdrawDesc;
    }

    public WithdrawBindBean getWithdrawBind() {
        return withdrawBind;
    }

    public void setWithdrawBind(WithdrawBindBean withdrawBind) {
        this.withdrawBind = withdrawBind;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public int getUnableWithdraw() {
        return unableWithdraw;
    }

    public void setUnableWithdraw(int unableWithdraw) {
        this.unableWithdraw = unableWithdraw;
    }

    public int getCoinToCashRate() {
        return coinToCashRate;
    }

    public void setCoinToCashRate(int coinToCashRate) {
        this.coinToCashRate = coinToCashRate;
    }

    public String getPageDesc() {
        return pageDesc;
    }

    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public int getAvailableCoin() {
        return availableCoin;
    }

    public void setAvailableCoin(int availableCoin) {
        this.availableCoin = availableCoin;
    }

    public float getAvailableCash() {
        return availableCash;
    }

    public void setAvailableCash(float availableCash) {
        this.availableCash = availableCash;
    }

    public List<NewPageDescBean> getIncomeDesc() {
        return incomeDesc;
    }

    public void setIncomeDesc(List<NewPageDescBean> incomeDesc) {
        this.incomeDesc = incomeDesc;
    }

    public List<PayTypeSwitchBean> getPayTypeSwitch() {
        return payTypeSwitch;
    }

    public void setPayTypeSwitch(List<PayTypeSwitchBean> payTypeSwitch) {
        this.payTypeSwitch = payTypeSwitch;
    }

    public List<NewPageDescBean> getNewPageDesc() {
        return newPageDesc;
    }

    public void setNewPageDesc(List<NewPageDescBean> newPageDesc) {
        this.newPageDesc = newPageDesc;
    }

    public List<CoinPriceConfigBean> getCoinPriceConfig() {
        return coinPriceConfig;
    }

    public void setCoinPriceConfig(List<CoinPriceConfigBean> coinPriceConfig) {
        this.coinPriceConfig = coinPriceConfig;
    }

    /**
     * Groups two entries that may each be null on their own; each carries its own switch flag and
     * content string.
     */
    public static class ExtendEntranceBean {

        private ShareEntranceBean shareEntrance;
        private VipEntranceBean vipEntrance;

        public ShareEntranceBean getShareEntrance() {
            return shareEntrance;
        }

        public void setShareEntrance(ShareEntranceBean shareEntrance) {
            this.shareEntrance = shareEntrance;
        }

        public VipEntranceBean getVipEntrance() {
            return vipEntrance;
        }

        public void setVipEntrance(VipEntranceBean vipEntrance) {
            this.vipEntrance = vipEntrance;
        }

        /**
         * Adds a skipUrl string beyond the switch and content fields that VipEntranceBean also
         * has.
         */
        public static class ShareEntranceBean {

            /**
             * The JSON key is "switch", a reserved word in Java, hence the name switchX; renaming
             * the field keeps the mapping, but changing the annotation changes which key is read.
             */
            @SerializedName("switch")
            private int switchX;
            private String skipUrl;
            private String content;

            public int getSwitchX() {
                return switchX;
            }

            public void setSwitchX(int switchX) {
                this.switchX = switchX;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class VipEntranceBean {

            /**
             * Same "switch" key mapping as in ShareEntranceBean.
             */
            @SerializedName("switch")
            private int switchX;
            private String content;

            public int getSwitchX() {
                return switchX;
            }

            public void setSwitchX(int switchX) {
                this.switchX = switchX;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Three strings stored exactly as given; no format check or masking is applied to any of them.
     */
    public static class WithdrawBindBean {

        private String account;
        private String fullName;
        private String idCard;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }

    /**
     * Element type for both incomeDesc and newPageDesc.
     */
    public static class NewPageDescBean {

        private String title;
        private String content;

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
    }

    /**
     * Pairs a payType string with an int switch; the list may repeat a payType, and nothing here
     * chooses between such entries.
     */
    public static class PayTypeSwitchBean {

        private String payType;
        /**
         * Same "switch" key mapping as the other switchX fields.
         */
        @SerializedName("switch")
        private int switchX;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }
    }

    /**
     * One entry of coinPriceConfig; num, price, key and giftNum are ints with no range checks, and
     * appleKey is a separate string not tied to the int key.
     */
    public static class CoinPriceConfigBean {

        private int num;
        private int price;
        private String icon;
        private int key;
        private int giftNum;
        private String giftDesc;
        private String appleKey;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getAppleKey() {
            return appleKey;
        }

        public void setAppleKey(String appleKey) {
            this.appleKey = appleKey;
        }
    }
}
