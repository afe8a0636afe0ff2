// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: a user.
package com.cmsc.cmmusic.common.data;

public class UserInfo {
    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
