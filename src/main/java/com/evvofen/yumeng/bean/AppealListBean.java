/*
 * Holds the parsed list of appraisals the user received; each entry carries lines of content, a
 * time as text and a uid.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

/**
 * Appraisals the user received.
 */
public class AppealListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<String> content;
        private String time;
        private long uid;

        public List<String> getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public long getUid() {
            return uid;
        }
    }
}
