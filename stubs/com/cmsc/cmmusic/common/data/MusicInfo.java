// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: a song and its addresses.
package com.cmsc.cmmusic.common.data;

public class MusicInfo {
    private final String musicId;
    private final String songName;
    private final String singerName;
    private final String count;
    private final String ringListenDir;
    private final String songListenDir;
    private final String albumPicDir;

    public MusicInfo(String musicId, String songName, String singerName, String count,
            String ringListenDir, String songListenDir, String albumPicDir) {
        this.musicId = musicId;
        this.songName = songName;
        this.singerName = singerName;
        this.count = count;
        this.ringListenDir = ringListenDir;
        this.songListenDir = songListenDir;
        this.albumPicDir = albumPicDir;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }

    /** Listen and download count, as shown. */
    public String getCount() {
        return count;
    }

    /** The ringtone preview, or null when the song has none. */
    public String getRingListenDir() {
        return ringListenDir;
    }

    public String getSongListenDir() {
        return songListenDir;
    }

    public String getAlbumPicDir() {
        return albumPicDir;
    }
}
