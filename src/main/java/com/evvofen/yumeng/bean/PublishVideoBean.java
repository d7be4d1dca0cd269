package com.evvofen.yumeng.bean;

/**
 * Holder of the content type PublishBean carries; nothing reads its fields.
 */
public class PublishVideoBean {

    public static class ContentBean {
    }
}
