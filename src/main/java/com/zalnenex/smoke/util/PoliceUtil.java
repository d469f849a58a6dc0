package com.zalnenex.smoke.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalnenex.smoke.R;

/**
 * The alarm siren: one looping sound from res/raw, played while unhandled alarms are left.
 */
public class PoliceUtil {
    private static PoliceUtil instance;
    private MediaPlayer player;

    public static PoliceUtil getInstance() {
        if (instance == null) {
            instance = new PoliceUtil();
        }
        return instance;
    }

    /**
     * Prepares the looping sound once; later calls keep the player already there.
     */
    public void init(Context context) {
        if (player == null) {
            player = MediaPlayer.create(context.getApplicationContext(), R.raw.police);
            if (player != null) {
                player.setLooping(true);
            }
        }
    }

    public void start(Context context) {
        init(context);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Silences the siren and rewinds it, so the next start plays it from the beginning.
     */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.pause();
            player.seekTo(0);
        }
    }
}
