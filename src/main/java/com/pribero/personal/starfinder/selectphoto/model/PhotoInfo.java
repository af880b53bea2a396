/*
 * Holds one album photo's path and whether it is selected. It is Serializable so it can travel in
 * an Intent or Bundle, and selected starts false.
 */
package com.pribero.personal.starfinder.selectphoto.model;

import java.io.Serializable;

/**
 * 相册中的一张照片
 */
public final class PhotoInfo implements Serializable {
    private String photoPath;//照片路径
    private boolean selected;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
