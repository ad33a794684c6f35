/*
 * Checks that a VideoAlbum holding VideoData survives Java serialization, as when it is passed
 * between screens. It also checks that VideoData equality follows the path while VideoFolder
 * equality follows the title.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.junit.Test;

public class VideoModelTest {

    private static Object roundTrip(Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffered data, so the bytes are complete before they are
        // read back. writeObject also requires every object in the graph to be Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    private static VideoData video(String path, String title) {
        VideoData data = new VideoData();
        data.path = path;
        data.title = title;
        return data;
    }

    @Test
    public void videosPassBetweenScreensAndCompareByPathOrTitle() throws Exception {
        VideoAlbum album = new VideoAlbum();
        album.setTitle("Camera");
        album.setVideos(new ArrayList<VideoData>());
        album.getVideos().add(video("/sdcard/a.mp4", "a"));
        VideoAlbum copy = (VideoAlbum) roundTrip(album);
        assertEquals("Camera", copy.getTitle());
        // Same path with a different title is still equal, so VideoData equality ignores the
        // title.
        assertEquals(video("/sdcard/a.mp4", "other"), copy.getVideos().get(0));
        // A different path is unequal even with the same title.
        assertNotEquals(video("/sdcard/b.mp4", "a"), copy.getVideos().get(0));

        VideoFolder folder = new VideoFolder();
        folder.title = "Movies";
        folder.path = "/sdcard/Movies";
        VideoFolder sameTitle = (VideoFolder) roundTrip(folder);
        // Changing only the path keeps the folders equal; changing the title afterwards makes them
        // differ.
        sameTitle.path = "/other";
        assertEquals(folder, sameTitle);
        sameTitle.title = "Music";
        assertNotEquals(folder, sameTitle);
    }
}
