// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: ringback tones, their
// purchase (unpaid unless a test sets it paid) and the account's ringback box.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.Result;

import java.util.ArrayList;
import java.util.List;

public class RingbackManagerInterface {
    public static void buyRingBack(Context context, String musicId, CMMusicCallback callback) {
        MusicInfo song = MusicServer.song(musicId);
        Result result;
        if (song == null) {
            result = new Result(MusicServer.NO_SONG, "歌曲不存在");
        } else if (!MusicServer.paid) {
            result = new Result(MusicServer.UNPAID, "未付费，彩铃订购失败");
        } else {
            if (!MusicServer.box.contains(song))
                MusicServer.box.add(song);
            result = new Result(MusicServer.OK, "彩铃订购成功");
        }
        MusicServer.answer(callback, result);
    }

    public static CrbtListRsp getCrbtBox(Context context) {
        return new CrbtListRsp(MusicServer.OK, null, new ArrayList<MusicInfo>(MusicServer.box));
    }

    /** The first tone of the box is the default ringback of the account's number. */
    public static CrbtListRsp getDefaultCrbt(Context context, String phoneNumber) {
        if (!MusicServer.mobile.equals(phoneNumber))
            return new CrbtListRsp("300005", "该号码未开通彩铃", null);
        List<MusicInfo> tones = MusicServer.page(MusicServer.box, 1, 1);
        return new CrbtListRsp(MusicServer.OK, null, tones == null ? new ArrayList<MusicInfo>() : tones);
    }
}
