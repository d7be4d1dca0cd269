/*
 * A list of banner entries, each a nested class of public fields whose param reuses the ParamBean
 * type nested in CityForestObjectBean.
 */
package com.evvofen.yumeng.bean.respond;

import java.util.List;

public class BannerListBean {

    public List<BannerDataListBean> bannerList;

    public static class BannerDataListBean {


        public String bannerId;

        public String bannerUrl;

        public String createTime;

        public String internalUrl;

        public int isJump;

        public String jumpNum;

        public String jumpType;

        public String jumpUrl;

        public CityForestObjectBean.HomeIconBean.ParamBean param;

    }
}
