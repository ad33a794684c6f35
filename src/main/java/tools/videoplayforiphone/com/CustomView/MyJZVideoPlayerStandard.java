/*
 * Drives a ScalableVideoView through five states from its own controls. setUp records the item and
 * stops this view's earlier media. The start button moves NORMAL or COMPLETE to PREPARING, the
 * prepared callback starts playback, and later clicks toggle PLAYING and PAUSE. While PLAYING, a
 * main-thread tick mirrors the position into the seek bar. Completion reports type 6 and lets
 * moveTrack step the shared playlist index. No control responds until initControls has run.
 */
package tools.videoplayforiphone.com.CustomView;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;

import java.io.IOException;

import app.gesture.PinchZoomDetector;
import app.gesture.PlayerConfig;
import tools.videoplayforiphone.com.Activity_Video_Player;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableType;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableVideoView;

/**
 * The full-screen player: a ScalableVideoView with a title, a start button, a seek bar in percent
 * of the duration and the playlist controls. It reports user and playback events to
 * PlayerConfig's listener. The player last set up is the current one, reached statically by
 * PlayerConfig and PlayerUtils.
 */
public class MyJZVideoPlayerStandard extends FrameLayout {
    static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2,
            STATE_PAUSE = 3, STATE_COMPLETE = 4;
    /** Scale button icons by display type: fit, stretch, crop. */
    static final int[] SCALE_ICONS = {R.drawable.jz_fit, R.drawable.jz_stretch, R.drawable.jz_crop};
    public static boolean repeatOne;
    /**
     * Assigned only in setUp and never cleared here, so it still names a player after that
     * player's media has been released.
     */
    public static MyJZVideoPlayerStandard current;
    public ImageView startButton;
    public ScalableVideoView video;
    TextView titleView;
    SeekBar seekBar;
    int state = STATE_NORMAL;
    String url;
    int screen;
    Object[] objects = new Object[0];
    /** True while the completion is being reported, so next/prev only move the index. */
    boolean completing;
    /**
     * Bound to the main looper, so the tick runs on the thread that owns the seek bar.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 300 ms until setState removes it. A duration of 0 means nothing is
     * prepared, so the tick skips it rather than divide by zero. The long cast keeps position
     * times 100 in range past about 21 million ms; 30000 of 60000 ms gives 50.
     */
    final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int duration = video.getDuration();
            if (duration > 0) {
                seekBar.setProgress((int) (((long) video.getCurrentPosition()) * 100 / duration));
            }
            handler.postDelayed(this, 300);
        }
    };

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jz_layout_standard, this);
        startButton = findViewById(R.id.start);
        video = findViewById(R.id.surface_container);
        titleView = findViewById(R.id.title);
        seekBar = findViewById(R.id.bottom_seek_progress);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Checked so that a prepare finishing after the state has left PREPARING does not
                // start playback.
                if (state == STATE_PREPARING) {
                    video.start();
                    setState(STATE_PLAYING);
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETE);
                // The tick stops with the state change and may last have shown less than 100, so
                // the bar is set full here.
                seekBar.setProgress(100);
                // Set only around the report, so a listener that calls moveTrack from inside it
                // changes the index without playing or finishing.
                completing = true;
                report(6);
                completing = false;
            }
        });
        // Pinches go through PlayerConfig, so they act on current and update the display type that
        // the scale button steps from.
        final PinchZoomDetector pinch = new PinchZoomDetector(context, new PinchZoomDetector.ScaleCallback() {
            @Override
            public void onScaleStart(ScaleGestureDetector detector) {
            }

            @Override
            public void onZoom(ScaleGestureDetector detector, boolean zoom) {
                // Zooming in crops the video to fill the player; zooming out fits it whole.
                PlayerConfig.setVideoImageDisplayType(zoom ? 2 : 0);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
        video.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned, so any touch it does not consume reaches the
                // view's own handling.
                return pinch.onTouchEvent(event);
            }
        });
    }

    /** Shows objects[0] as the title and makes url ready to start, stopping what played before. */
    public void setUp(String url, int screen, Object... objects) {
        // Only this view's media is released; another player's media is left as it is.
        releasePlayer();
        current = this;
        this.url = url;
        this.screen = screen;
        this.objects = objects;
        // No objects gives an empty title; otherwise the title is the first object's string form,
        // which is "null" for a null element.
        titleView.setText(objects.length == 0 ? "" : String.valueOf(objects[0]));
        seekBar.setProgress(0);
    }

    /** Wires the player's own controls; tiny_win and orientation are left to the activity. */
    public void initControls() {
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while PREPARING match no branch and are ignored. Each event is reported
                // before the player changes.
                if (state == STATE_NORMAL || state == STATE_COMPLETE) {
                    report(0);
                    startVideo();
                } else if (state == STATE_PLAYING) {
                    report(3);
                    video.pause();
                    setState(STATE_PAUSE);
                } else if (state == STATE_PAUSE) {
                    report(4);
                    video.start();
                    setState(STATE_PLAYING);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress from the tick also lands here, so only user drags seek. Progress is
                // a percent: 25 on a 60000 ms item seeks to 15000 ms. Before preparation the
                // duration is 0, so the seek goes to 0.
                if (fromUser) {
                    report(5);
                    video.seekTo((int) (((long) progress) * video.getDuration() / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.next_track).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTrack(1);
            }
        });
        findViewById(R.id.prev_track).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTrack(-1);
            }
        });
        findViewById(R.id.scale).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps 0 fit, 1 stretch, 2 crop and back to 0, starting from the shared
                // displayType, which pinches also set.
                PlayerConfig.setVideoImageDisplayType((PlayerConfig.displayType + 1) % SCALE_ICONS.length);
            }
        });
    }

    /** Prepares the url from its start; playback begins once it is prepared. */
    void startVideo() {
        // PREPARING is set first because the prepared callback starts playback only in that state.
        // On IOException only a log line is written and the state stays PREPARING.
        setState(STATE_PREPARING);
        try {
            video.setDataSource(url);
        } catch (IOException e) {
            Log.e("MyJZVideoPlayer", e.toString());
        }
    }

    /**
     * Moves the playlist index one on or back. Inside the completion report the activity's
     * handler plays or closes; otherwise this does.
     */
    void moveTrack(int step) {
        // Both indices move before the completing check, so during the completion report the index
        // is already stepped for the activity to act on.
        int index = Activity_Video_Player.playIndex + step;
        Activity_Video_Player.playIndex = index;
        Activity_Video_Player.lastIndex = index;
        if (completing) {
            return;
        }
        Activity_Video_Player activity = (Activity_Video_Player) getContext();
        // Stepping off either end closes the player: with playlistSize 3, next from index 2 gives
        // 3 and finishes the activity, whose type the cast above requires.
        if (index < 0 || index >= Activity_Video_Player.playlistSize) {
            releasePlayer();
            activity.finish();
        } else {
            activity.playCurrentItem();
        }
    }

    /**
     * SCALE_ICONS is indexed by ordinal, so its order must follow ScalableType's declaration
     * order.
     */
    public void setScalableType(ScalableType type) {
        video.setScalableType(type);
        ((ImageView) findViewById(R.id.scale)).setImageResource(SCALE_ICONS[type.ordinal()]);
    }

    /** Sets the start icon and runs the seek bar tick only while playing. */
    void setState(int newState) {
        state = newState;
        startButton.setImageResource(newState == STATE_PLAYING ? R.drawable.jz_pause_normal : R.drawable.jz_play_normal);
        // Removing first keeps the tick posted at most once, even when PLAYING is set twice in a
        // row.
        handler.removeCallbacks(progressTick);
        if (newState == STATE_PLAYING) {
            handler.post(progressTick);
        }
    }

    /** Reports an event of this item to PlayerConfig's listener, with the title as objects[0]. */
    void report(int type) {
        if (PlayerConfig.userAction != null) {
            // objects is passed on as the varargs array itself.
            PlayerConfig.userAction.onEvent(type, url, screen, objects);
        }
    }

    public void releasePlayer() {
        // Going back to NORMAL stops the tick, and the next start click prepares the url again.
        video.release();
        setState(STATE_NORMAL);
    }
}
