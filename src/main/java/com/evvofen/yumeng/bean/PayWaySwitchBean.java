/*
 * Holds one int ymdApSwitch and a list of switch entries. Each entry pairs a payType string with
 * an int read from the JSON key switch.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PayWaySwitchBean {

    private int ymdApSwitch;
    private List<PayTypeSwitchBean> payTypeSwitch;

    public int getYmdApSwitch() {
        return ymdApSwitch;
    }

    public void setYmdApSwitch(int ymdApSwitch) {
        this.ymdApSwitch = ymdApSwitch;
    }

    public List<PayTypeSwitchBean> getPayTypeSwitch() {
        return payTypeSwitch;
    }

    public void setPayTypeSwitch(List<PayTypeSwitchBean> payTypeSwitch) {
        this.payTypeSwitch = payTypeSwitch;
    }

    public static class PayTypeSwitchBean {

        private String payType;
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
}
