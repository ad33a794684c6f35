/*
 * Serializable holder for one album of videos: a title, folder path, bucket name, thumbnail and
 * the list of VideoData items, reached through public fields or plain getters and setters.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoAlbum implements Serializable {

    public String title;
    public String path;
    public String bucketName;
    /**
     * videos stays null until setVideos is called, and getVideos returns the stored list itself,
     * so changes made through it change this album.
     */
    public ArrayList<VideoData> videos;
    public String thumbnail;

    // Ignored: the value is not stored.
    public void setSpareText(String spare) {
    }

    // Ignored: the value is not stored.
    public void setSpare(int spare) {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public ArrayList<VideoData> getVideos() {
        return videos;
    }

    public void setThumbnail(String thumbnail){
        this.thumbnail = thumbnail;
    }

    public String getThumbnail(){
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(ArrayList<VideoData> videos) {
        this.videos = videos;
    }

}
