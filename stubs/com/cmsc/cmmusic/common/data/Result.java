// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: a server answer, "000000" on success.
package com.cmsc.cmmusic.common.data;

public class Result {
    private final String resCode;
    private final String resMsg;

    public Result(String resCode, String resMsg) {
        this.resCode = resCode;
        this.resMsg = resMsg;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }
}
