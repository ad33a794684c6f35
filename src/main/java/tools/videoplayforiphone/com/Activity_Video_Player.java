/*
 * Full-screen player activity that plays one item of a VideoData playlist and can hand playback to
 * a floating window. A direct launch reads the playlist and start position from the intent, while
 * a launch with fromService set reads a path, index and seek time instead. Static fields hold the
 * playlist, indices and pending seek across launches, and playCurrentItem loads whichever source
 * is pending. Completion events from the player repeat, advance or close, and moving to the
 * floating window needs the overlay permission, requested through the system settings screen when
 * missing.
 */
package tools.videoplayforiphone.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

import app.gesture.PlaybackListener;
import app.gesture.PlayerConfig;
import app.gesture.PlayerUtils;
import app.model.VideoData;
import tools.videoplayforiphone.com.CustomView.MyJZVideoPlayerStandard;
import tools.videoplayforiphone.com.CustomView.services.SimpleWindowJZVD;

import wei.mark.standout.StandOutWindow;

public class Activity_Video_Player extends AppCompatActivity {

    MyJZVideoPlayerStandard player;
    /**
     * lastIndex trails playIndex; the completion handler compares the two to tell whether the item
     * has already been changed before it repeats or advances.
     */
    public static int lastIndex = -1;
    public static int playIndex = -1;
    /**
     * -1 means no seek is pending; playCurrentItem applies any other value once and then sets it
     * back to -1.
     */
    public static float seekPosition = -1;
    /**
     * Set only on a direct launch; -1 makes the completion handler close the activity instead of
     * loading another item.
     */
    public static int playlistSize = -1;
    public static ArrayList<VideoData> playlist = new ArrayList<>();
    /**
     * Copied from playIndex just before the floating window is shown.
     */
    public static int startIndex = -1;
    /**
     * Selects the launch path in onCreate and is reset to false once a service-supplied path has
     * been read.
     */
    public static boolean fromService = false;
    /**
     * One-shot source: playCurrentItem plays it in preference to the playlist and then clears it.
     */
    public String servicePath;
    SeekBar seekBar;

