/*
 * Plays one source at a time through a MediaPlayer drawn into this TextureView and scales the
 * picture for a ScalableType. setDataSource builds a fresh player and prepares it in the
 * background. Control calls made before preparation do nothing, except seekTo, which is held until
 * onPrepared applies it. The surface and the player can arrive in either order, and whichever
 * comes second connects them. applyTransform reruns whenever the view size, the surface, the video
 * size or the type changes.
 */
package tools.videoplayforiphone.com.CustomView.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A TextureView that plays one source at a time through a MediaPlayer, drawing into its surface
 * once that exists, and transforms the picture for a ScalableType.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Null before setDataSource and after release.
     */
    MediaPlayer mediaPlayer;
    Surface surface;
    /**
     * Every control call checks this, so calls made before preparation do nothing.
     */
    boolean prepared;
    /** A seek asked before the source is prepared, applied once it is; -1 when none. */
    int pendingSeek = -1;
    ScalableType scalableType = ScalableType.FIT_CENTER;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnCompletionListener completionListener;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Drops what played before and prepares the new source asynchronously. */
    public void setDataSource(String path) throws IOException {
        // Releasing first ends the earlier player and clears prepared and any pending seek.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // The wrapper reads completionListener only when the item completes, so a listener set
        // after this call is still used.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });
        // When there is no surface yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the listener runs, because a start() called from the listener would otherwise
        // be ignored.
        prepared = true;
        // A pending seek of 0 is skipped, since prepared playback begins at 0.
        if (pendingSeek > 0) {
            mp.seekTo(pendingSeek);
        }
        pendingSeek = -1;
        // The video's size is known only once it is prepared.
        applyTransform();
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(ms);
        } else {
            // Only the last seek asked before preparation is kept.
            pendingSeek = ms;
        }
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (prepared) {
            mediaPlayer.stop();
            // A stopped player must be prepared again before it can start, so the flag is cleared.
            prepared = false;
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Also runs with no player, in which case it only resets the flags.
        prepared = false;
        pendingSeek = -1;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public ScalableType getScalableType() {
        return scalableType;
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        applyTransform();
    }

    /**
     * A TextureView stretches the picture to the view (FIT_XY); the other types scale it back to
     * the video's shape about the centre, by the smaller (fit) or larger (crop) of the two ratios.
     */
    void applyTransform() {
        // The matrix stays identity, showing the stretched picture, for FIT_XY or while any size
        // is unknown. Example: a 1000x500 view and 1920x1080 video give ratios 0.521 and 0.463.
        // Fit takes 0.463, so the video is 889x500 and the x scale is 0.889, leaving bars at the
        // sides. Crop takes 0.521, so the video is 1000x562.5 and the y scale is 1.125, clipped
        // top and bottom.
        Matrix matrix = new Matrix();
        float viewWidth = getWidth(), viewHeight = getHeight();
        int videoWidth = prepared ? mediaPlayer.getVideoWidth() : 0;
        int videoHeight = prepared ? mediaPlayer.getVideoHeight() : 0;
        if (scalableType != ScalableType.FIT_XY && viewWidth > 0 && viewHeight > 0
                && videoWidth > 0 && videoHeight > 0) {
            float widthRatio = viewWidth / videoWidth, heightRatio = viewHeight / videoHeight;
            float scale = scalableType == ScalableType.FIT_CENTER
                    ? Math.min(widthRatio, heightRatio) : Math.max(widthRatio, heightRatio);
            matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                    viewWidth / 2, viewHeight / 2);
        }
        setTransform(matrix);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        applyTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        applyTransform();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // Detached so the player stops drawing into a surface that is going away. Returning
            // true leaves releasing the SurfaceTexture to the view.
            mediaPlayer.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
