package com.dranelix.entity;

import java.io.Serializable;

/**
 * One grid item: a remote avatar (imgid, thumb URL, file name for export) or a bundled sticker
 * (resId); emotion marks stickers that the emotion editor adds as movable layers.
 */
public class HeadImgEntity implements Serializable {
    /**
     * Serializable, so any field added must be serializable too.
     */
    private String imgid;
    private String thumb;
    private String imgName;
    /**
     * 0 means no bundled sticker. HeadImgAdapter reads it only when thumb is empty.
     */
    private int resId;
    private boolean emotion;

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isEmotion() {
        return emotion;
    }

    public void setEmotion(boolean emotion) {
        this.emotion = emotion;
    }
}
