/*
 * Shows a draggable floating video overlay above other apps and streams a fixed remote MP4 into
 * it. onCreate adds a TextureView to the window manager at (0, 100) from the top-left corner and
 * installs a touch listener that moves the overlay with the finger. Once the texture's surface
 * exists, onSurfaceTextureAvailable builds a MediaPlayer that draws onto it and prepares it
 * asynchronously, and onPrepared starts playback. onDestroy releases the player and removes the
 * overlay.
 */
package tools.videoplayforiphone.com.CustomView.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The service registers itself as the listener for both the texture surface callbacks and the
 * player callbacks.
 */
public class ChatHeadService extends Service implements TextureView.SurfaceTextureListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    public WindowManager windowManager;
    public TextureView videoTexture;
    /**
     * Created only when the surface becomes available, so it stays null until then; onDestroy
     * checks for that.
     */
    MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();

        // Kept in a field because the touch listener and onDestroy both need it after onCreate
        // returns.
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        videoTexture = new TextureView(this);
        videoTexture.setSurfaceTextureListener(this);

        // TYPE_PHONE lets the view float over other apps, and FLAG_NOT_FOCUSABLE lets key input go
        // to the window beneath.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 100;

        // Attaching the view is what creates its surface, which later leads to
        // onSurfaceTextureAvailable.
        this.windowManager.addView(videoTexture, layoutParams);

        videoTexture.setOnTouchListener(new View.OnTouchListener() {
            private float startRawX, startRawY;
            private int startX, startY, offsetX, offsetY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press, the window position and the finger's screen position are
                        // stored, and each move is measured from them.
                        startX = layoutParams.x;
                        startY = layoutParams.y;

                        startRawX = motionEvent.getRawX();
                        startRawY = motionEvent.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen-relative, so they are unaffected by the
                        // window moving; for example, a press at (300, 400) with the window at (0,
                        // 100), then a move to (350, 380), gives an offset of (50, -20) and puts
                        // the window at (50, 80).
                        offsetX = (int) (motionEvent.getRawX() - startRawX);
                        offsetY = (int) (motionEvent.getRawY() - startRawY);

                        layoutParams.x = startX + offsetX;
                        layoutParams.y = startY + offsetY;

                        windowManager.updateViewLayout(videoTexture, layoutParams);
                        return true;
                }
                // Other actions, such as a cancel, are left unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource("http://media.example/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4");
            // The Surface wraps the texture, so decoded frames are drawn into the overlay.
            mediaPlayer.setSurface(new Surface(surfaceTexture));

            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepared off the main thread; onPrepared starts playback once the source is ready.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is still null if the surface never became available.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (videoTexture != null) {
            windowManager.removeView(videoTexture);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Called once prepareAsync finishes.
        mediaPlayer.start();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

    }
}
