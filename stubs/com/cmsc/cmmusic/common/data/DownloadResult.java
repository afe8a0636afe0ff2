// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: a download address.
package com.cmsc.cmmusic.common.data;

public class DownloadResult extends Result {
    private final String downUrl;

    public DownloadResult(String resCode, String resMsg, String downUrl) {
        super(resCode, resMsg);
        this.downUrl = downUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
