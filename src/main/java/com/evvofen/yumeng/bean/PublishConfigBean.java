/*
 * Holds publishing configuration for three media kinds, image, video and voice: for each, a
 * default description, a list of description options and a list of reward coin amounts, plus an
 * expireTime string. Fields are public and also have getters and setters, so either route reads or
 * changes the same values.
 */
package com.evvofen.yumeng.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishConfigBean {

    /**
     * A string here, unlike the long expireTime in PlayListBean's tasks; this class does no
     * parsing.
     */
    public String expireTime;
    public String imageDefaultDesc;
    /**
     * The description lists are declared as ArrayList, so their setters accept only an ArrayList,
     * while the coin lists accept any List.
     */
    public ArrayList<String> imageDescArr;
    /**
     * Elements are Integer objects and may be null; unboxing a null one into an int throws a
     * NullPointerException.
     */
    public List<Integer> imageRewardCoins;
    public String videoDefaultDesc;
    public ArrayList<String> videoDescArr;
    public List<Integer> videoRewardCoins;
    public String voiceDefaultDesc;
    public ArrayList<String> voiceDescArr;
    public List<Integer> voiceRewardCoins;

    public String getExpireTime() {
        return expireTime;
    }

    public String getImageDefaultDesc() {
        return imageDefaultDesc;
    }

    /**
     * Returns the stored list itself, so a change made through it alters this config.
     */
    public ArrayList<String> getImageDescArr() {
        return imageDescArr;
    }

    public List<Integer> getImageRewardCoins() {
        return imageRewardCoins;
    }

    public String getVideoDefaultDesc() {
        return videoDefaultDesc;
    }

    public ArrayList<String> getVideoDescArr() {
        return videoDescArr;
    }

    public List<Integer> getVideoRewardCoins() {
        return videoRewardCoins;
    }

    public String getVoiceDefaultDesc() {
        return voiceDefaultDesc;
    }

    public ArrayList<String> getVoiceDescArr() {
        return voiceDescArr;
    }

    public List<Integer> getVoiceRewardCoins() {
        return voiceRewardCoins;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setImageDefaultDesc(String imageDefaultDesc) {
        this.imageDefaultDesc = imageDefaultDesc;
    }

    public void setImageDescArr(ArrayList<String> imageDescArr) {
        this.imageDescArr = imageDescArr;
    }

    public void setImageRewardCoins(List<Integer> imageRewardCoins) {
        this.imageRewardCoins = imageRewardCoins;
    }

    public void setVideoDefaultDesc(String videoDefaultDesc) {
        this.videoDefaultDesc = videoDefaultDesc;
    }

    public void setVideoDescArr(ArrayList<String> videoDescArr) {
        this.videoDescArr = videoDescArr;
    }

    public void setVideoRewardCoins(List<Integer> videoRewardCoins) {
        this.videoRewardCoins = videoRewardCoins;
    }

    public void setVoiceDefaultDesc(String voiceDefaultDesc) {
        this.voiceDefaultDesc = voiceDefaultDesc;
    }

    public void setVoiceDescArr(ArrayList<String> voiceDescArr) {
        this.voiceDescArr = voiceDescArr;
    }

    public void setVoiceRewardCoins(List<Integer> voiceRewardCoins) {
        this.voiceRewardCoins = voiceRewardCoins;
    }
}
