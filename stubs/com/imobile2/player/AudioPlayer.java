// Stand-in for the com.imobile2 player library, which can't be had: plays one address through
// MediaPlayer and tells its handler 8 when playback starts and 7 when it completes.
package com.imobile2.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private final Handler handler;
    private MediaPlayer player;
    private MediaPlayer.OnErrorListener errorListener;

    public AudioPlayer(Context context, Handler handler) {
        this.handler = handler;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /** Prepares url in the background, then starts it; the app always asks for a stream. */
    public void play(String url, boolean stream) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(errorListener);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            if (errorListener != null)
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        handler.sendEmptyMessage(8);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.sendEmptyMessage(7);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null)
            player.pause();
    }

    public void stop() {
        if (player != null)
            player.stop();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
