/*
 * A list of photo entries made of public fields; photoId is a long, while createTime and
 * updateTime are ints, not strings.
 */
package com.evvofen.yumeng.bean.respond;

import java.util.List;

/**
 * method:图片上传相关实体类
 **/

public class UploadRealPhotoBean {
 public List<PhotoListBean> photoList;
 public static class PhotoListBean {
  //创建时间
  public int createTime;
  //模糊图
  public String imgBlurUrl;
  //缩小版图片
  public String imgNarrowUrl;
  //认证状态：0未文件认证；1已文件认证；2认证中；3未通过
  public int isVerified;
  //图片id
  public long photoId;
  //修改时间
  public int updateTime;
  //图片地址
  public String url;
 }

}
