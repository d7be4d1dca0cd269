/*
 * Public fields only; gender is a String, so compare it as text, not as an int.
 */
package com.evvofen.yumeng.bean.respond;

public class ShareListBean {
    public String account;
    //头像
    public String avatar;
    public int sid;
    //性别：1.男；2.女
    public  String gender;
    public  String  nickname;
    //注册时间
    public String registerTime;
    public int isValid;
}
