/*
 * Holds one plaza post: text, images or video, meeting city, date and time, latitude and
 * longitude, counts and statuses for applies, comments and likes, and the comment and like lists.
 * All 26 fields are private and reached only through plain getters and setters that do no checks
 * and make no copies. A list handed in or out is the same object, so a change made through either
 * side shows up on the other.
 */
package com.evvofen.yumeng.bean;

import java.util.List;

public class PlazaInfo {

    private int applyNum;
    private int applyStatus;
    /**
     * Kept apart from commentList; nothing here keeps the two in step, so setting one leaves the
     * other unchanged.
     */
    private int commentNum;
    private int commentStatus;
    private String content;
    /**
     * A long, while meetDate and meetTime are ints; this class does no conversion between them.
     */
    private long createTime;
    private int isApply;
    private int isComment;
    /**
     * Like commentNum, this count is independent of likeList and is not updated when the list
     * changes.
     */
    private int likeNum;
    private int likeStatus;
    /**
     * meetCity and meetCityName are separate strings, and setting one does not touch the other.
     */
    private String meetCity;
    private String meetCityName;
    private int meetDate;
    private int meetTime;
    /**
     * Stored beside the int meetTime with no derivation between them; each must be set on its own.
     */
    private String meetTimeName;
    private int plazaId;
    private int type;
    /**
     * type and typeName are independent, and ptype is a third separate int.
     */
    private String typeName;
    private int uid;
    private String video;
    /**
     * latitude and longitude are strings, so callers must parse them before any numeric use; a
     * null or non-numeric value passes through unchanged.
     */
    private String latitude;
    private String longitude;
    private int ptype;
    /**
     * Null until set; getImgList hands back this same list.
     */
    private List<String> imgList;
    private List<CommentListBean> commentList;
    private List<LikeListBean> likeList;

    public int getApplyNum() {
        return applyNum;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    /**
     * Returns the stored reference itself, possibly null, so adding a comment to it changes this
     * post's list.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getIsApply() {
        return isApply;
    }

    public int getIsComment() {
        return isComment;
    }

    public String getLatitude() {
        return latitude;
    }

    public List<LikeListBean> getLikeList() {
        return likeList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMeetCity() {
        return meetCity;
    }

    public String getMeetCityName() {
        return meetCityName;
    }

    public int getMeetDate() {
        return meetDate;
    }

    public int getMeetTime() {
        return meetTime;
    }

    public String getMeetTimeName() {
        return meetTimeName;
    }

    public int getPlazaId() {
        return plazaId;
    }

    public int getPtype() {
        return ptype;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUid() {
        return uid;
    }

    public String getVideo() {
        return video;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Stores the caller's list as is, with no copy and no update of commentNum.
     */
    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Stores the caller's list as is, with no copy and no update of likeNum.
     */
    public void setLikeList(List<LikeListBean> likeList) {
        this.likeList = likeList;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMeetCity(String meetCity) {
        this.meetCity = meetCity;
    }

    public void setMeetCityName(String meetCityName) {
        this.meetCityName = meetCityName;
    }

    public void setMeetDate(int meetDate) {
        this.meetDate = meetDate;
    }

    public void setMeetTime(int meetTime) {
        this.meetTime = meetTime;
    }

    public void setMeetTimeName(String meetTimeName) {
        this.meetTimeName = meetTimeName;
    }

    public void setPlazaId(int plazaId) {
        this.plazaId = plazaId;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
