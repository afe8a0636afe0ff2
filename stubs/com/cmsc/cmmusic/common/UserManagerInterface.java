// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: sign-in answers the
// catalogue's account; membership is unpaid unless a test sets it paid.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.SmsLoginInfoRsp;
import com.cmsc.cmmusic.common.data.UserInfo;

public class UserManagerInterface {
    public static SmsLoginInfoRsp smsAuthLoginValidate(Context context) {
        return new SmsLoginInfoRsp(MusicServer.OK, null, MusicServer.mobile);
    }

    public static GetUserInfoRsp getUserInfo(Context context) {
        return new GetUserInfoRsp(MusicServer.OK, null, new UserInfo(MusicServer.uid));
    }

    public static void openMember(Context context, CMMusicCallback callback) {
        MusicServer.answer(callback, MusicServer.paid ? new Result(MusicServer.OK, null)
                : new Result(MusicServer.UNPAID, "未付费，会员开通失败"));
    }
}
