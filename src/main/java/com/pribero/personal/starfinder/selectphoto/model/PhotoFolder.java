/*
 * Serializable album folder model that holds a display name, a cover, a path, a count and its
 * photo list. Equality depends only on the path and ignores case, so folders found under
 * differently cased paths count as one.
 */
package com.pribero.personal.starfinder.selectphoto.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  自定义相册文件夹bean
 */
public final class PhotoFolder implements Serializable{
    private String folderName;//相册名
    private String folderCover;//相册封面
    private String folderPath;//相册路径
    /**
     * This is set separately from photoInfoList, and nothing here keeps the count in step with the
     * list size.
     */
    private int number;

    /**
     * Starts as an empty list, so getPhotoInfoList returns a non-null list until setPhotoInfoList
     * replaces it.
     */
    private ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof PhotoFolder){
            PhotoFolder photoFolder = (PhotoFolder) obj;
            // When either path is null, the two folders match only if both paths are null.
            if(photoFolder.getFolderPath() == null || folderPath == null){
                return photoFolder.getFolderPath() == folderPath;
            }
            // For example, /DCIM/Camera and /dcim/camera compare equal.
            return photoFolder.getFolderPath().toLowerCase().equals(folderPath.toLowerCase());
        }
        return false;
    }

    public String getFolderCover() {
        return folderCover;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public int getNumber() {
        return number;
    }

    public ArrayList<PhotoInfo> getPhotoInfoList() {
        return photoInfoList;
    }

    public void setFolderCover(String folderCover) {
        this.folderCover = folderCover;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhotoInfoList(ArrayList<PhotoInfo> photoInfoList) {
        this.photoInfoList = photoInfoList;
    }
}
