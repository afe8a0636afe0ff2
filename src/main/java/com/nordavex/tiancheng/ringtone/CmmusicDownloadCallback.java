/*
 * Receives the result of a download request for one MusicInfo. When the result carries a non-empty
 * download URL, it enqueues the file through RingtoneAdapter.startDownload under the song name,
 * opens the system downloads view and shows a long toast. A null result, or a null or empty URL,
 * gives the failure toast instead.
 */
package com.nordavex.tiancheng.ringtone;

import android.content.Intent;
import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MusicInfo;

class CmmusicDownloadCallback implements CMMusicCallback {

    private final MusicInfo music;
    final RingtoneAdapter outer;

    CmmusicDownloadCallback(RingtoneAdapter adapter, MusicInfo music) {
        outer = adapter;
        this.music = music;
    }

    public void onDownloadResult(DownloadResult result)
    {
        if (null != result && result.getDownUrl() != null && !result.getDownUrl().equals(""))
        {
            RingtoneAdapter.startDownload(outer.context, result.getDownUrl(), music.getSongName());
            outer.context.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
            Toast.makeText(outer.context, "亲，已开始下载，请到下载管理器查看下载进度，下载完成后请到系统音乐播放器播放。", Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(outer.context, "下载失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void operationResult(Object obj) {
        // A null obj passes the cast and ends in the failure toast; any other type throws
        // ClassCastException.
        onDownloadResult((DownloadResult)obj);
    }
}
