// Stand-in for BigImageViewPager's image entry; not served by any registry.
package cc.shinichi.library.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String originUrl;
    private String thumbnailUrl;

    public String getOriginUrl() { return originUrl; }

    public void setOriginUrl(String originUrl) { this.originUrl = originUrl; }

    public String getThumbnailUrl() { return thumbnailUrl; }

    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
}
