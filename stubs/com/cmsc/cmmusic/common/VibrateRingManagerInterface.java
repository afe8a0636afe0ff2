// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: alert-tone downloads,
// unpaid unless a test sets them paid.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.DownloadResult;

public class VibrateRingManagerInterface {
    public static void queryVibrateRingDownloadUrl(Context context, String musicId, CMMusicCallback callback) {
        DownloadResult result;
        if (MusicServer.song(musicId) == null)
            result = new DownloadResult(MusicServer.NO_SONG, "歌曲不存在", null);
        else if (!MusicServer.paid)
            result = new DownloadResult(MusicServer.UNPAID, "未付费，无法下载振铃", null);
        else
            result = new DownloadResult(MusicServer.OK, null, MusicServer.base + "vibrate/" + musicId + ".mp3");
        MusicServer.answer(callback, result);
    }
}
