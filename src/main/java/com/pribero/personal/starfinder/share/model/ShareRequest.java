/*
 * Carries a share's type, URL, image URL, description, title and target platform, of which
 * ShareHandler reads the type, title, URL and platform. It is Serializable so it can be passed in
 * an Intent. The platform is the only field that can change after construction.
 */
package com.pribero.personal.starfinder.share.model;

import com.pribero.personal.starfinder.share.type.ShareType;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * What to share and where.
 */
public class ShareRequest implements Serializable {

    private ShareType type;
    private String url;
    private String imageUrl;
    private String description;
    private String title;
    private SHARE_MEDIA shareMedia;

    public ShareRequest(ShareType type, String url, String imageUrl, String description, String title, SHARE_MEDIA shareMedia) {
        this.type = type;
        this.url = url;
        this.imageUrl = imageUrl;
        this.description = description;
        this.title = title;
        this.shareMedia = shareMedia;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public String getTitle() {
        return title;
    }

    public ShareType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Lets one request be reused for another platform.
     */
    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }
}
