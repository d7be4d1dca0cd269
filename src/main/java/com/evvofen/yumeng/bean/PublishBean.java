/*
 * Holds the result of a publish request: payment details, button texts, a balance status, a pay
 * flag, the plaza id and a message. Fields are private, with plain getters and setters and no
 * validation.
 */
package com.evvofen.yumeng.bean;

public class PublishBean {

    private PaymentInfoBean paymentInfo;
    /**
     * Typed with PublishVideoBean's ContentBean, not the ContentBean nested below; the two are
     * distinct types and can't be assigned to each other.
     */
    private PublishVideoBean.ContentBean content;
    private int balanceStatus;
    private int pay;
    private int plazaId;
    private String msg;

    public int getBalanceStatus() {
        return balanceStatus;
    }

    public PublishVideoBean.ContentBean getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getPay() {
        return pay;
    }

    public PaymentInfoBean getPaymentInfo() {
        return paymentInfo;
    }

    public int getPlazaId() {
        return plazaId;
    }

    public void setBalanceStatus(int balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public void setContent(PublishVideoBean.ContentBean content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPaymentInfo(PaymentInfoBean paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setPlazaId(int plazaId) {
        this.plazaId = plazaId;
    }

    /**
     * Three ints, coin, fee and type, with plain accessors; nothing here relates coin to fee.
     */
    public static class PaymentInfoBean {

        private int coin;
        private int fee;
        private int type;

        public int getCoin() {
            return coin;
        }

        public int getFee() {
            return fee;
        }

        public int getType() {
            return type;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Two button strings, both null until set.
     */
    public static class ContentBean {

        private String buttonDesc;
        private String payButton;

        public String getButtonDesc() {
            return buttonDesc;
        }

        public String getPayButton() {
            return payButton;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public void setPayButton(String payButton) {
            this.payButton = payButton;
        }
    }
}
