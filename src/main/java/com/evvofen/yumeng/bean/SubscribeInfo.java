package com.evvofen.yumeng.bean;

/**
 * Monthly-subscription details inside UserCenter; nothing reads its fields.
 */
public class SubscribeInfo {
}
