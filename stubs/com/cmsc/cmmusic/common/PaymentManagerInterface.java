// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: monthly orders, unpaid unless
// a test sets them paid.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.Result;

public class PaymentManagerInterface {
    public static Result getOrderOpenResult(Context context, String uid, String type, String amount, String serviceId) {
        if (!MusicServer.uid.equals(uid))
            return new Result("300006", "用户不存在");
        if (!MusicServer.paid)
            return new Result(MusicServer.UNPAID, "未付费，包月业务未开通");
        return new Result(MusicServer.OK, null);
    }
}