    @SuppressLint("WrongConstant")
    private void playUrl(String videoUrl) {
        if (PlayerConfig.landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.player.setUp(videoUrl, 2, new Object[]{FileUtils.getFileName(videoUrl)});
        PlayerConfig.setJzUserAction(new PlaybackEventListener());
        PlayerConfig.setVideoImageDisplayType(PlayerConfig.defaultDisplayType);
        this.player.initControls();
        this.player.startButton.performClick();
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            // The overlay permission may be reported late on these versions, so check again after a delay
            final ProgressBar progressBar = findViewById(R.id.progressBar2);
            // The progress bar is visible only during the 500 ms wait and is hidden again on
            // either outcome.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            new Handler().postDelayed(new Runnable() {
                @Override
                @SuppressLint("WrongConstant")
                public void run() {
                    if (!Settings.canDrawOverlays(Activity_Video_Player.this)) {
                        ToastUtils.showShort("Please give required permission");
                        // Without the permission the current playlist item is reloaded and started
                        // again in this activity.
                        playCurrentItem();
                        player.startButton.performClick();
                    } else {
                        switchToTinyWindow();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }, 500);
        } else if (!Settings.canDrawOverlays(this)) {
            ToastUtils.showShort("Please give required permission");
            playCurrentItem();
            this.player.startButton.performClick();
        } else {
            switchToTinyWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // Indices are cleared before leaving so a later launch does not start from a stale
        // position.
        resetPlaybackState();
        // servicePath is still set only if playCurrentItem has not consumed it; in that case the
        // activity finishes directly.
        if (this.servicePath != null) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback);
        // Landscape is forced on each launch, so playUrl below always requests landscape first.
        PlayerConfig.landscape = true;
        getWindow().getDecorView().setSystemUiVisibility(5894);
        this.player = findViewById(R.id.jz_video);
        this.seekBar = findViewById(R.id.bottom_seek_progress);
        findViewById(R.id.tiny_win).setVisibility(View.VISIBLE);
        findViewById(R.id.orientation).setVisibility(View.VISIBLE);
        findViewById(R.id.scale).setVisibility(View.VISIBLE);
        findViewById(R.id.next_track).setVisibility(View.VISIBLE);
        findViewById(R.id.prev_track).setVisibility(View.VISIBLE);
        findViewById(R.id.list_fullscreen).setVisibility(View.GONE);
        findViewById(R.id.list_favourite).setVisibility(View.GONE);
        if (!fromService) {
            // A direct launch needs extras holding position and a Serializable Data list, and
            // position must be a valid index into that list.
            startIndex = getIntent().getExtras().getInt("position");
            playIndex = lastIndex = startIndex;
            playlist = (ArrayList) getIntent().getExtras().getSerializable("Data");
            playUrl(playlist.get(startIndex).path);
            // Recorded after the first item starts; the completion handler's bounds check depends
            // on it.
            playlistSize = playlist.size();
        }
        Intent intent = getIntent();
        // A launch from the floating window reads the path, index (default 0) and seek time
        // (default -1, meaning no seek); playCurrentItem then plays that path and applies the
        // seek.
        if (intent != null && fromService) {
            this.servicePath = intent.getStringExtra("servicePath");
            if (this.servicePath != null) {
                playIndex = intent.getIntExtra("pos", 0);
                seekPosition = intent.getFloatExtra("seek", -1.0f);
                lastIndex = playIndex;
                playCurrentItem();
                fromService = false;
            }
        }
        this.player.findViewById(R.id.tiny_win).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToTinyWindow();
            }
        });
        this.player.findViewById(R.id.orientation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored in PlayerConfig.landscape so that later items keep it.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    PlayerConfig.landscape = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    PlayerConfig.landscape = true;
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // All players are released on pause, so leaving this activity stops playback instead of
        // keeping it running.
        PlayerConfig.releaseAllPlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system UI flags from onCreate are set again each time the activity returns to the
        // foreground.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    public void switchToTinyWindow() {
        try {
            // Progress is treated as a percentage of the duration: progress 40 with a duration of
            // 90000 gives 36000. The long cast makes the multiplication run in long arithmetic,
            // and on an exception the old seekPosition stays.
            seekPosition = (((long) this.seekBar.getProgress()) * PlayerUtils.getDuration()) / 100;
        } catch (Exception e) {
            Log.e("ex", e.toString());
        }
        // Settings.canDrawOverlays exists from API 23, so older versions skip the check; the
        // window is shown with id 0 and this activity finishes.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            if (playIndex != -1) startIndex = playIndex;
            StandOutWindow.show(this, SimpleWindowJZVD.class, 0);
            finish();
            return;
        }
        // Without the permission the system settings screen is opened, and its result returns to
        // onActivityResult.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), 520);
    }

    /**
     * Player event callback set in playUrl and playCurrentItem; it only logs each event type by
     * name, except completion, which drives the playlist.
     */
    class PlaybackEventListener implements PlaybackListener {

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            String str;
            switch (type) {
                case 0:
                    str = "ON_CLICK_START_ICON";
                    break;
                case 1:
                    str = "ON_CLICK_START_ERROR";
                    break;
                case 2:
                    str = "ON_CLICK_START_AUTO_COMPLETE";
                    break;
                case 3:
                    str = "ON_CLICK_PAUSE";
                    break;
                case 4:
                    str = "ON_CLICK_RESUME";
                    break;
                case 5:
                    str = "ON_SEEK_POSITION";
                    break;
                case 6:
                    // Playback finished: repeat the item, move to the next one or close
                    if (lastIndex != playIndex) {
                        lastIndex = playIndex;
                    } else if (MyJZVideoPlayerStandard.repeatOne) {
                        playCurrentItem();
                        player.startButton.performClick();
                    } else {
                        // Advancing goes through a click on the next-track view rather than
                        // changing playIndex here.
                        findViewById(R.id.next_track).performClick();
                        Log.e("next_click", "Main.next_track");
                    }
                    // After any branch above, the index is bounds-checked: with 3 items and
                    // playIndex 3 the player is released and the activity finishes; otherwise the
                    // item at playIndex is loaded.
                    if (playlistSize == -1 || playIndex >= playlistSize || playIndex < 0) {
                        player.releasePlayer();
                        finish();
                    } else {
                        playCurrentItem();
                    }
                    str = "ON_AUTO_COMPLETE";
                    break;
                case 7:
                    str = "ON_ENTER_FULLSCREEN";
                    break;
                case 8:
                    str = "ON_QUIT_FULLSCREEN";
                    break;
                case 9:
                    str = "ON_ENTER_TINYSCREEN";
                    break;
                case 10:
                    str = "ON_QUIT_TINYSCREEN";
                    break;
                case 11:
                    str = "ON_TOUCH_SCREEN_SEEK_VOLUME";
                    break;
                case 12:
                    str = "ON_TOUCH_SCREEN_SEEK_POSITION";
                    break;
                case 101:
                    str = "ON_CLICK_START_THUMB";
                    break;
                case 102:
                    str = "ON_CLICK_BLANK";
                    break;
                default:
                    // Unknown types are logged and return early, skipping the summary log below.
                    Log.i("USER_EVENT", "unknow");
                    return;
            }
            Log.i("USER_EVENT", str + " title is : " + (objects.length == 0 ? "" : objects[0])
                    + " url is : " + url + " screen is : " + screen);
        }
    }

    public void resetPlaybackState() {
        // Only the indices and size are cleared; playlist, startIndex and seekPosition keep their
        // values.
        playIndex = -1;
        lastIndex = -1;
        playlistSize = -1;
    }

    @SuppressLint("WrongConstant")
    public void playCurrentItem() {
        try {
            if (PlayerConfig.landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            String newPlayUrl = null;
            // A pending servicePath wins and is cleared, so the next call falls back to the
            // playlist.
            if (this.servicePath != null) {
                newPlayUrl = this.servicePath;
                this.servicePath = null;
            } else if (playlist.size() > playIndex) {
                newPlayUrl = playlist.get(playIndex).path;
            } else {
                ToastUtils.showShort("Something went wrong");
                finish();
                return;
            }
            this.player.setUp(newPlayUrl, 2, new Object[]{FileUtils.getFileName(newPlayUrl)});
            PlayerConfig.setJzUserAction(new PlaybackEventListener());
            PlayerConfig.setVideoImageDisplayType(PlayerConfig.defaultDisplayType);
            this.player.initControls();
            this.player.startButton.performClick();
            // The seek runs after the start click, with the value rounded to an int.
            if (seekPosition != -1.0f) {
                PlayerUtils.seekTo(Math.round(seekPosition));
                seekPosition = -1.0f;
            }
        } catch (NullPointerException e) {
            Log.e("NullShit", e.getMessage());
        } catch (IndexOutOfBoundsException e2) {
            Log.e("outaboundshit", e2.getMessage());
        }
    }
}
