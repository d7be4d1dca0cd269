/*
 * Mutable bean pairing a payment URL with its order number, exposed both as public fields and
 * through getters and setters.
 */
package app.pay.model;

public class OrderInfo {

    public String payUrl;
    public String orderNo;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
