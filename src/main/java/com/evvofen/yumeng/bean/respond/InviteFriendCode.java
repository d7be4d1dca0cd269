/*
 * Holds invite data: uid, type, level and parentId as ints, the invite code, two totals and an
 * invite URL as strings, and a nested ListBean with one men's and one lady's reward entry. Every
 * member goes through a plain getter and setter that stores and returns the reference unchanged,
 * so nothing is validated or derived here. The two reward classes have identical fields but are
 * separate types, so code handling both must treat each on its own.
 */
package com.evvofen.yumeng.bean.respond;

public class InviteFriendCode {

    private int type;
    private int uid;
    private int level;
    private String inviteCode;
    /**
     * inviteTotal and validTotal are strings, so any arithmetic on them needs parsing first, and
     * parsing fails on null or non-numeric text.
     */
    private String inviteTotal;
    private String validTotal;
    /**
     * parentId is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int parentId;
    /**
     * Despite its name, list is a single ListBean object, not a collection.
     */
    private ListBean list;
    private String urlInvite;

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getLevel() {
        return level;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteTotal() {
        return inviteTotal;
    }

    public String getValidTotal() {
        return validTotal;
    }

    public int getParentId() {
        return parentId;
    }

    public ListBean getList() {
        return list;
    }

    public String getUrlInvite() {
        return urlInvite;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteTotal(String inviteTotal) {
        this.inviteTotal = inviteTotal;
    }

    public void setValidTotal(String validTotal) {
        this.validTotal = validTotal;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setUrlInvite(String urlInvite) {
        this.urlInvite = urlInvite;
    }

    /**
     * Wraps the two reward entries; either getter returns null until its setter is called.
     */
    public static class ListBean {

        private MenRewardBean menReward;
        private LadyRewardBean ladyReward;

        public MenRewardBean getMenReward() {
            return menReward;
        }

        public LadyRewardBean getLadyReward() {
            return ladyReward;
        }

        public void setMenReward(MenRewardBean menReward) {
            this.menReward = menReward;
        }

        public void setLadyReward(LadyRewardBean ladyReward) {
            this.ladyReward = ladyReward;
        }

        /**
         * Reward entry with gender, rewardType, cash and senlinbiNum as ints, all 0 until set; its
         * layout matches LadyRewardBean exactly.
         */
        public static class MenRewardBean {

            private int gender;
            private int rewardType;
            private int cash;
            /**
             * cash and senlinbiNum are plain ints with no unit or range check here.
             */
            private int senlinbiNum;

            public int getGender() {
                return gender;
            }

            public int getRewardType() {
                return rewardType;
            }

            public int getCash() {
                return cash;
            }

            public int getSenlinbiNum() {
                return senlinbiNum;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public void setCash(int cash) {
                this.cash = cash;
            }

            public void setSenlinbiNum(int senlinbiNum) {
                this.senlinbiNum = senlinbiNum;
            }
        }

        /**
         * Field-for-field the same layout as MenRewardBean but a distinct type, so a MenRewardBean
         * value cannot be assigned where this type is expected.
         */
        public static class LadyRewardBean {

            private int gender;
            private int rewardType;
            private int cash;
            private int senlinbiNum;

            public int getGender() {
                return gender;
            }

            public int getRewardType() {
                return rewardType;
            }

            public int getCash() {
                return cash;
            }

            public int getSenlinbiNum() {
                return senlinbiNum;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public void setCash(int cash) {
                this.cash = cash;
            }

            public void setSenlinbiNum(int senlinbiNum) {
                this.senlinbiNum = senlinbiNum;
            }
        }
    }
}
