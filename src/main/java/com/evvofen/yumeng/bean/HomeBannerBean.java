package com.evvofen.yumeng.bean;

import java.util.List;

import ou300700Ou30070u30070.u3007O8_2;

public class HomeBannerBean {

    public List<HomeTabBean> homeTab;

    public static class HomeTabBean {
        public String content;
        /**
         * The field is h5type while the annotation string is "H5type"; the two differ in case.
         */
        @u3007O8_2("H5type")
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
