/*
 * Serializable folder entry with a path, size text, title and a package-private list of videos;
 * equality rests on the title alone.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoFolder implements Serializable {

    public String path;
    public String size;
    public String title;
    ArrayList<VideoData> videos;

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoFolder) {
            VideoFolder folder = (VideoFolder) obj;
            // Two folders with the same title but different paths compare equal.
            return getTitle().equals(folder.getTitle());
        }
        return false;
    }

    @Override
    public String toString() {
        return "Video_Folder_Data1{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", size='" + size + '\'' +
                ", video_data1s=" + videos +
                '}';
    }
}
