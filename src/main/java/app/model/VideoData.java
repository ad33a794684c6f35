/*
 * Serializable record of one video file, with its location, bucket, size, timing, dimensions and
 * MIME type held in public fields; two records count as equal when their path strings match.
 */
package app.model;

import java.io.Serializable;

public class VideoData implements Serializable {

    public int videoCount;
    public String bucketId;
    public String bucketName;
    public String date;
    public long dateTaken;
    public int duration;
    public String folderPath;
    public String frameTime;
    public int height;
    public String mimeType;
    public String path;
    public String size;
    public String title;
    public String videoId;
    public String thumbnail;
    public int width;
    /**
     * status starts at 1 for every new record, and getStatus is its only accessor in this class.
     */
    public int status = 1;

    public int getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoData) {
            VideoData data = (VideoData) obj;
            // Only path is compared, so two records for the same file with different titles or
            // sizes are equal.
            return path.equals(data.path);
        }
        return false;
    }

    @Override
    public String toString() {
        // Labels differ from the field names (videoCount prints as No_of_Video, dateTaken as
        // date1), which matters when reading logs.
        return "Video_Data1{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucketName + '\'' +
                ", bucket_id='" + bucketId + '\'' +
                ", No_of_Video=" + videoCount +
                ", video_thumnail='" + thumbnail + '\'' +
                ", video_id='" + videoId + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + dateTaken +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mimeType + '\'' +
                ", folderpath='" + folderPath + '\'' +
                ", frameatTime='" + frameTime + '\'' +
                '}';
    }
}
