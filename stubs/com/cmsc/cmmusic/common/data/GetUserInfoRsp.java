// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: the signed-in user.
package com.cmsc.cmmusic.common.data;

public class GetUserInfoRsp extends Result {
    private final UserInfo userInfo;

    public GetUserInfoRsp(String resCode, String resMsg, UserInfo userInfo) {
        super(resCode, resMsg);
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
