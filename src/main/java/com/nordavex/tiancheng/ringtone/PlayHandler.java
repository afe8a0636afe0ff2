/*
 * Turns playback messages into changes of RingtoneAdapter's shared state. Message 6, sent by
 * handlePlayClick, replaces any running FetchUrlTask with a new one for playingDir. Codes 7, 8 and
 * 100 set playState and refresh the list. startPlayback also hands this handler to AudioPlayer.
 * Every branch except the release in 7 does nothing while playingMusic is null.
 */
package com.nordavex.tiancheng.ringtone;

import android.os.Handler;
import android.os.Message;

/**
 * 主要用于接收RingtoneAdapter类中的播放歌曲(音频)发出的消息
 */
class PlayHandler extends Handler {

    final RingtoneAdapter outer;

    PlayHandler(RingtoneAdapter adapter){
        outer = adapter;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 6: {
                // 播放歌曲
                if (outer.playingMusic != null) {
                    // cancelFetch also releases the player, so the old player is released before
                    // the new task starts.
                    if (outer.fetchTask != null) {
                        outer.fetchTask.cancelFetch(true);
                        outer.fetchTask = null;
                    }

                    // A fresh start clears the count that onError uses to choose between retrying
                    // and resetting.
                    outer.errorCount = 0;
                    outer.fetchTask = new FetchUrlTask(outer);
                    outer.fetchTask.execute(outer.playingDir);
                }
                break;
            }
            case 7:
                outer.player.release();
                if (outer.playingMusic != null) {
                    //状态=0
                    outer.playState = 0;
                    outer.notifyDataSetChanged();
                }
                break;
            case 8:
                // 暂停播放
                if (outer.playingMusic != null) {
                    //状态=2 ，暂停播放
                    outer.playState = 2;
                    outer.notifyDataSetChanged();
                }
                break;
            case 100:
                if (outer.playingMusic != null) {
                    //状态=0
                    outer.playState = 0;
                    outer.notifyDataSetChanged();
                }
                break;
        }
    }
}
