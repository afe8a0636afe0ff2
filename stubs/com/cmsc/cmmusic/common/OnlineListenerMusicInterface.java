// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: trial-listen addresses.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.StreamRsp;

public class OnlineListenerMusicInterface {
    /** The song's ringtone preview, which is empty for a song that has none. */
    public static StreamRsp getStream(Context context, String musicId, String codeRate) {
        MusicInfo song = MusicServer.song(musicId);
        if (song == null)
            return new StreamRsp(MusicServer.NO_SONG, "歌曲不存在", null);
        return new StreamRsp(MusicServer.OK, null, song.getRingListenDir());
    }
}
