/*
 * Public-field holder for a list of home tab entries, each with text, URLs, a nested uid parameter
 * and an int type; it has no accessors and no logic.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomeBannerBean {

    public List<HomeTabBean> homeTab;

    public static class HomeTabBean {
        public String content;
        @SerializedName("H5type")
        public int h5type;
        public String img_url;
        public String internal_url;
        public ParamBean param;
        public String title;
        public String url;

        public static class ParamBean {
            public int uid;
        }
    }
}
