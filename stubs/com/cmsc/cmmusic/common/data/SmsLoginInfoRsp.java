// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: the mobile number of the signed-in account.
package com.cmsc.cmmusic.common.data;

public class SmsLoginInfoRsp extends Result {
    private final String mobile;

    public SmsLoginInfoRsp(String resCode, String resMsg, String mobile) {
        super(resCode, resMsg);
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
