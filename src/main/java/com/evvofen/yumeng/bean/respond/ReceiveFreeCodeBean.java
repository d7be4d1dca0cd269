package com.evvofen.yumeng.bean.respond;

/**
 * method:领取免费码实体类
 **/

public class ReceiveFreeCodeBean {
    //邀请码，如果未领取返回0
    public String inviteCode;
}
