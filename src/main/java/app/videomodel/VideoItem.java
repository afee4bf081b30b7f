/*
 * Carries a video's URL and title; VideoDownloadAdapter reads the URL to name, download and share
 * the file.
 */
package app.videomodel;

public class VideoItem {

    public String url, title;

    public String getUrl() {
        return url;
    }

    public void setThumbnail(String thumbnail) {
    }

    public String getTitle() {
        return title;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
