/*
 * Holds popup text configuration: one DescBean carrying six strings for apply and dynamic-comment
 * prompts, in man, vip and button variants. Both classes have private fields with plain getters
 * and setters. getDesc returns null until setDesc is called, so callers must check it before they
 * read any text.
 */
package com.evvofen.yumeng.bean;

public class PlazaPopupConfigBean {

    private DescBean desc;

    public DescBean getDesc() {
        return desc;
    }

    public void setDesc(DescBean desc) {
        this.desc = desc;
    }

    /**
     * Each string is independent; one that was never set stays null and does not fall back to
     * another variant.
     */
    public static class DescBean {

        private String applyMan;
        private String applyVipButton;
        private String applyCommentVip;
        private String dynamicCommentMan;
        private String dynamicCommentVip;
        private String dynamicCommentVipButton;

        /**
         * Like every getter here, returns the stored string or null, with no default.
         */
        public String getApplyCommentVip() {
            return applyCommentVip;
        }

        public String getApplyMan() {
            return applyMan;
        }

        public String getApplyVipButton() {
            return applyVipButton;
        }

        public String getDynamicCommentMan() {
            return dynamicCommentMan;
        }

        public String getDynamicCommentVip() {
            return dynamicCommentVip;
        }

        public String getDynamicCommentVipButton() {
            return dynamicCommentVipButton;
        }

        public void setApplyCommentVip(String applyCommentVip) {
            this.applyCommentVip = applyCommentVip;
        }

        public void setApplyMan(String applyMan) {
            this.applyMan = applyMan;
        }

        public void setApplyVipButton(String applyVipButton) {
            this.applyVipButton = applyVipButton;
        }

        public void setDynamicCommentMan(String dynamicCommentMan) {
            this.dynamicCommentMan = dynamicCommentMan;
        }

        public void setDynamicCommentVip(String dynamicCommentVip) {
            this.dynamicCommentVip = dynamicCommentVip;
        }

        public void setDynamicCommentVipButton(String dynamicCommentVipButton) {
            this.dynamicCommentVipButton = dynamicCommentVipButton;
        }
    }
}
