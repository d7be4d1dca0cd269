/*
 * Collects the fields of one order request in a mutable holder: a caller sets the fields its kind
 * of payment needs and leaves the rest at 0, 0f or null. plazaId and videoId have getters only, so
 * they cannot be set through this class.
 */
package com.evvofen.yumeng.bean;

/**
 * What a payment is for; the order endpoints send these fields.
 */
public class RequestOrder {
    private int type;
    private String key;
    private int buid;
    private int photoId;
    /**
     * amount is a float, so sums such as 0.1 are stored only approximately.
     */
    private float amount;
    private int plazaId;
    private int videoId;
    private int lookType;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getBuid() {
        return buid;
    }

    public void setBuid(int buid) {
        this.buid = buid;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getPlazaId() {
        return plazaId;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getLookType() {
        return lookType;
    }

    public void setLookType(int lookType) {
        this.lookType = lookType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
