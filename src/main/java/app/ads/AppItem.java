/*
 * Holds one listed app's title, thumbnail URL and link URL, which the app-list adapters read to
 * fill each row and open its link.
 */
package app.ads;

public class AppItem {

    public String title, thumbnail, url;

    public String getUrl() {
        return url;
    }

    public void setOrder(int order) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
