package com.jaldavia.mobile.share;

/**
 * What a share offers: its kind (ShareType), the shared link, a thumbnail and whether a
 * copy-link entry is shown.
 */
public class ShareOptions {
    private int shareType;
    private String shareUrl;
    private String thumbUrl;
    private boolean showCopyLink;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isShowCopyLink() {
        return showCopyLink;
    }

    public void setShowCopyLink(boolean showCopyLink) {
        this.showCopyLink = showCopyLink;
    }
}
