/*
 * Streams one video, whose address comes from the VURL intent extra, in a UniversalVideoView with
 * its media controller. The video area is sized to a fixed ratio of its width after layout, grows
 * to fill the screen when the view reports a scale change, and shrinks back on back press. The
 * playback position is kept across pauses and instance-state saves, and it is sought again on
 * restore.
 */
package tools.videoplayforiphone.com;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class StrimingDemo1 extends AppCompatActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * The initial value is replaced in onCreate by the VURL extra before it is used.
     */
    private static String VIDEO_URL = "http://bollywoodmp4.net/videos/2017/nikka-zaildar-2/gaani-nikka-zaildar-2-bollywoodmp4.net.mp4";


    private final static String POSITION_KEY = "SEEK_POSITION_KEY";

    private final static String TAG = "MainActivity1";

    String title;
    UniversalMediaController mediaController;
    UniversalVideoView videoView;
    View videoLayout;

    private boolean isFullscreen;

    /**
     * Holds the last position taken while playing; 0 means none, so no seek is made.
     */
    private int seekPosition;
    /**
     * Computed in adjustVideoLayout and reused when leaving fullscreen.
     */
    private int videoHeight;

    private void setFullscreenUi(boolean isFullscreen) {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isFullscreen)
                actionBar.hide();
            else
                actionBar.show();
        }

    }

    private void adjustVideoLayout() {
        // Posting runs the sizing after layout, when getWidth returns a measured width rather than
        // 0.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                // Height is 405/720 of width: a layout 1080 wide gives 607 after the int cast.
                videoHeight = (int) (videoLayout.getWidth() * 405.0f / 720.0f);
                ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = videoHeight;
                videoLayout.setLayoutParams(videoLayoutParams);
                // The video path is set only inside this posted task, so it follows the sizing
                // step.
                videoView.setVideoPath(VIDEO_URL);
                videoView.requestFocus();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_striming_demo);

        VIDEO_URL = getIntent().getStringExtra("VURL");
        videoLayout = findViewById(R.id.video_layout);

        videoView = findViewById(R.id.videoView);
        mediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        adjustVideoLayout();

        videoView.setVideoViewCallback(this);

        // The title is the text after the last slash: a path ending in /clip.mp4 gives clip.mp4,
        // and a string with no slash is used whole.
        title = VIDEO_URL.substring(VIDEO_URL.lastIndexOf('/') + 1);
        // On a fresh instance seekPosition is still 0, so this seek is skipped; a restored
        // position is handled in onRestoreInstanceState.
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }
        videoView.start();
        mediaController.setTitle(title);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "onCompletion ");
            }
        });
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        // Fullscreen fills the parent, while leaving it restores the height from
        // adjustVideoLayout; the action bar follows the same state.
        if (this.isFullscreen) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.videoHeight;
        }
        videoLayout.setLayoutParams(layoutParams);
        setFullscreenUi(this.isFullscreen);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only a second press closes the activity.
        if (this.isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause " );
        // The position is saved only while playing, so pausing an already paused video keeps the
        // earlier value.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + videoView.getCurrentPosition());
        // The saved value is seekPosition from onPause, not the current position shown in the log.
        outState.putInt(POSITION_KEY, seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seekPosition = savedInstanceState.getInt(POSITION_KEY);
        // onCreate's seek ran before this value arrived, so seek to it here.
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }
        Log.d(TAG, "onRestoreInstanceState Position=" + seekPosition);
    }

}
