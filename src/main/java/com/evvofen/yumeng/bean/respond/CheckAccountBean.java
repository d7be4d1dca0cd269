package com.evvofen.yumeng.bean.respond;

/**
 * method:注册账号相关实体
 **/

public class CheckAccountBean {
}
