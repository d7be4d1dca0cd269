/*
 * Splits the task centre into two lists of ListBean, novice and daily. ListBean implements
 * MultiItemEntity, so a multi-type list adapter picks each row's layout from getItemType, which
 * returns whatever setItemType stored.
 */
package com.evvofen.yumeng.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The task centre: novice and daily tasks.
 */
public class TaskListBean {
    private List<ListBean> noviceList;
    private List<ListBean> dailyList;

    public List<ListBean> getNoviceList() {
        return noviceList;
    }

    public List<ListBean> getDailyList() {
        return dailyList;
    }

    public static class ListBean implements MultiItemEntity {
        private String title;
        /**
         * itemType starts at 0 and changes only through setItemType, so set it before the adapter
         * lays out the row.
         */
        private int itemType;
        /**
         * viewType is a separate field, and getItemType does not read it.
         */
        private int viewType;
        private int type;
        private int status;
        private int reward;
        /**
         * Progress stays two raw counts, for example current 2 and overall 5 for two of five
         * steps; no ratio is computed here.
         */
        private int currentProgress;
        private int overallProgress;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReward() {
            return reward;
        }

        public int getCurrentProgress() {
            return currentProgress;
        }

        public int getOverallProgress() {
            return overallProgress;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
