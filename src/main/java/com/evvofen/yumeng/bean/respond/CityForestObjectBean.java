/*
 * Describes a page of home users together with the banner icon shown above them, and defines
 * HomeTabBean for entries that open a page. HomeTabBean reuses HomeIconBean.ParamBean for its
 * parameter, so a tab and the icon carry the same uid shape.
 */
package com.evvofen.yumeng.bean.respond;

import com.evvofen.yumeng.bean.CityForestListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the home user list (next 0 = last page).
 */
public class CityForestObjectBean {
    private List<CityForestListBean> list;
    /**
     * An absent next reads as the int default 0, the same value as a last page, so a page without
     * it ends paging.
     */
    private int next;
    private HomeIconBean homeIcon;

    public List<CityForestListBean> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    public HomeIconBean getHomeIcon() {
        return homeIcon;
    }

    /**
     * The banner icon over the home list.
     */
    public static class HomeIconBean {
        /**
         * Gson fills this field from the JSON key H5type with its capital H; without the
         * annotation it would look for h5type instead.
         */
        @SerializedName("H5type")
        private int h5type;
        /**
         * Snake-case names such as img_url stay as they are because Gson matches JSON keys to
         * field names here.
         */
        private String img_url;
        private String internal_url;
        private ParamBean param;
        private String title;
        private String url;

        public int getH5type() {
            return h5type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getInternal_url() {
            return internal_url;
        }

        public ParamBean getParam() {
            return param;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public static class ParamBean {
            /**
             * uid is a long, so ids beyond the int range fit.
             */
            private long uid;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }
        }
    }

    /**
     * A tab/entry that opens a page (see MainActivity.openHomeTab).
     */
    public static class HomeTabBean {
        private String content;
        private String img_url;
        private String internal_url;
        private HomeIconBean.ParamBean param;
        private int type;
        private String url;

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getInternal_url() {
            return internal_url;
        }

        /**
         * Only internal_url, param, type and url have setters, so code can retarget a tab, while
         * its content and image come only from parsing.
         */
        public void setInternal_url(String internal_url) {
            this.internal_url = internal_url;
        }

        public HomeIconBean.ParamBean getParam() {
            return param;
        }

        public void setParam(HomeIconBean.ParamBean param) {
            this.param = param;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
