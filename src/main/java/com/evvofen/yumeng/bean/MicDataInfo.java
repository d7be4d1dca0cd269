/*
 * Holds a set of statistics: score and connectionRate as strings and five int totals, with plain
 * getters and setters and no derived values.
 */
package com.evvofen.yumeng.bean;

public class MicDataInfo {

    /**
     * Kept as text, so callers must parse score and connectionRate before any arithmetic. A null
     * or non-numeric value will fail that parse.
     */
    private String score;
    private String connectionRate;
    /**
     * The int totals default to 0, so a missing total looks the same as a real zero.
     */
    private int totalEven;
    private int totalComment;
    private int totalStar;
    private int totalNoComment;
    private int totalConnect;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getConnectionRate() {
        return connectionRate;
    }

    public void setConnectionRate(String connectionRate) {
        this.connectionRate = connectionRate;
    }

    public int getTotalEven() {
        return totalEven;
    }

    public void setTotalEven(int totalEven) {
        this.totalEven = totalEven;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public int getTotalStar() {
        return totalStar;
    }

    public void setTotalStar(int totalStar) {
        this.totalStar = totalStar;
    }

    public int getTotalNoComment() {
        return totalNoComment;
    }

    public void setTotalNoComment(int totalNoComment) {
        this.totalNoComment = totalNoComment;
    }

    public int getTotalConnect() {
        return totalConnect;
    }

    public void setTotalConnect(int totalConnect) {
        this.totalConnect = totalConnect;
    }
}
