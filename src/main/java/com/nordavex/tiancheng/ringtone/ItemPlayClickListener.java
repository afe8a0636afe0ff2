/*
 * Handles a click on a row's play icon. The icon's tag holds the row's MusicInfo, and that track's
 * preview address is passed to handlePlayClick.
 */
package com.nordavex.tiancheng.ringtone;

import android.view.View;

import com.cmsc.cmmusic.common.data.MusicInfo;

// 列表项播放图标的Click监听类
class ItemPlayClickListener implements View.OnClickListener {

    final RingtoneAdapter outer;

    ItemPlayClickListener(RingtoneAdapter adapter){
        outer = adapter;
    }

    @Override
    public void onClick(View v) {
        MusicInfo music = (MusicInfo) v.getTag();
        outer.handlePlayClick(music, music.getRingListenDir());
    }
}
