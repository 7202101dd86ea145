/*
 * Plain serializable holder for one list item: content id, link, title, image URL and an ad flag.
 * @Keep stops code shrinking from removing or renaming it. The no-argument constructor plus
 * setters allow filling it field by field. isAd has no setter and is set only by the boolean or
 * four-argument constructors.
 */
package com.telnero.profitablechartpatterns;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FBModel implements Serializable {
    private String contentId;
    private String link;
    private String title;
    private String imgurl;
    private boolean isAd; // Identify if this item is an ad

    public FBModel() {
    }

    public String getContentId() {
        return contentId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves imgurl null and isAd false.
     */
    public FBModel(String contentId, String link, String title) {
        this.contentId = contentId;
        this.link = link;
        this.title = title;
    }

    public FBModel(String contentId, String link, String title, String imgurl) {
        this.contentId = contentId;
        this.link = link;
        this.title = title;
        this.imgurl = imgurl;
        this.isAd = false; // Default for non-ad items
    }

    public FBModel(boolean isAd) {
        this.isAd = isAd;
    }
}
