// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: a trial-listen address.
package com.cmsc.cmmusic.common.data;

public class StreamRsp extends Result {
    private final String streamUrl;

    public StreamRsp(String resCode, String resMsg, String streamUrl) {
        super(resCode, resMsg);
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
