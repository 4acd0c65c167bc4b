package com.dranelix.entity;

/**
 * One emotion from a "bq" asset: its id and the URL of the full-size image.
 */
public class EmotionEntity {
    private String uid;
    /**
     * Gson maps the JSON key big_url straight to this field, so the name must stay.
     */
    private String big_url;

    public String getUid() {
        return uid;
    }

    public String getBig_url() {
        return big_url;
    }
}
