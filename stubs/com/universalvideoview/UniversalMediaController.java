// Stand-in for the universalvideoview library: the controls laid over a UniversalVideoView, made
// in code with words for want of art: the title at the top, and a play/pause button and a
// full-screen toggle at the bottom.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's controller has a seek bar and hides itself after a timeout; these controls never
 * hide and cannot seek.
 */
public class UniversalMediaController extends FrameLayout {
    private final TextView title;
    private final Button playPause;
    private final Button fullscreen;
    private UniversalVideoView player;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playPause = new Button(context);
        playPause.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
        fullscreen = new Button(context);
        fullscreen.setOnClickListener(v -> {
            if (player != null) player.setFullscreen(!player.isFullscreen());
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(playPause);
        bar.addView(fullscreen);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        update();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    void setPlayer(UniversalVideoView player) {
        this.player = player;
        update();
    }

    /** Words the buttons after the player's state: the action a click would take. */
    void update() {
        playPause.setText(player != null && player.isPlaying() ? "Pause" : "Play");
        fullscreen.setText(player != null && player.isFullscreen() ? "Exit" : "Full");
    }
}
