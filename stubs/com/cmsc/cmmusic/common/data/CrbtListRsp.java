// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: ringback tones.
package com.cmsc.cmmusic.common.data;

import java.util.List;

public class CrbtListRsp extends Result {
    private final List<MusicInfo> toneInfos;

    public CrbtListRsp(String resCode, String resMsg, List<MusicInfo> toneInfos) {
        super(resCode, resMsg);
        this.toneInfos = toneInfos;
    }

    public List<MusicInfo> getToneInfos() {
        return toneInfos;
    }
}
