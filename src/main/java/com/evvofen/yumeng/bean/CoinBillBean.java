/*
 * Holds one page of the coin bill as parsed: a next value, where 0 marks the last page, and
 * entries with avatar, title, creation time and amount, all kept as text.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * One page of the coin bill (next 0 = last page).
 */
public class CoinBillBean {
    private int next;
    private List<DetailListBean> detailList;

    public int getNext() {
        return next;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public static class DetailListBean {
        private String avatar;
        private String title;
        private String createTime;
        private String amount;

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
