// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: charts and songs, a page at
// a time.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MusicQueryInterface {
    public static ChartListRsp getChartInfo(Context context, int pageNumber, int numberPerPage) {
        List<ChartInfo> page = MusicServer.page(MusicServer.charts, pageNumber, numberPerPage);
        if (page == null)
            return new ChartListRsp(MusicServer.NO_MORE, "没有更多榜单", null);
        return new ChartListRsp(MusicServer.OK, null, page);
    }

    public static MusicListRsp getMusicsByChartId(Context context, String chartCode, int pageNumber, int numberPerPage) {
        List<MusicInfo> chart = MusicServer.chartSongs.get(chartCode);
        if (chart == null)
            return new MusicListRsp("300001", "榜单不存在", null);
        return songPage(chart, pageNumber, numberPerPage);
    }

    /** Finds the songs whose name or singer holds the URL-encoded key. */
    public static MusicListRsp getMusicsByKey(Context context, String key, String keyType, int pageNumber, int numberPerPage) {
        String text;
        try {
            text = URLDecoder.decode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        List<MusicInfo> found = new ArrayList<MusicInfo>();
        for (MusicInfo song : MusicServer.songs) {
            if (song.getSongName().contains(text) || song.getSingerName().contains(text))
                found.add(song);
        }
        return songPage(found, pageNumber, numberPerPage);
    }

    private static MusicListRsp songPage(List<MusicInfo> songs, int pageNumber, int numberPerPage) {
        List<MusicInfo> page = MusicServer.page(songs, pageNumber, numberPerPage);
        if (page == null)
            return new MusicListRsp(MusicServer.NO_MORE, "没有更多歌曲", null);
        return new MusicListRsp(MusicServer.OK, null, page);
    }
}
