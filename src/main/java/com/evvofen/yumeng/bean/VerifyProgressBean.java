package com.evvofen.yumeng.bean;

/**
 * 获取认证进度返回实体
 */

public class VerifyProgressBean {

    /**
     * verifyStatus : 认证状态 0 未审核、1驳回、2待审核、3审核通过
     * isVerified : 是否已经认证 0:未认证 1：已经认证
     * subscribeStatus : 是否关注公众号 0 未关注,1已关注（注没有关注去关注）
     * imgUrl : 认证引导图
     * remark : 认证失败原因
     * wxQrCode : 微信公众号二维码
     */

    public int verifyStatus;
    /**
     * All fields are public with no accessors. Unset ints read 0, which the codes above treat as
     * 未审核, 未认证 and 未关注.
     */
    public int isVerified;
    public int subscribeStatus;
    public String imgUrl;
    public String remark;
    public String wxQrCode;
}
