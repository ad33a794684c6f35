// Stand-in for the universalvideoview library: a view that plays one path through a platform
// MediaPlayer drawing on a SurfaceView child. start() and seekTo() asked before the player is
// prepared are remembered and applied once it is, like the platform VideoView's target state.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The library's view is itself a SurfaceView that measures itself to the video's aspect ratio;
 * this FrameLayout takes its size from the layout alone.
 */
public class UniversalVideoView extends FrameLayout {
    private static final String TAG = "UniversalVideoView";

    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean prepared;
    private boolean targetPlaying;
    private int pendingSeek;
    private boolean fullscreen;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) player.setDisplay(null);
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setPlayer(this);
    }

    /** Opens the path and prepares it in the background; any pending start or seek follows. */
    public void setVideoPath(String path) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeek > 0) mp.seekTo(pendingSeek);
            pendingSeek = 0;
            if (targetPlaying) start();
        });
        player.setOnCompletionListener(mp -> {
            targetPlaying = false;
            updateController();
            if (completionListener != null) completionListener.onCompletion(mp);
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (callback == null) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(mp);
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(mp);
            return false;
        });
        try {
            player.setDataSource(path);
            if (surfaceHolder != null) player.setDisplay(surfaceHolder);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot open " + path, e);
            release();
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        } else {
            pendingSeek = ms;
        }
    }

    public void start() {
        targetPlaying = true;
        if (prepared && !player.isPlaying()) {
            player.start();
            if (callback != null) callback.onStart(player);
        }
        updateController();
    }

    public void pause() {
        targetPlaying = false;
        if (isPlaying()) {
            player.pause();
            if (callback != null) callback.onPause(player);
        }
        updateController();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Records the mode and tells the callback, which resizes the layout around this view. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (callback != null) callback.onScaleChange(fullscreen);
        updateController();
    }

    boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    private void updateController() {
        if (controller != null) controller.update();
    }

    public interface VideoViewCallback {
        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onScaleChange(boolean isFullscreen);
    }
}
