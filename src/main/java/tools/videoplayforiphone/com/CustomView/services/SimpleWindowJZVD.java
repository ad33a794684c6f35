/*
 * Runs a floating mini-player window on StandOutWindow that plays a playlist taken from static
 * fields of Activity_Video_Player. onCreate copies the list, start index and seek position.
 * createAndAttachView inflates the layout, binds the views, which also loads the first item, and
 * wires the buttons. loadCurrentVideo sets the data source, onPrepared starts playback and applies
 * the pending seek once, and onCompletion moves to the next item or stops the service after the
 * last one. Back-to-full passes the current path, index and position back to the activity and
 * stops the service.
 */
package tools.videoplayforiphone.com.CustomView.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

import app.model.VideoData;
import tools.videoplayforiphone.com.Activity_Video_Player;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableType;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableVideoView;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class SimpleWindowJZVD extends StandOutWindow implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Replaced in onCreate by the activity's static playlist.
     */
    public ArrayList<VideoData> videoList = new ArrayList<VideoData>();
    ScalableVideoView videoView;
    ImageView playButton, nextButton, prevButton, closeButton;
    ImageView backToFullButton, windowSizeButton, scaleButton;
    RelativeLayout controlsLayout;
    View tinyView;
    TextView titleView;
    /**
     * currentIndex selects the item in videoList that loadCurrentVideo plays.
     */
    int currentIndex, previousIndex;
    /**
     * Set by a next or previous click and cleared in onPrepared; while it is true, onCompletion
     * does not advance.
     */
    boolean switching = false;
    /**
     * Playback position in milliseconds, saved on pause and sought back to when resuming.
     */
    int savedPosition;
    ScalableType scaleType = ScalableType.FIT_CENTER;
    /**
     * A value of -1 means no seek is pending.
     */
    float seekPosition = -1;   //save the video position when launching activity from the service.
    /**
     * Set in onCreate to the playlist size; advancing to this index stops the service.
     */
    int videoCount = -1;

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static  int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        // The first window is a third of the screen in each direction; on a 1080x1920 screen that
        // is 360x640.
        return new StandOutLayoutParams(this, id, getScreenWidth() / 3, getScreenHeight() / 3,
                Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void createAndAttachView(int id, FrameLayout frame) throws IOException {
        //noinspection ConstantConditions
        tinyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.simple_tiny_jzvd, frame, true);

        // bindViews also starts loading the current item, so the listeners are attached after that
        // load has begun.
        bindViews();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceUtils.stopService(SimpleWindowJZVD.class);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing stores the position, and resuming seeks back to it before starting, so
                // playback continues from the same spot.
                if (videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.jz_play_normal);
                    videoView.pause();
                    savedPosition = videoView.getCurrentPosition();
                } else {
                    playButton.setImageResource(R.drawable.jz_pause_normal);
                    videoView.seekTo(savedPosition);
                    videoView.start();
                }
            }
        });

        backToFullButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The position, path and index go to the activity as extras, and fromService is
                // set first. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                // a service context.
                seekPosition = videoView != null ? videoView.getCurrentPosition() : 0;
                String path = videoList != null ? videoList.get(currentIndex).path : null;
                Activity_Video_Player.fromService = true;
                startActivity(
                        new Intent(getApplicationContext(), Activity_Video_Player.class)
                                .putExtra("servicePath", path)
                                .putExtra("pos", currentIndex)
                                .putExtra("seek", seekPosition)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                stopSelf();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (previousIndex != currentIndex)
                    previousIndex = currentIndex;
                currentIndex = currentIndex + 1;
                // With 5 items, pressing next at index 4 gives 5, which equals videoCount, so the
                // service stops instead of loading.
                if (currentIndex >= videoCount || currentIndex < 0) {
                    stopSelf();
                } else {
                    switching = true;
                    try {
                        loadCurrentVideo();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (previousIndex != currentIndex)
                    previousIndex = currentIndex;
                currentIndex = currentIndex - 1;
                // Pressing previous at index 0 gives -1, so the service stops.
                if (currentIndex >= 0) {
                    switching = true;
                    try {
                        loadCurrentVideo();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    stopSelf();
                }
            }
        });

        scaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleScaleType();
            }
        });

        windowSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cycleWindowSize();

            }
        });
    }

    @Override
    public int getAppIcon() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    @Override
    public String getAppName() {
        return "SimpleWindow";
    }

    @Override
    public boolean onClose(int id, Window window) {
        // The view is stopped, released and nulled, and failures are only logged, so stopping the
        // service and super.onClose still run.
        try {
            if (videoView != null) {
                videoView.stop();
                videoView.release();
                videoView = null;
            }
        } catch (Exception e1) {
            Log.e("Ex", e1.toString());
        }
        ServiceUtils.stopService(SimpleWindowJZVD.class);
        return super.onClose(id, window);
    }

    @Override
    public boolean onTouchBody(int id, Window window, View content, MotionEvent event) {
        // Lifting a finger on the body toggles the controls; the event still reaches super so
        // dragging keeps working.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleControls();
        }
        return super.onTouchBody(id, window, content, event);
    }

    @Override
    public int getFlags(int id) {
        // Adds body dragging and a non-focusable window to the default flags.
        return super.getFlags(id)
                | StandOutFlags.FLAG_BODY_MOVE_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE;

    }

    public void bindViews() throws IOException {
        videoView = tinyView.findViewById(R.id.textureview);
        playButton = tinyView.findViewById(R.id.play_tiny);
        nextButton = tinyView.findViewById(R.id.next_tiny);
        prevButton = tinyView.findViewById(R.id.prev_tiny);
        closeButton = tinyView.findViewById(R.id.close_tiny);
        controlsLayout = tinyView.findViewById(R.id.tiny_controls);
        titleView = tinyView.findViewById(R.id.title_tiny);
        backToFullButton = tinyView.findViewById(R.id.backtofull_tiny);
        windowSizeButton = tinyView.findViewById(R.id.window_size);
        scaleButton = tinyView.findViewById(R.id.scale_tiny);

        // Loading here means bindViews must run only after the layout has been inflated.
        loadCurrentVideo();
    }


    public void loadCurrentVideo() throws IOException {
        String path=null;

        if (videoList != null) {
            // If the index is beyond the list, path stays null for the steps below.
            if (videoList.size() > currentIndex) {
                path = videoList.get(currentIndex).path;
                // set up once without catching, so failures here reach the caller; repeated below
                titleView.setText(FileUtils.getFileName(path));
                videoView.setDataSource(path);
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
                // Seeks to the stored position, rounded to whole milliseconds; onPrepared seeks
                // again after playback starts.
                videoView.seekTo(Math.round(seekPosition));
                // Each load resets the mode to CENTER_CROP with the icon that toggleScaleType
                // pairs with that mode.
                scaleType = ScalableType.CENTER_CROP;
                scaleButton.setImageResource(R.drawable.jz_fit);
                videoView.setScalableType(scaleType);
                toggleControls();
            }
        } else {
            ToastUtils.showShort("Something went wrong restart player");
        }

        titleView.setText(FileUtils.getFileName(path));

        try {
            videoView.setDataSource(path);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
            videoView.seekTo(Math.round(seekPosition));
            scaleType = ScalableType.CENTER_CROP;
            scaleButton.setImageResource(R.drawable.jz_fit);
            videoView.setScalableType(scaleType);
            // After the toggle in the first block, the controls end up visible either way: visible
            // ones were hidden there and are shown again here, and hidden ones were shown there
            // and are left as they are.
            if (controlsLayout.getVisibility() == View.GONE) toggleControls();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void toggleControls() {
        // Showing the controls also posts a hide 2500 ms later; pressing while they are visible
        // hides them at once.
        if (controlsLayout.getVisibility() == View.GONE) {
            controlsLayout.setVisibility(View.VISIBLE);
            controlsLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlsLayout.setVisibility(View.GONE);
                }
            }, 2500);
        } else {
            controlsLayout.setVisibility(View.GONE);
        }
    }
    public void toggleScaleType(){
        try {
            // Cycles FIT_CENTER to FIT_XY to CENTER_CROP and back to FIT_CENTER; any other value
            // is left unchanged.
            if (scaleType == ScalableType.FIT_CENTER) {
                scaleType = ScalableType.FIT_XY;
                scaleButton.setImageResource(R.drawable.jz_crop);
                videoView.setScalableType(scaleType);
            } else if (scaleType == ScalableType.FIT_XY) {
                scaleType = ScalableType.CENTER_CROP;
                scaleButton.setImageResource(R.drawable.jz_fit);
                videoView.setScalableType(scaleType);
            } else if (scaleType == ScalableType.CENTER_CROP) {
                scaleType = ScalableType.FIT_CENTER;
                scaleButton.setImageResource(R.drawable.jz_stretch);
                videoView.setScalableType(scaleType);
            }
        }catch (Exception e){
            Log.e("Ex",e.toString());
        }
    }

    /**
     * It starts at 3 to match the third-size window from getParams.
     */
    int windowSizeDivisor = 3;  //screen size is divided by this; cycles through 2, 3 and 4.

    public void cycleWindowSize() {
        try {
            if (windowSizeDivisor == 2) {
                windowSizeDivisor = 3;
            } else if (windowSizeDivisor == 3) {
                windowSizeDivisor = 4;
            } else if (windowSizeDivisor == 4) {
                windowSizeDivisor = 2;
            }
            // Each press divides the screen by the next divisor, so the window goes from the
            // first third to a quarter, a half and then back to a third. The scale type is
            // reapplied afterwards so the video fits the new size.
            updateViewLayout(0, new StandOutLayoutParams(this, 0,
                    getScreenWidth() / windowSizeDivisor,
                    getScreenHeight() / windowSizeDivisor,
                    Integer.MIN_VALUE, Integer.MIN_VALUE));
            videoView.setScalableType(scaleType);
        }catch (Exception e){
            Log.e("Ex",e.toString());
        }
    }
    @Override
    public Intent getPersistentNotificationIntent(int id) {
        // Tapping the persistent notification sends the close intent for this window id.
        return StandOutWindow.getCloseIntent(this, SimpleWindowJZVD.class, id);
    }

    @Override
    public String getPersistentNotificationMessage(int id) {
        return "Click to close the SimpleWindow";
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completions during a button-driven switch are ignored, so one switch never advances
        // twice.
        if (mediaPlayer != null && !switching) {
            if (previousIndex != currentIndex)
                previousIndex = currentIndex;
            currentIndex = currentIndex + 1;
            // With videoCount 3, finishing index 2 gives 3, which fails this check and stops the
            // service.
            if (currentIndex < videoCount && currentIndex >= 0) {
                if(videoView!=null){
                    // The finished playback is stopped before the next source is set.
                    videoView.stop();
                }
                try {
                    loadCurrentVideo();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ServiceUtils.stopService(SimpleWindowJZVD.class);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The activity's static playlist, start index and seek position must be set before this
        // service starts; a null playlist would throw at size().
        videoList = Activity_Video_Player.playlist;
        Log.e("pppppp11", "onCreate: " + videoList.size());
        videoCount = videoList.size();
        seekPosition = Activity_Video_Player.seekPosition;
        Log.e("pppppppp", "onCreate: " + Activity_Video_Player.startIndex);
        currentIndex = Activity_Video_Player.startIndex;
        // Both indexes start at the same value.
        previousIndex = currentIndex;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The switch is done once the new item is prepared, so its completion advances again.
        switching = false;

        try {
            // Playback starts only if not already playing. It then seeks to the saved position
            // unless that is still -1, rounded from float to whole milliseconds; the position is
            // used once, so later items start from their beginning.
            if (mediaPlayer != null && !videoView.isPlaying()) {
                videoView.start();
                if (seekPosition != -1) {
                    videoView.seekTo(Math.round(seekPosition));
                    seekPosition = -1;
                }
            }
        } catch (Exception e) {
            // Failures while starting or seeking are only logged.
            Log.e("Ex", e.toString());
        }
    }
}
